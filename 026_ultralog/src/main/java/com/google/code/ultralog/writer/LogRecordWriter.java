package com.google.code.ultralog.writer;

import com.google.code.ultralog.utils.CharacterOutputStream;

/**
 * Writes log records. A record is begun, receives the message characters, and is then either
 * written or cancelled.
 */
public interface LogRecordWriter {

    LogRecord beginLogRecord(String loggerName, int level, String levelName);

    /**
     * Message of one log record. The record must not be used after write() or cancel().
     */
    public interface LogRecord extends CharacterOutputStream {

        void write();

        void cancel();

    }

}
