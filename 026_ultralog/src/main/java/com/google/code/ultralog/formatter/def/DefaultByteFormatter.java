/*
 * Writes a byte in decimal into a CharacterOutputStream through one shared instance that keeps no
 * state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.ByteFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultByteFormatter implements ByteFormatter {

    public static final DefaultByteFormatter INSTANCE =
            new DefaultByteFormatter();

    private DefaultByteFormatter() {
        super();
    }

    @Override
    public void format(byte value, CharacterOutputStream output) {
        // For example, -128 becomes the four characters "-128", passed from offset 0 with the full
        // length.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
