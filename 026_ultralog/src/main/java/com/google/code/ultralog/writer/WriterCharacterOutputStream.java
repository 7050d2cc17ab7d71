/*
 * Adapts a Writer to the CharacterOutputStream interface and keeps no buffer of its own.
 * IOException from the writer is wrapped in UncheckedIOException, so callers of the stream
 * interface need not declare it. The array and String overloads pass the whole range to the writer
 * in one call. The multi-char and sequence overloads go through write(char), making one writer
 * call per char.
 */
package com.google.code.ultralog.writer;

import com.google.code.ultralog.utils.CharacterOutputStream;
import com.google.code.ultralog.utils.CharacterSequence;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Character output stream that writes to a java.io.Writer. I/O errors are rethrown unchecked.
 */
public class WriterCharacterOutputStream implements CharacterOutputStream {

    private final Writer writer;

    public WriterCharacterOutputStream(Writer writer) {
        if (null == writer) {
            throw new IllegalArgumentException("Writer is null");
        }

        this.writer = writer;
    }

    /**
     * The char widens to int for Writer.write(int), so its value is kept in full.
     */
    @Override
    public void write(char ch) {
        try {
            writer.write(ch);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Each char is a separate write, so if a later one fails, the earlier ones are already
     * written.
     */
    @Override
    public void write(char ch1, char ch2) {
        write(ch1);
        write(ch2);
    }

    @Override
    public void write(char ch1, char ch2, char ch3) {
        write(ch1);
        write(ch2);
        write(ch3);
    }

    @Override
    public void write(char ch1, char ch2, char ch3, char ch4) {
        write(ch1);
        write(ch2);
        write(ch3);
        write(ch4);
    }

    @Override
    public void write(char[] buffer, int offset, int length) {
        try {
            writer.write(buffer, offset, length);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void write(String string, int offset, int length) {
        try {
            writer.write(string, offset, length);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Covers indices offset through offset + length - 1, one write(char) each.
     */
    @Override
    public void write(CharSequence sequence, int offset, int length) {
        for (int idx = offset; idx < offset + length; ++idx) {
            write(sequence.charAt(idx));
        }
    }

    /**
     * Same loop, reading chars through CharacterSequence.charAt.
     */
    @Override
    public void write(CharacterSequence sequence, int offset, int length) {
        for (int idx = offset; idx < offset + length; ++idx) {
            write(sequence.charAt(idx));
        }
    }

    /**
     * Flushes the writer but does not close it.
     */
    @Override
    public void flush() {
        try {
            writer.flush();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

}
