/*
 * Writes a boolean as the text "true" or "false" into a CharacterOutputStream through one shared
 * instance that keeps no state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.BooleanFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultBooleanFormatter implements BooleanFormatter {

    public static final DefaultBooleanFormatter INSTANCE =
            new DefaultBooleanFormatter();

    /**
     * Private, so INSTANCE is the only object and every caller shares it.
     */
    private DefaultBooleanFormatter() {
        super();
    }

    @Override
    public void format(boolean value, CharacterOutputStream output) {
        final String stringValue = Boolean.toString(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
