package com.google.code.ultralog.utils;

/**
 * Read-only sequence of characters that, unlike a String, may be reused for new content.
 */
public interface CharacterSequence {

    int getLength();

    char charAt(int index);

}
