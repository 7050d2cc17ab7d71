/*
 * Checks the setup used when no configuration has been set. A BasicLogger from LoggerManager has
 * trace and error enabled and writes to standard output. Each line is "LEVEL timestamp [thread]
 * logger: message", and an error's exception follows as its stack trace. Standard output is
 * swapped for an in-memory buffer before any logger is created.
 */
package com.google.code.ultralog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class BasicLoggerTest {

    /**
     * Receives everything printed to standard output during the class.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    /**
     * The PrintStream is autoflushing, so printed bytes are already in OUT when the test reads
     * them.
     */
    @BeforeClass
    public static void captureStandardOutput() {
        // Before LoggerManager is loaded, since its default writer takes System.out then
        System.setOut(new PrintStream(OUT, true));
    }

    @Test
    public void logsEveryLevelWithDefaultTemplateToStandardOutput() {
        BasicLogger logger = LoggerManager.createLogger(BasicLogger.class);
        assertTrue(logger.isTraceEnabled());
        assertTrue(logger.isErrorEnabled());

        logger.trace("one");
        logger.info("two");
        logger.error("three", new IllegalStateException("boom"));

        String[] lines = OUT.toString().split("\n");
        // Date, time with milliseconds, thread in brackets, then the logger name, which is
        // BasicLogger's class name when none is given.
        String prefix = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\[main\\] com\\.google\\.code\\.ultralog\\.BasicLogger: ";
        assertTrue(lines[0], lines[0].matches("TRACE " + prefix + "one"));
        assertTrue(lines[1], lines[1].matches("INFO " + prefix + "two"));
        assertTrue(lines[2], lines[2].matches("ERROR " + prefix + "three"));
        assertEquals("java.lang.IllegalStateException: boom", lines[3]);
        assertTrue(lines[4], lines[4].startsWith("\tat com.google.code.ultralog.BasicLoggerTest."));
        // No record is followed by an extra blank line.
        assertFalse(OUT.toString().endsWith("\n\n"));
    }

}
