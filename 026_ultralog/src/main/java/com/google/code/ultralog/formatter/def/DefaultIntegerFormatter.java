/*
 * Writes an int in decimal into a CharacterOutputStream through one shared instance that keeps no
 * state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.IntegerFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultIntegerFormatter implements IntegerFormatter {

    public static final DefaultIntegerFormatter INSTANCE =
            new DefaultIntegerFormatter();

    private DefaultIntegerFormatter() {
        super();
    }

    @Override
    public void format(int value, CharacterOutputStream output) {
        // For example, Integer.MIN_VALUE becomes the eleven characters "-2147483648", written from
        // offset 0.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
