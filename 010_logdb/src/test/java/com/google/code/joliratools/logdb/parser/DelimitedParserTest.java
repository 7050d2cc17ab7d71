/*
 * Parses delimited text whose column 0 is a timestamp and whose columns 1 to 3 hold the class,
 * method and level, then reads records with getNext until it returns null. Lines before the first
 * recognized line come back as JUNK records. Lines after a recognized one that do not start a
 * record, such as a stack trace, are folded into that record.
 */
package com.google.code.joliratools.logdb.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DelimitedParserTest {

    private static final String NL = DelimitedParser.NEWLINE;

    private static Parser parse(String delimiter, String text) throws Exception {
        ParserFactory factory = new DelimitedParserFactory(delimiter, 0, "yyyy-MM-dd HH:mm:ss", 1, 2, 3);
        return factory.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void commaSeparatedWithJunkAndStackTrace() throws Exception {
        Parser parser = parse(",", "garbage before\n"
                + "2024-01-05 10:00:00,com.example.Shop,checkout,SEVERE,failed\n"
                + "java.lang.IllegalStateException: empty\n"
                + "\tat com.example.Shop.checkout(Shop.java:12)\n"
                + "2024-01-05 10:00:01,com.example.Shop,,INFO,done\n");

        Record junk = parser.getNext();
        assertEquals(Record.Type.JUNK, junk.getType());
        assertEquals(1, junk.getLineNumber());
        assertEquals("garbage before", junk.getRaw());
        assertNull(junk.getVariables());

        Record first = parser.getNext();
        assertEquals(Record.Type.RECOGNIZED, first.getType());
        assertEquals(2, first.getLineNumber());
        assertEquals("com.example.Shop", first.getClazz());
        assertEquals("checkout", first.getMethod());
        assertEquals("SEVERE", first.getLevel());
        // Continuation lines are appended to the last column and to the raw text, joined by the
        // parser's NEWLINE.
        String trace = "java.lang.IllegalStateException: empty" + NL + "\tat com.example.Shop.checkout(Shop.java:12)";
        assertEquals("failed" + NL + trace, first.getVariables()[4]);
        assertEquals("2024-01-05 10:00:00,com.example.Shop,checkout,SEVERE,failed" + NL + trace, first.getRaw());

        Record second = parser.getNext();
        assertEquals(5, second.getLineNumber());
        // An empty column gives null, not an empty string.
        assertNull(second.getMethod());
        // The two timestamps are one second apart, which is 1000 milliseconds.
        assertEquals(second.getTimestamp() - 1000L, first.getTimestamp());
        assertNull(parser.getNext());
        assertNull(parser.getNext());
    }

    @Test
    public void multiCharacterDelimiter() throws Exception {
        // The text is split on the whole three-character delimiter, and every column is kept,
        // including the timestamp and the columns past the level.
        Parser parser = parse(" | ", "2024-01-05 10:00:00 | com.example.Shop | pay | INFO | amount=5 | x\n");

        Record record = parser.getNext();
        assertArrayEquals(new String[] {"2024-01-05 10:00:00", "com.example.Shop", "pay", "INFO", "amount=5", "x"},
                record.getVariables());
        assertEquals("pay", record.getMethod());
        assertNull(parser.getNext());
    }

    @Test
    public void emptyTimestampColumnStartsNoRecord() throws Exception {
        assertEquals(Record.Type.JUNK, parse(",", ",com.example.Shop,pay,INFO\n").getNext().getType());
    }
}
