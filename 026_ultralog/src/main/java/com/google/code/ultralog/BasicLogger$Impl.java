package com.google.code.ultralog;

import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.formatter.FormatterFactory;
import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.writer.LogRecordWriter;

/**
 * Implementation of BasicLogger. Each method hard-codes the numeric value of the matching
 * BasicLogger constant, so changing a constant there leaves these checks unchanged. Every method
 * catches its own failures, so logging never throws to the caller.
 */
public class BasicLogger$Impl
    implements
        BasicLogger
{


    @Override
    public boolean isTraceEnabled() {
        try {
            // Enabled when 1000 is at least the configured minimum. For example, a minimum of 2000
            // disables trace but keeps debug and above.
            if (1000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable ex) {
            // A failure while reading the configuration is printed to standard error and reported
            // as disabled instead of being propagated.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isDebugEnabled() {
        try {
            if (2000 >= loggerConfiguration.getMinimumLoggingLevel()) {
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
            if (3000 >= loggerConfiguration.getMinimumLoggingLevel()) {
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
            if (4000 >= loggerConfiguration.getMinimumLoggingLevel()) {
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
            if (5000 >= loggerConfiguration.getMinimumLoggingLevel()) {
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
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (5000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                // The record is begun only after the level check passes, so a disabled level
                // causes no writer calls.
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        5000,
                        "ERROR"
                    );
                try {
                    messageFormatter.format(message, logRecord);
                    // Writes one character from offset 0 as the line break between message and
                    // throwable, matching the "${1}\n${2}" template.
                    logRecord.write("\n", 0, 1);
                    throwableFormatter.format(throwable, logRecord);
                } catch (Throwable ex) {
                    // A formatting failure discards the partly built record instead of emitting
                    // it. The rethrow hands the failure to the outer catch, which prints it.
                    logRecord.cancel();
                    throw ex;
                }
                // Reached only when every part formatted without error.
                logRecord.write();
            }
        } catch (Throwable ex) {
            // Also catches failures from beginLogRecord, where no record exists to cancel. Nothing
            // reaches the caller.
            ex.printStackTrace();
        }
    }

    @Override
    public void warning(String message) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (4000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        4000,
                        "WARNING"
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
    public void warning(String message, Throwable throwable) {
        try {
            LoggerConfiguration loggerConfiguration = this.loggerConfiguration;
            if (4000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        4000,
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
            if (3000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        3000,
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
            if (1000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        1000,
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
            if (2000 >= loggerConfiguration.getMinimumLoggingLevel()) {
                LogRecordWriter.LogRecord logRecord =
                    loggerConfiguration.getLogRecordWriter().beginLogRecord(
                        loggerName,
                        2000,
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




    private final String loggerName;

    private final LoggerConfiguration loggerConfiguration;

    /**
     * One formatter per argument type, created once in the constructor and reused by every log
     * call.
     */
    private final ReferenceFormatter messageFormatter;

    private final ReferenceFormatter throwableFormatter;

    public BasicLogger$Impl(
        String loggerName,
        LoggerConfiguration loggerConfiguration,
        FormatterFactory formatterFactory
    ) {
        // Checking parameters
        if (null == loggerName) {
            // The formatter factory must be non-null even though only the constructor uses it.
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
