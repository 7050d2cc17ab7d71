/*
 * Writes a short in decimal into a CharacterOutputStream through one shared instance that keeps no
 * state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.ShortFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultShortFormatter implements ShortFormatter {

    public static final DefaultShortFormatter INSTANCE =
            new DefaultShortFormatter();

    private DefaultShortFormatter() {
        super();
    }

    @Override
    public void format(short value, CharacterOutputStream output) {
        // For example, -32768 becomes "-32768", passed from offset 0 with its full length.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
