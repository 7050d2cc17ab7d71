/*
 * Tests loggers generated at runtime from annotated interfaces. A LogMessage template refers to
 * method arguments by ${n}, levels can be named by @LogLevel constants, and LogLevelChecker
 * methods report whether a level is enabled. Configuration can come from a name-based provider
 * combined with a simple one. The writer helper is shared with other tests. Further cases check
 * that a record whose argument formatting throws is dropped while later records still appear, that
 * cancelling a composite record returns the child's pooled record, and that a placeholder numbered
 * past the parameters is rejected when the logger is created.
 */
package com.google.code.ultralog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.code.ultralog.configuration.CompositeLoggerConfigurationProvider;
import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.configuration.NameBasedLoggerConfigurationProvider;
import com.google.code.ultralog.configuration.SimpleLoggerConfiguration;
import com.google.code.ultralog.configuration.SimpleLoggerConfigurationProvider;
import com.google.code.ultralog.formatter.gfree.GarbageFreeFormatterFactory;
import com.google.code.ultralog.template.TemplateUtils;
import com.google.code.ultralog.writer.CharacterOutputStreamLogRecordWriter;
import com.google.code.ultralog.writer.LogRecordWriter;
import com.google.code.ultralog.writer.TemplateLogRecordFormatter;
import com.google.code.ultralog.writer.WriterCharacterOutputStream;

import java.io.StringWriter;

import org.junit.Test;

public class GeneratedLoggerTest {

    public interface AppLogger extends Logger {

        @LogLevel
        int LOW = 10;

        @LogLevel
        int HIGH = 30;

        @LogLevelChecker(level = LOW)
        boolean isLowEnabled();

        /**
         * ${n} counts parameters from 1; counted shows they may appear in any order.
         */
        @LogMessage(level = LOW, template = "user ${1} took ${2} ms (ok=${3}, grade ${4}, ratio ${5})")
        void done(String user, long millis, boolean ok, char grade, double ratio);

        @LogMessage(level = 20, template = "count=${2}; item ${1}")
        void counted(Object item, int count);

        @LogMessage(level = HIGH, template = "failed ${1}\n${2}")
        void failed(String what, Throwable cause);

    }

    /**
     * Its template refers to ${3} but the method has only two parameters.
     */
    public interface BadLogger extends Logger {

        @LogMessage(level = 1, template = "${3}")
        void log(String a, String b);

    }

    /**
     * Builds a record writer that formats by the given pattern with garbage-free formatters into
     * target.
     */
    static LogRecordWriter writer(StringWriter target, String pattern) {
        return new CharacterOutputStreamLogRecordWriter(
            new WriterCharacterOutputStream(target),
            new TemplateLogRecordFormatter(TemplateUtils.parseTemplate(pattern), GarbageFreeFormatterFactory.INSTANCE)
        );
    }

    @Test
    public void generatedLoggerFollowsTemplatesUnderNameBasedCompositeConfiguration() {
        StringWriter first = new StringWriter();
        StringWriter second = new StringWriter();
        LogRecordWriter firstWriter = writer(first, "${levelName} ${logger}: ${message}\n");
        // Each record reaches every provider's writer whose threshold admits it. Loggers under
        // app.db get threshold LOW for first, other loggers get HIGH for first, and all loggers
        // get 20 for second.
        LoggerManager.setLoggerConfigurationProvider(
            new CompositeLoggerConfigurationProvider(
                new NameBasedLoggerConfigurationProvider(
                    new SimpleLoggerConfiguration(AppLogger.HIGH, firstWriter),
                    new String[] { "app.db" },
                    new LoggerConfiguration[] { new SimpleLoggerConfiguration(AppLogger.LOW, firstWriter) }
                ),
                new SimpleLoggerConfigurationProvider(
                    new SimpleLoggerConfiguration(20, writer(second, "[${threadName}] ${levelName}|${message}\n"))
                )
            )
        );

        AppLogger db = LoggerManager.createLogger(AppLogger.class, "app.db.pool");
        AppLogger web = LoggerManager.createLogger(AppLogger.class, "app.web");
        // The class is named after the interface plus "$Impl" and is defined in a class loader
        // other than the test's.
        assertTrue(db.getClass().getName().endsWith("AppLogger$Impl"));
        assertNotSame(getClass().getClassLoader(), db.getClass().getClassLoader());
        assertTrue(db.isLowEnabled());
        // web's thresholds are HIGH and 20, both above LOW.
        assertFalse(web.isLowEnabled());

        // db.done at LOW goes to first only; web.done at LOW passes neither threshold, so it
        // appears nowhere.
        db.done("bob", 42L, true, 'A', 0.5);
        web.done("amy", -7L, false, 'B', 1.0);
        db.counted("x", 3);
        web.failed("save", new IllegalStateException("disk"));

        // A Throwable is written as its toString line followed by stack frames, the first of which
        // is in this test class.
        String cause = "java.lang.IllegalStateException: disk\n\tat " + getClass().getName();
        // Cut before "HIGH", first holds just db's two records in call order.
        assertEquals("LOW app.db.pool: user bob took 42 ms (ok=true, grade A, ratio 0.5)\n"
            + "20 app.db.pool: count=3; item x\n", first.toString().substring(0, first.toString().indexOf("HIGH")));
        assertTrue(first.toString(), first.toString().contains("HIGH app.web: failed save\n" + cause));
        String main = Thread.currentThread().getName();
        // second gets only counted and failed, at levels 20 and HIGH, each prefixed with the
        // current thread's name.
        assertTrue(second.toString(), second.toString().startsWith("[" + main + "] 20|count=3; item x\n[" + main + "] HIGH|failed save\n" + cause));
    }

    @Test
    public void failingFormatterCancelsRecordAndLoggingGoesOn() {
        StringWriter target = new StringWriter();
        LoggerManager.setLoggerConfigurationProvider(
            new SimpleLoggerConfigurationProvider(new SimpleLoggerConfiguration(0, writer(target, "${message}\n")))
        );
        AppLogger logger = LoggerManager.createLogger(AppLogger.class, "app");
        logger.counted(new Object() {

            @Override
            public String toString() {
                throw new IllegalStateException("expected by the test");
            }

        }, 1);
        // The first record failed while formatting its argument and was cancelled; this one is the
        // only output.
        logger.counted("y", 2);
        assertEquals("count=2; item y\n", target.toString());
    }

    @Test
    public void cancelledCompositeRecordHandsItsChildBackToTheChildWriter() {
        LogRecordWriter child = writer(new StringWriter(), "${message}\n");
        LogRecordWriter.LogRecord childRecord = child.beginLogRecord("app", 0, "X");
        // Cancelling first leaves the child with a record it can hand out again.
        childRecord.cancel();
        LogRecordWriter.LogRecord record = new CompositeLoggerConfigurationProvider(
            new SimpleLoggerConfigurationProvider(new SimpleLoggerConfiguration(0, child))
        ).getConfiguration("app").getLogRecordWriter().beginLogRecord("app", 10, "LOW");
        record.write("partial", 0, 7);
        record.cancel();
        // After the composite record is cancelled, the child hands out the same instance, so it
        // got that record back.
        assertSame(childRecord, child.beginLogRecord("app", 0, "X"));
    }

    @Test
    public void placeholderWithoutArgumentIsRejected() {
        try {
            LoggerManager.createLogger(BadLogger.class);
            fail();
        } catch (IllegalArgumentException ex) {
            // The error message names the offending placeholder.
            assertTrue(ex.getMessage(), ex.getMessage().contains("${3}"));
        }
    }

}
