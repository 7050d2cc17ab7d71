/*
 * Writes a float as Java's standard decimal text into a CharacterOutputStream through one shared
 * instance that keeps no state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.FloatFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultFloatFormatter implements FloatFormatter {

    public static final DefaultFloatFormatter INSTANCE =
            new DefaultFloatFormatter();

    private DefaultFloatFormatter() {
        super();
    }

    @Override
    public void format(float value, CharacterOutputStream output) {
        // For example, 0.1f gives "0.1": the shortest text that reads back as the same float, not
        // a wider double expansion.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
