/*
 * Collects written characters in a fixed 1024-char buffer and, when it fills or on flush, encodes
 * them with one reused encoder into a fixed 4096-byte buffer that is written to the output stream.
 * The two buffers are shared state: every write, flush and close holds the Writer's lock while
 * touching them. The char buffer stays in write mode between calls, and only encode() switches it
 * to read mode and back. Malformed or unmappable input is replaced, not raised.
 */
package com.google.code.ultralog.writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Writer that encodes characters in the platform's default charset into an output stream through
 * fixed buffers, so writing allocates nothing.
 */
public class GarbageFreeOutputStreamWriter extends Writer {

    private final OutputStream output;

    /**
     * With REPLACE actions, bad input comes out as the charset's replacement bytes instead of an
     * error result from encode().
     */
    private final CharsetEncoder encoder =
        Charset.defaultCharset().newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    /**
     * Position marks the next free slot; chars before it are pending until encode() runs.
     */
    private final CharBuffer chars = CharBuffer.allocate(1024);

    /**
     * Filled by each encoder pass and cleared right after its bytes are written, so it holds
     * nothing between calls.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);

    public GarbageFreeOutputStreamWriter(OutputStream output) {
        if (null == output) {
            throw new IllegalArgumentException("Output is null");
        }

        this.output = output;
    }

    @Override
    public void write(int c) throws IOException {
        synchronized (lock) {
            // A full buffer is encoded first, which drains it so the put has room.
            if (!chars.hasRemaining()) {
                encode();
            }
            // The int is cut to its low 16 bits, as Writer.write(int) requires.
            chars.put((char) c);
        }
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        synchronized (lock) {
            while (len > 0) {
                if (!chars.hasRemaining()) {
                    encode();
                }
                // Copies in chunks that fit: for len 3000 into an empty buffer, this puts 1024,
                // encodes, puts 1024, encodes, then puts 952, which stay buffered.
                int count = Math.min(len, chars.remaining());
                chars.put(cbuf, off, count);
                off += count;
                len -= count;
            }
        }
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        synchronized (lock) {
            while (len > 0) {
                if (!chars.hasRemaining()) {
                    encode();
                }
                int count = Math.min(len, chars.remaining());
                // CharBuffer.put(String, start, end) takes an end index, not a length, hence off +
                // count.
                chars.put(str, off, off + count);
                off += count;
                len -= count;
            }
        }
    }

    @Override
    public void flush() throws IOException {
        synchronized (lock) {
            encode();
            output.flush();
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (lock) {
            // Flushing before closing keeps buffered chars from being lost; the nested
            // synchronized block works because the lock is reentrant.
            flush();
            output.close();
        }
    }

    /**
     * Encodes the buffered characters and writes the bytes out. A high surrogate whose pair has
     * not arrived yet stays in the buffer.
     */
    private void encode() throws IOException {
        // Switches to read mode so the encoder sees slots 0 up to the old position.
        chars.flip();
        for (;;) {
            // endOfInput is false, so the encoder may hold back input it cannot finish yet.
            CoderResult result = encoder.encode(chars, bytes, false);
            // Bytes from this pass go out even when the result is an overflow, which means the
            // byte buffer filled and another pass is needed.
            output.write(bytes.array(), 0, bytes.position());
            bytes.clear();
            // Underflow means the encoder has taken all the input it can.
            if (result.isUnderflow()) {
                break;
            }
            if (result.isError()) {
                result.throwException();
            }
        }
        // Moves unconsumed chars to the front and restores write mode for the next put.
        chars.compact();
    }

}
