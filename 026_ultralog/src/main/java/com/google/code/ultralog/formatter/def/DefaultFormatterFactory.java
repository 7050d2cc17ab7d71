/*
 * Hands out the shared default formatter for each primitive type and for object references. Every
 * create method takes an options string that must be exactly empty. A null is rejected first with
 * "Options is null", and any other non-empty text is rejected with "Unsupported options", so this
 * factory offers no formatter variants. Each successful call returns the INSTANCE singleton of the
 * matching Default formatter. Those formatters have no fields, so one result can be shared by any
 * number of callers and threads.
 */
package com.google.code.ultralog.formatter.def;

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

public class DefaultFormatterFactory implements FormatterFactory {

    public static final DefaultFormatterFactory INSTANCE =
            new DefaultFormatterFactory();

    /**
     * Private, because the factory holds no fields and its single INSTANCE serves every caller.
     */
    private DefaultFormatterFactory() {
        super();
    }

    @Override
    public BooleanFormatter createBooleanFormatter(String options) {
        // Checked before the content test because "".equals(null) is false, so a null would
        // otherwise be reported as "Unsupported options: null".
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        // Only the empty string passes; even a single space is rejected as unsupported.
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        // No object is created here; every successful call gets the same singleton back.
        return DefaultBooleanFormatter.INSTANCE;
    }

    @Override
    public ByteFormatter createByteFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        // The same two checks guard every create method below; only the returned singleton
        // differs.
        return DefaultByteFormatter.INSTANCE;
    }

    @Override
    public ShortFormatter createShortFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultShortFormatter.INSTANCE;
    }

    @Override
    public CharacterFormatter createCharacterFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultCharacterFormatter.INSTANCE;
    }

    @Override
    public IntegerFormatter createIntegerFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultIntegerFormatter.INSTANCE;
    }

    @Override
    public LongFormatter createLongFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultLongFormatter.INSTANCE;
    }

    @Override
    public FloatFormatter createFloatFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultFloatFormatter.INSTANCE;
    }

    @Override
    public DoubleFormatter createDoubleFormatter(String options) {
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        return DefaultDoubleFormatter.INSTANCE;
    }

    @Override
    public <T> ReferenceFormatter<? super T> createReferenceFormatter(
            Class<T> type, String options) {
        // The type is checked before the options, so a call with both arguments null reports the
        // type.
        if (type == null){
            throw new IllegalArgumentException("Type is null");
        }
        if (options == null) {
            throw new IllegalArgumentException("Options is null");
        }
        if (!"".equals(options)) {
            throw new IllegalArgumentException("Unsupported options: " +
                    options);
        }
        // Past the null check the type plays no part: every class gets the same Object formatter.
        // That formatter fits ReferenceFormatter<? super T> because Object is a supertype of any
        // T, and it prints through String.valueOf, so through toString.
        return DefaultReferenceFormatter.INSTANCE;
    }

}
