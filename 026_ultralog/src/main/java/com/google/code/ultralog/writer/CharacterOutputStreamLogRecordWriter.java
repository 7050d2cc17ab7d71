/*
 * Buffers each record's message in a per-thread MyLogRecord. On write(), the logger name, level
 * name, begin time, thread name and buffered message go to a TemplateLogRecordFormatter, which
 * writes into the shared output. beginLogRecord takes the record out of the thread-local slot and
 * write() or cancel() puts it back, so the next record of that thread reuses its buffer.
 */
package com.google.code.ultralog.writer;

import com.google.code.ultralog.utils.CharacterOutputStream;
import com.google.code.ultralog.utils.CharacterSequence;

/**
 * Log record writer that collects the message of a record, then formats the whole record into a
 * character output stream and flushes it. Records are reused per thread; records from different
 * threads are written one at a time.
 */
public class CharacterOutputStreamLogRecordWriter implements LogRecordWriter {

    private final CharacterOutputStream output;

    private final TemplateLogRecordFormatter formatter;

    /**
     * The record parked for this thread, empty while it is in use.
     */
    private final ThreadLocal<MyLogRecord> logRecord = new ThreadLocal<MyLogRecord>();

    public CharacterOutputStreamLogRecordWriter(CharacterOutputStream output, TemplateLogRecordFormatter formatter) {
        if (null == output) {
            throw new IllegalArgumentException("Output is null");
        }
        if (null == formatter) {
            throw new IllegalArgumentException("Formatter is null");
        }

        this.output = output;
        this.formatter = formatter;
    }

    @Override
    public LogRecord beginLogRecord(String loggerName, int level, String levelName) {
        if (null == loggerName) {
            throw new IllegalArgumentException("Logger name is null");
        }
        if (null == levelName) {
            throw new IllegalArgumentException("Level name is null");
        }

        // Takes the parked record or makes a new one. Clearing the slot means a record begun again
        // on this thread before the first one ends gets its own buffer.
        MyLogRecord record = logRecord.get();
        if (null == record) {
            record = new MyLogRecord();
        } else {
            logRecord.set(null);
        }
        record.loggerName = loggerName;
        record.levelName = levelName;
        // The timestamp is taken when the record begins, not when it is written.
        record.timestamp = System.currentTimeMillis();
        record.length = 0;
        return record;
    }

    /**
     * Serves both as the CharacterOutputStream the message is written into and as the
     * CharacterSequence of the message passed to the formatter.
     */
    private class MyLogRecord implements LogRecord, CharacterSequence {

        private String loggerName;

        private String levelName;

        private long timestamp;

        /**
         * Initial capacity; reserve grows it, and the larger buffer is kept when the record is
         * reused.
         */
        private char[] buffer = new char[256];

        private int length;

        /**
         * Grows to twice the size or to exactly what is needed, whichever is larger: adding 10
         * chars at length 250 in a 256 buffer gives 512.
         */
        private void reserve(int count) {
            if (length + count > buffer.length) {
                char[] newBuffer = new char[Math.max(buffer.length * 2, length + count)];
                System.arraycopy(buffer, 0, newBuffer, 0, length);
                buffer = newBuffer;
            }
        }

        @Override
        public void write(char ch) {
            reserve(1);
            buffer[length++] = ch;
        }

        @Override
        public void write(char ch1, char ch2) {
            reserve(2);
            buffer[length++] = ch1;
            buffer[length++] = ch2;
        }

        @Override
        public void write(char ch1, char ch2, char ch3) {
            reserve(3);
            buffer[length++] = ch1;
            buffer[length++] = ch2;
            buffer[length++] = ch3;
        }

        @Override
        public void write(char ch1, char ch2, char ch3, char ch4) {
            reserve(4);
            buffer[length++] = ch1;
            buffer[length++] = ch2;
            buffer[length++] = ch3;
            buffer[length++] = ch4;
        }

        @Override
        public void write(char[] chars, int offset, int count) {
            reserve(count);
            System.arraycopy(chars, offset, buffer, length, count);
            length += count;
        }

        @Override
        public void write(String string, int offset, int count) {
            reserve(count);
            string.getChars(offset, offset + count, buffer, length);
            length += count;
        }

        @Override
        public void write(CharSequence sequence, int offset, int count) {
            reserve(count);
            for (int idx = 0; idx < count; ++idx) {
                buffer[length++] = sequence.charAt(offset + idx);
            }
        }

        @Override
        public void write(CharacterSequence sequence, int offset, int count) {
            reserve(count);
            for (int idx = 0; idx < count; ++idx) {
                buffer[length++] = sequence.charAt(offset + idx);
            }
        }

        @Override
        public void flush() {
            // The message is held until the record is written
        }

        @Override
        public void write() {
            try {
                // Locking on output makes records from different threads go out one at a time,
                // with formatting and flush under the same lock.
                synchronized (output) {
                    formatter.formatLogRecord(loggerName, levelName, timestamp, Thread.currentThread().getName(), this, output);
                    output.flush();
                }
            } finally {
                // Runs in finally, so the record is reset and parked for reuse even when
                // formatting throws.
                cancel();
            }
        }

        @Override
        public void cancel() {
            // Clears the message and parks the record for this thread's next beginLogRecord.
            length = 0;
            logRecord.set(this);
        }

        @Override
        public int getLength() {
            return length;
        }

        @Override
        public char charAt(int index) {
            return buffer[index];
        }

    }

}
