/*
 * Feeds text written by java.util.logging's SimpleFormatter to a LogParserFactory built from
 * PATTERNS and a line-break pattern. The first pattern matches the two-line header SimpleFormatter
 * writes and captures date, class, method and level; the other two capture variables from the
 * message. julLog and parse are shared with LogDigesterTest. The tests check record boundaries in
 * a large input, a leading empty line, and a UTF-8 character split between reads.
 */
package com.google.code.joliratools.logdb.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.junit.Test;

/**
 * The patterns are static in the parser, so every test in this JVM uses {@link #PATTERNS}.
 */
public class LogParserFactoryTest {

    /**
     * Insertion order is kept, and the expected variables follow it: the user from the second
     * pattern, then the number and unit from the third.
     */
    public static final Map<String, Integer> PATTERNS = new LinkedHashMap<String, Integer>();

    static {
        PATTERNS.put("(\\w{3} \\d{2}, \\d{4} \\d{1,2}:\\d{2}:\\d{2} [AP]M) (\\S+) (\\S+)\\r?\\n(\\w+): ", 0);
        PATTERNS.put("user=(\\w+)", 0);
        PATTERNS.put("took (\\d+) (\\w+)", 0);
    }

    /** Formats records the way java.util.logging's SimpleFormatter writes them to a file. */
    public static String julLog(int count) {
        SimpleFormatter formatter = new SimpleFormatter();
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Even records log at INFO and odd ones at WARNING; record i's message yields the
            // variables ui, i and ms.
            LogRecord record = new LogRecord(i % 2 == 0 ? Level.INFO : Level.WARNING, "user=u" + i + " took " + i + " ms");
            record.setSourceClassName("com.example.Shop");
            record.setSourceMethodName("m" + i);
            record.setMillis(1704448800000L + i * 1000L);
            // Record 7 carries a stack trace, which must end up inside that record rather than
            // start new ones.
            if (i == 7) {
                record.setThrown(new IllegalStateException("boom"));
            }
            log.append(formatter.format(record));
        }
        return log.toString();
    }

    public static Parser parse(String text) throws Exception {
        ParserFactory factory = new LogParserFactory(PATTERNS, "\\r?\\n");
        return factory.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parsesJavaUtilLoggingOutputAcrossBufferChunks() throws Exception {
        String text = julLog(200);
        // The text is longer than three 4096-character blocks, so many records straddle the
        // parser's reads.
        assertTrue(text.length() > 3 * 4096);
        String[] lines = text.split("\\r?\\n");

        Parser parser = parse(text);
        List<Record> records = new ArrayList<Record>();
        for (Record record; (record = parser.getNext()) != null;) {
            records.add(record);
        }

        assertEquals(200, records.size());
        for (int i = 0; i < 200; i++) {
            Record record = records.get(i);
            assertEquals(Record.Type.RECOGNIZED, record.getType());
            assertEquals("com.example.Shop", record.getClazz());
            assertEquals("m" + i, record.getMethod());
            assertEquals(i % 2 == 0 ? "INFO" : "WARNING", record.getLevel());
            assertEquals(1704448800000L + i * 1000L, record.getTimestamp());
            assertArrayEquals(new String[] {"u" + i, "" + i, "ms"}, record.getVariables());
            // Line numbers are 1-based and point at the header's first line, which is where the
            // raw text begins.
            assertTrue(record.getRaw(), record.getRaw().startsWith(lines[record.getLineNumber() - 1]));
            assertTrue(lines[record.getLineNumber() - 1].endsWith(" com.example.Shop m" + i));
        }
        assertTrue(records.get(7).getRaw().contains("java.lang.IllegalStateException: boom"));
        assertTrue(records.get(199).getRaw().endsWith("took 199 ms" + System.lineSeparator()));
    }

    @Test
    public void textWithoutHeaderGivesNoRecord() throws Exception {
        // With no header match the parser yields nothing at all, not even a JUNK record.
        assertNull(parse("no header here\n").getNext());
    }

    @Test
    public void logStartingWithEmptyLine() throws Exception {
        assertEquals(2, parse("\n" + julLog(1)).getNext().getLineNumber());
    }

    @Test
    public void keepsCharacterCutAtReadBoundary() throws Exception {
        String head = julLog(2);
        LogRecord record = new LogRecord(Level.INFO, "user=ann took 1 ms caf\u00e9");
        record.setSourceClassName("com.example.Shop");
        record.setSourceMethodName("m2");
        record.setMillis(1704448802000L);
        String last = new SimpleFormatter().format(record);
        // pad the message so that the two bytes of the e-acute are bytes 4095 and 4096
        int padding = 4095 - head.length() - last.indexOf('\u00e9');
        record.setMessage("user=ann took 1 ms " + "x".repeat(padding) + "caf\u00e9");

        Parser parser = parse(head + new SimpleFormatter().format(record));
        parser.getNext();
        parser.getNext();
        Record third = parser.getNext();
        assertTrue(third.getRaw(), third.getRaw().contains("caf\u00e9"));
        assertArrayEquals(new String[] {"ann", "1", "ms"}, third.getVariables());
    }
}
