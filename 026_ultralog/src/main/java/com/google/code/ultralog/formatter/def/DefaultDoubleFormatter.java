/*
 * Writes a double as Java's standard decimal text into a CharacterOutputStream through one shared
 * instance that keeps no state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.DoubleFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultDoubleFormatter implements DoubleFormatter {

    public static final DefaultDoubleFormatter INSTANCE =
            new DefaultDoubleFormatter();

    private DefaultDoubleFormatter() {
        super();
    }

    @Override
    public void format(double value, CharacterOutputStream output) {
        // Yields forms such as "1.0", "1.0E10", "NaN" and "-Infinity"; a whole number still gets
        // ".0".
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
