/*
 * Writes a long in decimal into a CharacterOutputStream through one shared instance that keeps no
 * state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultLongFormatter implements LongFormatter {

    public static final DefaultLongFormatter INSTANCE =
            new DefaultLongFormatter();

    private DefaultLongFormatter() {
        super();
    }

    @Override
    public void format(long value, CharacterOutputStream output) {
        // The text carries no type suffix, so 10L is written as just "10".
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
