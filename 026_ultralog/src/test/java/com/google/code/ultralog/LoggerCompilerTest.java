/*
 * Checks that LoggerCompiler's main writes a logger implementation class file ahead of time, and
 * that createLogger then loads that class through the interface's own class loader instead of
 * generating one. The file is written into the test classes directory and deleted before and after
 * the test, so an earlier run's file cannot affect the result.
 */
package com.google.code.ultralog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.code.ultralog.configuration.SimpleLoggerConfiguration;
import com.google.code.ultralog.configuration.SimpleLoggerConfigurationProvider;

import java.io.File;
import java.io.StringWriter;

import org.junit.Test;

public class LoggerCompilerTest {

    public interface CompiledLogger extends Logger {

        @LogMessage(level = 5, template = "<${1}>")
        void log(int value);

    }

    @Test
    public void compiledClassIsPickedUpByCreateLogger() throws Exception {
        // Written into the test classes directory, which is on the class path
        File classes = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        // Binary name with dots as slashes, for example ending in
        // LoggerCompilerTest$CompiledLogger$Impl.class.
        File written = new File(classes, CompiledLogger.class.getName().replace('.', '/') + "$Impl.class");
        written.delete();
        try {
            // "-d" gives the output directory, and the names after "--" are interfaces to compile.
            LoggerCompiler.main(new String[] { "-d", classes.getPath(), "--", CompiledLogger.class.getName() });
            assertTrue(written.isFile());

            StringWriter target = new StringWriter();
            LoggerManager.setLoggerConfigurationProvider(new SimpleLoggerConfigurationProvider(
                new SimpleLoggerConfiguration(0, GeneratedLoggerTest.writer(target, "${logger} ${message}\n"))));
            CompiledLogger logger = LoggerManager.createLogger(CompiledLogger.class, "c");
            // The same loader as the test, unlike the runtime-generated class in
            // GeneratedLoggerTest.
            assertEquals(getClass().getClassLoader(), logger.getClass().getClassLoader());
            // The one int whose negation overflows must still print in full.
            logger.log(Integer.MIN_VALUE);
            assertEquals("c <-2147483648>\n", target.toString());
        } finally {
            written.delete();
        }
    }

}
