/*
 * Writes a single char as plain text into a CharacterOutputStream through one shared instance that
 * keeps no state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.CharacterFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultCharacterFormatter implements CharacterFormatter {

    public static final DefaultCharacterFormatter INSTANCE =
            new DefaultCharacterFormatter();

    private DefaultCharacterFormatter() {
        super();
    }

    @Override
    public void format(char value, CharacterOutputStream output) {
        // String.valueOf gives a string of length 1, so exactly one character is written, with no
        // quoting or escaping.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
