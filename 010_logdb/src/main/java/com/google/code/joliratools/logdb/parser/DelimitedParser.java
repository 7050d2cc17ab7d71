/*
 * Turns a text stream into log records by splitting each line on a fixed delimiter and treating a
 * line as a record start only when it has enough columns and a parseable timestamp. getNext keeps
 * the record under construction in active and appends the following non-start lines to it, so
 * multi-line messages stay in one record. A record is returned only once the next one starts or
 * input ends. Lines before the first record come back as single-line JUNK records.
 */
package com.google.code.joliratools.logdb.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import com.google.code.joliratools.logdb.parser.Record.Type;

final class DelimitedParser implements Parser {
    static class DelimitedRecord implements Record {
        private final String clazz, method, level;
        private final StringBuilder raw;
        private final int lineNo;
        private final long timestamp;
        private final Type type;
        private final String[] variables;

        DelimitedRecord(final Type type, final int lineNo, final String raw, final String[] variables, final long timestamp,
                final String clazz, final String method, final String level) {
            this.type = type;
            this.lineNo = lineNo;
            this.raw = new StringBuilder();
            this.variables = variables;
            this.timestamp = timestamp;
            this.clazz = clazz;
            this.method = method;
            this.level = level;
            this.raw.append(raw);
        }

        /**
         * Adds a continuation line to the raw text and to the last column, so a last column "boom"
         * followed by "  at X" becomes "boom", NEWLINE, "  at X". The array is changed in place.
         * JUNK records have no variables, so only their raw text grows.
         */
        public void append(String line) {

            raw.append(NEWLINE);
            raw.append(line);

            if (variables == null || variables.length < 1) {
                return;
            }

            StringBuilder buf = new StringBuilder();
            buf.append(variables[variables.length - 1]);
            buf.append(NEWLINE);
            buf.append(line);

            variables[variables.length - 1] = buf.toString();
        }

        @Override
        public String getClazz() {
            return clazz;
        }

        @Override
        public String getId() {
            // A null class or method prints as "null", as in null#null[1000].
            return "" + clazz + '#' + method + '[' + timestamp + ']';
        }

        @Override
        public String getLevel() {
            return level;
        }

        @Override
        public int getLineNumber() {
            return lineNo;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public String getRaw() {
            return raw.toString();
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public String[] getVariables() {
            return variables;
        }
    }

    /**
     * readLine strips the original line terminators, so rejoined lines use the platform separator.
     */
    final static String NEWLINE = System.getProperty("line.separator");

    private final BufferedReader reader;
    private DelimitedRecord active = null;
    private int lineNo = 0;
    private final String fieldDelimiter;
    private final int timeStampPos, classPos, methodPos, levelPos, maxPos;
    private final String timeStampFormat;

    DelimitedParser(InputStream in, String fieldDelimiter, String timeStampFormat, int timeStampPos, int classPos, int methodPos,
            int levelPos, int maxPos) {
        this.fieldDelimiter = fieldDelimiter;
        this.timeStampFormat = timeStampFormat;
        this.timeStampPos = timeStampPos;
        this.classPos = classPos;
        this.methodPos = methodPos;
        this.levelPos = levelPos;
        this.maxPos = maxPos;

        reader = new BufferedReader(new InputStreamReader(in));
    }

    /**
     * A negative position marks an unconfigured column and yields null.
     */
    private String getField(String[] fields, int pos) {
        if (pos < 0) {
            return null;
        }

        return fields[pos];
    }

    /**
     * Splits on the literal delimiter, not a regex. An empty field between delimiters becomes
     * null, but text after the last delimiter is kept even if empty: "a||b|" with "|" gives ["a",
     * null, "b", ""].
     */
    private String[] getFields(String line) {
        Collection<String> vars = new ArrayList<String>();
        int start = 0, end;
        String field;

        while ((end = line.indexOf(fieldDelimiter, start)) != -1) {
            field = start == end ? null : line.substring(start, end);
            vars.add(field);
            start = end + fieldDelimiter.length();
        }

        field = line.substring(start);

        vars.add(field);

        return vars.toArray(new String[vars.size()]);
    }

    @Override
    public synchronized Record getNext() throws ParseException, IOException {

        DelimitedRecord current;

        String line;

        while (true) {
            current = active;
            // Incremented before reading, so numbering starts at 1 and parse sees the current
            // line's number.
            lineNo++;

            line = reader.readLine();
            if (line == null) {
                // Once the pending record is handed out, later calls return null.
                active = null;
                return current;
            }

            DelimitedRecord created = parse(line);
            if (created != null) {
                // A new record start completes the previous record, which is returned, while the
                // new one waits for continuation lines.
                active = created;
                if (current != null) {
                    return current;
                }

                continue;
            }

            if (current == null) {
                // There is nothing to attach this line to yet, so it is returned alone with
                // timestamp -1 and no fields.
                return new DelimitedRecord(Type.JUNK, lineNo, line, null, -1L, null, null, null);
            }

            current.append(line);
        }
    }

    /**
     * Returns -1 when no timestamp column or format is set, when the column is empty, or when
     * parsing fails. parse treats any negative value as unrecognised, so dates before 1970 are
     * rejected too.
     */
    private long getTimeStamp(String[] fields) {
        if (timeStampPos < 0 || timeStampFormat == null) {
            return -1L;
        }

        DateFormat format = new SimpleDateFormat(timeStampFormat);
        String timeStamp = fields[timeStampPos];
        Date parsed;

        if (timeStamp == null) {
            return -1L;
        }

        try {
            parsed = format.parse(timeStamp);
        } catch (java.text.ParseException e) {
            return -1;
        }

        return parsed.getTime();
    }

    private DelimitedRecord parse(String line) {
        String[] fields = getFields(line);

        // Every configured column must exist: with maxPos 3 a line needs at least four fields.
        // Shorter lines are treated as continuation text.
        if (maxPos >= fields.length) {
            return null;
        }

        long timestamp = getTimeStamp(fields);
        if (timestamp < 0) {
            return null;
        }

        String clazz = getField(fields, classPos);
        String method = getField(fields, methodPos);
        String level = getField(fields, levelPos);

        // All fields stay available as variables, including those also used as class, method and
        // level.
        return new DelimitedRecord(Type.RECOGNIZED, lineNo, line, fields, timestamp, clazz, method, level);
    }
}
