/*
 * Supplies formatters for each primitive type and for references, chosen by an options string that
 * is checked on every create call. Byte, short, int and plain long values share one
 * DecimalFormatter, which writes digits one char at a time through writeDecimal;
 * TimestampFormatter also uses writeDecimal for years. Long values whose options start with "T"
 * instead get a TimestampFormatter for the rest of the string. Reference formatters are picked
 * from the declared type: throwables first, then character sequences, then everything else.
 */
package com.google.code.ultralog.formatter.gfree;

import com.google.code.ultralog.formatter.BooleanFormatter;
import com.google.code.ultralog.formatter.ByteFormatter;
import com.google.code.ultralog.formatter.CharacterFormatter;
import com.google.code.ultralog.formatter.DoubleFormatter;
import com.google.code.ultralog.formatter.FloatFormatter;
import com.google.code.ultralog.formatter.FormatterFactory;
import com.google.code.ultralog.formatter.IntegerFormatter;
import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.formatter.ShortFormatter;
import com.google.code.ultralog.formatter.def.DefaultBooleanFormatter;
import com.google.code.ultralog.formatter.def.DefaultDoubleFormatter;
import com.google.code.ultralog.formatter.def.DefaultFloatFormatter;
import com.google.code.ultralog.formatter.def.DefaultReferenceFormatter;
import com.google.code.ultralog.formatter.def.DefaultThrowableFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

/**
 * Singleton factory whose integer, character and text formatters write straight into the output
 * without building strings. Only the empty options string is accepted, except for long values,
 * where "T" followed by a date pattern formats the value as a timestamp in milliseconds (see
 * TimestampFormatter). Throwables are written with their stack trace.
 */
public class GarbageFreeFormatterFactory implements FormatterFactory {

    /**
     * The sole instance, since the constructor is private.
     */
    public static final GarbageFreeFormatterFactory INSTANCE =
            new GarbageFreeFormatterFactory();

    private GarbageFreeFormatterFactory() {
        super();
    }

    @Override
    public BooleanFormatter createBooleanFormatter(String options) {
        checkOptions(options);
        // Boolean.toString returns constants, so nothing is allocated
        return DefaultBooleanFormatter.INSTANCE;
    }

    @Override
    public ByteFormatter createByteFormatter(String options) {
        checkOptions(options);
        return DecimalFormatter.INSTANCE;
    }

    @Override
    public ShortFormatter createShortFormatter(String options) {
        checkOptions(options);
        return DecimalFormatter.INSTANCE;
    }

    @Override
    public CharacterFormatter createCharacterFormatter(String options) {
        checkOptions(options);
        // A new instance is made on each call; each format writes the char itself.
        return new CharacterFormatter() {

            @Override
            public void format(char value, CharacterOutputStream target) {
                target.write(value);
            }

        };
    }

    @Override
    public IntegerFormatter createIntegerFormatter(String options) {
        checkOptions(options);
        return DecimalFormatter.INSTANCE;
    }

    @Override
    public LongFormatter createLongFormatter(String options) {
        // "T%Y-%m-%d" yields a TimestampFormatter for "%Y-%m-%d". The T form skips checkOptions,
        // so null options fall through to it and throw there.
        if (options != null && options.startsWith("T")) {
            return new TimestampFormatter(options.substring(1));
        }
        checkOptions(options);
        return DecimalFormatter.INSTANCE;
    }

    @Override
    public FloatFormatter createFloatFormatter(String options) {
        checkOptions(options);
        return DefaultFloatFormatter.INSTANCE;
    }

    @Override
    public DoubleFormatter createDoubleFormatter(String options) {
        checkOptions(options);
        return DefaultDoubleFormatter.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ReferenceFormatter<? super T> createReferenceFormatter(
            Class<T> type, String options) {
        // The type is checked before the options, so a null type is reported even when the options
        // are also bad.
        if (type == null) {
            throw new IllegalArgumentException("Type is null");
        }
        checkOptions(options);
        // Throwable is tested first, so a type that is both a Throwable and a CharSequence gets
        // the throwable formatter.
        if (Throwable.class.isAssignableFrom(type)) {
            return (ReferenceFormatter<? super T>) DefaultThrowableFormatter.INSTANCE;
        }
        if (CharSequence.class.isAssignableFrom(type)) {
            // A new instance is made on each call; a null value writes the four chars of "null" in
            // one call.
            return (ReferenceFormatter<? super T>) new ReferenceFormatter<CharSequence>() {

                @Override
                public void format(CharSequence value, CharacterOutputStream target) {
                    if (value == null) {
                        target.write('n', 'u', 'l', 'l');
                    } else {
                        target.write(value, 0, value.length());
                    }
                }

            };
        }
        return DefaultReferenceFormatter.INSTANCE;
    }

    /**
     * Only the empty string is accepted; null and any other string throw IllegalArgumentException.
     */
    private static void checkOptions(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
    }

    /**
     * Writes integral values in decimal; one shared instance serves every integral type.
     */
    private static final class DecimalFormatter
            implements ByteFormatter, ShortFormatter, IntegerFormatter, LongFormatter {

        static final DecimalFormatter INSTANCE = new DecimalFormatter();

        @Override
        public void format(byte value, CharacterOutputStream target) {
            // byte, short and int widen to long, so one digit routine serves all four types.
            writeDecimal(value, target);
        }

        @Override
        public void format(short value, CharacterOutputStream target) {
            writeDecimal(value, target);
        }

        @Override
        public void format(int value, CharacterOutputStream target) {
            writeDecimal(value, target);
        }

        @Override
        public void format(long value, CharacterOutputStream target) {
            writeDecimal(value, target);
        }

    }

    /**
     * Writes the value in decimal, digit by digit. The digits are taken from the negated value, so
     * Long.MIN_VALUE needs no special case.
     */
    static void writeDecimal(long value, CharacterOutputStream target) {
        // Working on the non-positive value keeps every step in range: 1234 becomes -1234, and 0
        // stays 0.
        long negative = value;
        if (value < 0) {
            target.write('-');
        } else {
            negative = -value;
        }
        // Grows the divisor to the place of the leading digit. For -1234 the quotient goes -1234,
        // -123, -12, then -1 at divisor 1000, where the loop stops. For Long.MIN_VALUE the divisor
        // stops at 10^18 with quotient -9, so it never overflows.
        long divisor = 1;
        while (negative / divisor <= -10) {
            divisor *= 10;
        }
        for (; divisor > 0; divisor /= 10) {
            // Java's remainder of a negative number is never positive, so subtracting it from '0'
            // gives the digit: -12 % 10 is -2, giving '2'. For 0 the loop runs once and writes
            // '0'.
            target.write((char) ('0' - negative / divisor % 10));
        }
    }

}
