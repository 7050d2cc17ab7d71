/*
 * Writes a long as a date and time through a pattern that is checked once in the constructor.
 * format splits the value into days and milliseconds of the day in local time, turns the days into
 * year, month and day, then walks the pattern writing literal chars or the requested fields.
 */
package com.google.code.ultralog.formatter.gfree;

import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

import java.util.TimeZone;

/**
 * Formats milliseconds since the epoch in the default time zone. In the pattern %Y is the year,
 * %m the month, %d the day, %H the hour (00-23), %i the minute, %s the second and %F the
 * milliseconds; any other character is written as is.
 */
public class TimestampFormatter implements LongFormatter {

    private final String pattern;

    /**
     * The zone is taken once per formatter, so a later change of the default zone does not affect
     * it.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    public TimestampFormatter(String pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("Pattern is null");
        }
        // Each % must be followed by one of YmdHisF, and the pair is then skipped. So "%%" and a
        // trailing % are rejected, and a literal % cannot be written.
        for (int idx = 0; idx < pattern.length(); ++idx) {
            if (pattern.charAt(idx) == '%') {
                if (idx + 1 == pattern.length() || "YmdHisF".indexOf(pattern.charAt(idx + 1)) < 0) {
                    throw new IllegalArgumentException("Unsupported timestamp pattern: " + pattern);
                }
                ++idx;
            }
        }

        this.pattern = pattern;
    }

    @Override
    public void format(long value, CharacterOutputStream target) {
        long local = value + timeZone.getOffset(value);
        // floorDiv and floorMod put times before 1970 on the earlier day: -1 ms gives day -1 and
        // millisOfDay 86399999.
        long days = Math.floorDiv(local, 86400000L);
        int millisOfDay = (int) Math.floorMod(local, 86400000L);

        // Civil date from days since 1970-01-01, in 400-year eras starting on March 1st
        long daysSinceMarchOfYearZero = days + 719468;
        // For day 0 the shifted count is 719468, era 4, dayOfEra 135080, yearOfEra 369, dayOfYear
        // 306 and monthIndex 10. That gives day 1, month 1 and year 369 + 1600 + 1 = 1970.
        long era = Math.floorDiv(daysSinceMarchOfYearZero, 146097);
        long dayOfEra = daysSinceMarchOfYearZero - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        // monthIndex counts from March, with 0 for March up to 11 for February.
        long monthIndex = (5 * dayOfYear + 2) / 153;
        int day = (int) (dayOfYear - (153 * monthIndex + 2) / 5 + 1);
        int month = (int) (monthIndex < 10 ? monthIndex + 3 : monthIndex - 9);
        // January and February close a March-based year, so they belong to the following calendar
        // year.
        long year = yearOfEra + era * 400 + (month <= 2 ? 1 : 0);

        int length = pattern.length();
        for (int idx = 0; idx < length; ++idx) {
            char ch = pattern.charAt(idx);
            if (ch != '%') {
                target.write(ch);
                continue;
            }
            // ++idx stays in range because the constructor ensured every % has a letter after it.
            switch (pattern.charAt(++idx)) {
            case 'Y':
                GarbageFreeFormatterFactory.writeDecimal(year, target);
                break;
            case 'm':
                writeTwoDigits(month, target);
                break;
            case 'd':
                writeTwoDigits(day, target);
                break;
            case 'H':
                writeTwoDigits(millisOfDay / 3600000, target);
                break;
            case 'i':
                writeTwoDigits(millisOfDay / 60000 % 60, target);
                break;
            case 's':
                writeTwoDigits(millisOfDay / 1000 % 60, target);
                break;
            // Only F reaches here, since the constructor refuses other letters. Milliseconds are
            // written as three zero-padded digits, so 7 becomes "007".
            default:
                int millis = millisOfDay % 1000;
                target.write((char) ('0' + millis / 100), (char) ('0' + millis / 10 % 10), (char) ('0' + millis % 10));
                break;
            }
        }
    }

    /**
     * Writes 0 to 99 as two digits, so month 3 becomes "03"; only the year, written through
     * writeDecimal, is not padded.
     */
    private static void writeTwoDigits(int value, CharacterOutputStream target) {
        target.write((char) ('0' + value / 10), (char) ('0' + value % 10));
    }

}
