package com.google.code.ultralog.utils;

/**
 * Sink for characters. The short forms write one to four characters in one call, so formatters
 * need no temporary buffer.
 */
public interface CharacterOutputStream {

    void write(char ch);

    void write(char ch1, char ch2);

    void write(char ch1, char ch2, char ch3);

    void write(char ch1, char ch2, char ch3, char ch4);

    void write(char[] buffer, int offset, int length);

    void write(String string, int offset, int length);

    void write(CharSequence sequence, int offset, int length);

    void write(CharacterSequence sequence, int offset, int length);

    void flush();

}
