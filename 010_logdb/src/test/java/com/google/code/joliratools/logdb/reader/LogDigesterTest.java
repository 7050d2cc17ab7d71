/*
 * Turns parsed records into Entry objects with a LogDigester whose processVariables names the
 * record's variables: the first becomes user, and the second and third are joined as duration.
 * Entries keep the record's level, line number and type, and get an id built from class, method
 * and timestamp.
 */
package com.google.code.joliratools.logdb.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.google.code.joliratools.logdb.parser.DelimitedParserFactory;
import com.google.code.joliratools.logdb.parser.LogParserFactoryTest;
import com.google.code.joliratools.logdb.parser.Parser;
import com.google.code.joliratools.logdb.parser.Record;

public class LogDigesterTest {

    private final LogDigester digester = new LogDigester() {
        @Override
        protected Map<String, String> processVariables(Record record) {
            String[] vars = record.getVariables();
            Map<String, String> map = new HashMap<String, String>();
            map.put("user", vars[0]);
            // With record 1's variables 1 and ms, this gives 1ms.
            map.put("duration", vars[1] + vars[2]);
            return map;
        }
    };

    @Test
    public void digestsParsedRecordsIntoEntries() throws Exception {
        Parser parser = LogParserFactoryTest.parse(LogParserFactoryTest.julLog(2));

        Entry first = digester.getNext(parser);
        // The id has the form class#method[timestamp].
        assertEquals("com.example.Shop#m0[1704448800000]", first.getId());
        assertEquals("INFO", first.getLevel());
        assertEquals(1, first.getLineNumber());
        assertEquals("u0", first.getVariables().get("user"));
        Entry second = digester.getNext(parser);
        assertEquals("1ms", second.getVariables().get("duration"));
        assertEquals(Record.Type.RECOGNIZED, second.getType());
        assertNull(digester.getNext(parser));
    }

    @Test
    public void junkRecordsHaveNoVariables() throws Exception {
        // The line junk cannot be read as a yyyy timestamp in column 0, so the parser returns a
        // JUNK record, and the entry keeps its null variables.
        Parser parser = new DelimitedParserFactory(",", 0, "yyyy", -1, -1, -1)
                .parse(new ByteArrayInputStream("junk\n".getBytes()));

        Entry entry = digester.getNext(parser);
        assertEquals(Record.Type.JUNK, entry.getType());
        assertNull(entry.getVariables());
    }
}
