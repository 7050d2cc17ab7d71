/*
 * Adapts parser records into entries: each getNext call pulls one record from the given parser and
 * wraps it in an anonymous entry that delegates its fields to that record. Variables are computed
 * on demand, only for recognized records, by the subclass's processVariables hook.
 */
package com.google.code.joliratools.logdb.reader;

import com.google.code.joliratools.logdb.parser.Parser;
import com.google.code.joliratools.logdb.parser.Record;
import com.google.code.joliratools.logdb.parser.Record.Type;

import java.io.IOException;
import java.text.ParseException;
import java.util.Map;

public abstract class LogDigester implements Reader {

    /* (non-Javadoc)
     * @see com.google.code.joliratools.logdb.reader.Reader#getNext(com.google.code.joliratools.logdb.parser.Parser)
     */
    @Override
    public Entry getNext(final Parser parser) throws IOException, ParseException {

        final Record record = parser.getNext();
        // A null from the parser is returned unchanged, so the caller sees the same end signal.
        if(record == null) {
            return null;
        }
        
        return new Entry() {

            @Override
            public String getClazz() {
                return record.getClazz();
            }

            @Override
            public String getId() {
                return record.getId();
            }

            @Override
            public String getLevel() {
                return record.getLevel();
            }

            @Override
            public int getLineNumber() {
                return record.getLineNumber();
            }

            @Override
            public String getMethod() {
            	return record.getMethod();            	
            }

            @Override
            public String getRaw() {
                return record.getRaw();
            }

            @Override
            public long getTimestamp() {
                return record.getTimestamp();
            }

            @Override
            public Type getType() {
                return record.getType();
            }

            @Override
            public Map<String, String> getVariables() {
                // Not cached: every call reruns processVariables on the record, so subclasses may
                // see repeated calls for one entry.
                return LogDigester.this.getVariables(record);
            }
        };
    }

    protected final Map<String, String> getVariables(Record record) {

        Type type = record.getType();
        // Records of any other type get null rather than an empty map, and the subclass hook is
        // not invoked for them.
        if (!Type.RECOGNIZED.equals(type))
            return null;

        return processVariables(record);
    }

    protected abstract Map<String, String> processVariables(Record record);
}
