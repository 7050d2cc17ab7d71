/*
 * Implements the five BasicLogger level checks and six message methods against one shared
 * LoggerConfiguration. Each check compares its level constant with the configuration's minimum,
 * which is read on every call rather than cached. Each message method repeats one pattern. It
 * tests the level and asks the configuration's LogRecordWriter for a record carrying the logger
 * name, level number and level name. It feeds in the message and, in the two-argument forms, a
 * newline and the throwable, using formatters made once in the constructor. Then it writes the
 * record. Any failure is printed to standard error and swallowed.
 */
package com.google.code.ultralog;

import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.formatter.FormatterFactory;
import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.writer.LogRecordWriter;

/**
 * Implementation of BasicLogger. Every method catches its own failures, so logging never throws
 * to the caller.
 */
public class BasicLogger$Impl
    implements
        BasicLogger
{


    @Override
    public boolean isTraceEnabled() {
        try {
            // Enabled when TRACE is at least the configured minimum. For example, a minimum of 2000
            // disables trace but keeps debug and above.
            if (TRACE >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            // A failing configuration lookup reports the level as disabled, so callers that guard
            // with this check skip the message instead of seeing an error.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isDebugEnabled() {
        try {
            // Same test with DEBUG at 2000: a minimum of 2000 or lower enables it, and 2001 or
            // higher disables it.
            if (DEBUG >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isInfoEnabled() {
        try {
            // INFO is 3000: a minimum of 3000 enables it, and a minimum of 3500 disables it.
            if (INFO >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isWarningEnabled() {
        try {
            // WARNING is 4000, so a minimum of 4000 leaves only warning and error enabled.
            if (WARNING >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isErrorEnabled() {
        try {
            // ERROR is the highest constant at 5000, so it stays enabled for any minimum up to
            // 5000.
            if (ERROR >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }



    @Override
    public void error(String message, Throwable throwable) {
        try {
            // The field is read into a local once, so the level test and the writer lookup below
            // go through that single reference.
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (ERROR >= loggerConfiguration.getMinimumLoggingLevel()) {
                // The record is opened only after the level test passes, so a disabled level costs
                // one comparison and no record. The level number and its name are passed
                // separately, and the name is a literal rather than derived from the number.
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        ERROR,
                        "ERROR"
                    );
                // If a formatter throws partway, the record is cancelled before the exception is
                // rethrown, so a half-built record is not written; the outer catch then prints it.
                try {
                    messageFormatter.format(message, logRecord);
                    // Writes the single newline character between the message text and the
                    // throwable text, matching the ${1}\n${2} template declared in BasicLogger.
                    logRecord.write("\n", 0, 1);
                    throwableFormatter.format(throwable, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                // The no-argument write runs only after every part was formatted without error. It
                // sits outside the inner try, so a failure here skips cancel and goes straight to
                // the outer catch.
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void warning(String message) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (WARNING >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        WARNING,
                        "WARNING"
                    );
                try {
                    // The single-argument form formats only the message, with no newline and no
                    // throwable.
                    messageFormatter.format(message, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void warning(String message, Throwable throwable) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (WARNING >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        WARNING,
                        "WARNING"
                    );
                try {
                    messageFormatter.format(message, logRecord);
                    logRecord.write("\n", 0, 1);
                    throwableFormatter.format(throwable, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void info(String message) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            // The same open, format, write sequence as warning, at INFO.
            if (INFO >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        INFO,
                        "INFO"
                    );
                try {
                    messageFormatter.format(message, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void trace(String message) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            // TRACE is the lowest constant, so this branch runs only when the minimum is 1000 or
            // lower.
            if (TRACE >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        TRACE,
                        "TRACE"
                    );
                try {
                    messageFormatter.format(message, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void debug(String message) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (DEBUG >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        DEBUG,
                        "DEBUG"
                    );
                try {
                    messageFormatter.format(message, logRecord);
                } catch (Throwable ex) {
                    logRecord.cancel();
                    throw ex;
                }
                logRecord.write();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Passed to every beginLogRecord call as the record's logger name.
     */
    private final String loggerName;

    /**
     * Supplies both the minimum level and the LogRecordWriter, and is consulted on every call.
     */
    private final LoggerConfiguration loggerConfiguration;

    /**
     * Formatter for String arguments, used for the message in all six message methods.
     */
    private final ReferenceFormatter messageFormatter;

    /**
     * Formatter for Throwable arguments, used only by the two-argument warning and error.
     */
    private final ReferenceFormatter throwableFormatter;

    /**
     * Rejects a null name, configuration or factory with IllegalArgumentException before assigning
     * anything. The factory is not kept. Only the two formatters it creates here are stored, one
     * for String and one for Throwable, and every call shares them.
     */
    public BasicLogger$Impl(
        String loggerName,
        LoggerConfiguration loggerConfiguration,
        FormatterFactory formatterFactory
    ) {
        // Checking parameters
        if (null == loggerName) {
            throw new IllegalArgumentException("Logger name is null");
        }
        if (null == loggerConfiguration) {
            throw new IllegalArgumentException("Logger configuration is null");
        }
        if (null == formatterFactory) {
            throw new IllegalArgumentException("Formatter factory is null");
        }

        this.loggerName = loggerName;
        this.loggerConfiguration = loggerConfiguration;

        this.messageFormatter =
            formatterFactory.createReferenceFormatter(
                String.class,
                ""
            );
        this.throwableFormatter =
            formatterFactory.createReferenceFormatter(
                Throwable.class,
                ""
            );
    }

}
