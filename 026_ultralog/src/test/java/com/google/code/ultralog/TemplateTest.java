/*
 * Checks the garbage-free factory's long formatters and how templates are validated. A timestamp
 * format is compared with SimpleDateFormat in the default time zone for several values, including
 * 0 and a negative one. An empty option gives plain decimals, including Long.MIN_VALUE. Templates
 * that are unterminated, name an unknown placeholder, use an unknown timestamp code or pass the
 * logger an option must each make the record formatter's constructor throw
 * IllegalArgumentException.
 */
package com.google.code.ultralog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.formatter.gfree.GarbageFreeFormatterFactory;
import com.google.code.ultralog.template.TemplateUtils;
import com.google.code.ultralog.writer.TemplateLogRecordFormatter;
import com.google.code.ultralog.writer.WriterCharacterOutputStream;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TemplateTest {

    /**
     * Formats one value into a fresh StringWriter and returns the text.
     */
    private static String format(LongFormatter formatter, long value) {
        StringWriter target = new StringWriter();
        formatter.format(value, new WriterCharacterOutputStream(target));
        return target.toString();
    }

    @Test
    public void timestampAndNumbersAreWrittenByTheirFormat() {
        // The codes pair one to one with the next line's pattern: %Y year, %m month, %d day, %H
        // hour, %i minute, %s second, %F milliseconds.
        LongFormatter timestamp = GarbageFreeFormatterFactory.INSTANCE.createLongFormatter("T%Y-%m-%d %H:%i:%s.%F");
        SimpleDateFormat expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (long value : new long[] { 0L, 951782400123L, 1700000000999L, -86400001L }) {
            assertEquals(expected.format(new Date(value)), format(timestamp, value));
        }
        LongFormatter decimal = GarbageFreeFormatterFactory.INSTANCE.createLongFormatter("");
        // Long.MIN_VALUE has no positive counterpart, so its digits must come out without negating
        // it.
        assertEquals("-9223372036854775808", format(decimal, Long.MIN_VALUE));
        assertEquals("0", format(decimal, 0L));
        assertEquals("1000", format(decimal, 1000L));
    }

    @Test
    public void malformedTemplatesAndOptionsAreRejected() {
        // In order: missing "}", unknown name, unknown % code, and an option on a string
        // placeholder.
        String[] templates = { "${message", "${level}", "${timestamp:T%q}", "${logger:x}" };
        for (String template : templates) {
            try {
                new TemplateLogRecordFormatter(TemplateUtils.parseTemplate(template), GarbageFreeFormatterFactory.INSTANCE);
                fail(template);
            } catch (IllegalArgumentException ex) {
                // expected
            }
        }
    }

}
