/*
 * Static entry point that creates logger instances from their interfaces. Calls go to a
 * GeneratingLoggerFactory, built once with the garbage-free formatter factory and a provider that
 * delegates to the replaceable static field. Each configuration lookup the factory makes therefore
 * reads whichever provider is set at that moment. The default provider writes records to standard
 * output using a template of level name, timestamp, thread name, logger name and message.
 */
package com.google.code.ultralog;

import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.configuration.LoggerConfigurationProvider;
import com.google.code.ultralog.configuration.SimpleLoggerConfiguration;
import com.google.code.ultralog.configuration.SimpleLoggerConfigurationProvider;
import com.google.code.ultralog.factory.GeneratingLoggerFactory;
import com.google.code.ultralog.factory.LoggerFactory;
import com.google.code.ultralog.formatter.gfree.GarbageFreeFormatterFactory;
import com.google.code.ultralog.template.TemplateUtils;
import com.google.code.ultralog.writer.CharacterOutputStreamLogRecordWriter;
import com.google.code.ultralog.writer.GarbageFreeOutputStreamWriter;
import com.google.code.ultralog.writer.TemplateLogRecordFormatter;
import com.google.code.ultralog.writer.WriterCharacterOutputStream;

public class LoggerManager {

    public static void setLoggerConfigurationProvider(LoggerConfigurationProvider configurationProvider) {
        if (null == configurationProvider) {
            throw new IllegalArgumentException("Configuration provider is null");
        }
        // Replaces the provider for every later configuration lookup, including lookups made by
        // the already built factory.
        LoggerManager.configurationProvider = configurationProvider;
    }

    public static <T extends Logger> T createLogger(Class<T> loggerInterface) {
        if (null == loggerInterface) {
            throw new IllegalArgumentException("Logger interface is null");
        }

        // Uses the interface's fully qualified name as the logger name.
        return LoggerManager.<T>createLogger(loggerInterface, loggerInterface.getName());
    }

    public static <T extends Logger> T createLogger(Class<T> loggerInterface, String name) {
        if (null == loggerInterface) {
            throw new IllegalArgumentException("Logger interface is null");
        }
        if (null == name) {
            throw new IllegalArgumentException("Logger name is null");
        }

        return loggerFactory.<T>createLogger(loggerInterface, name);
    }

    /**
     * Default configuration: its writer formats each record with the parsed template and sends the
     * characters to System.out.
     */
    private static LoggerConfigurationProvider configurationProvider =
        new SimpleLoggerConfigurationProvider(
            new SimpleLoggerConfiguration(
                Integer.MIN_VALUE,
                new CharacterOutputStreamLogRecordWriter(
                    new WriterCharacterOutputStream(
                        new GarbageFreeOutputStreamWriter(
                            System.out
                        )
                    ),
                    new TemplateLogRecordFormatter(
                        TemplateUtils.parseTemplate("${levelName} ${timestamp:T%Y-%m-%d %H:%i:%s.%F} [${threadName}] ${logger}: ${message}\n"),
                        GarbageFreeFormatterFactory.INSTANCE
                    )
                )
            )
        )
    ;

    private static final LoggerFactory loggerFactory =
        new GeneratingLoggerFactory(
            new LoggerConfigurationProvider() {

                @Override
                public LoggerConfiguration getConfiguration(String loggerName) {
                    // Reads the static field at call time rather than capturing a provider, which
                    // is what lets setLoggerConfigurationProvider take effect.
                    return configurationProvider.getConfiguration(loggerName);
                }

            },
            GarbageFreeFormatterFactory.INSTANCE
        )
    ;

    /**
     * Throws even when reached through reflection, so the class cannot be instantiated.
     */
    private LoggerManager() {
        throw new Error("Do not instantiate me");
    }

}
