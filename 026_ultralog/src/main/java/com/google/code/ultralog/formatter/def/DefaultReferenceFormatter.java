/*
 * Writes any object as its String.valueOf text into a CharacterOutputStream through one shared
 * instance that keeps no state.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

public class DefaultReferenceFormatter
        implements ReferenceFormatter<Object> {

    public static final DefaultReferenceFormatter INSTANCE =
            new DefaultReferenceFormatter();

    private DefaultReferenceFormatter() {
        super();
    }

    @Override
    public void format(Object value, CharacterOutputStream output) {
        // A null reference becomes the text "null"; any other value is printed through its own
        // toString.
        final String stringValue = String.valueOf(value);
        output.write(stringValue, 0, stringValue.length());
    }

}
