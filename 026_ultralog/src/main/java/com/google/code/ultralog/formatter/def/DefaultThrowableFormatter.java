/*
 * Formats a Throwable as its full printed stack trace, written straight into a
 * CharacterOutputStream without first building a String. format binds a per-thread
 * CharacterOutputStreamPrintWriter to the given output. printStackTrace then pushes text through
 * that PrintWriter into the inner CharacterOutputStreamWriter, which forwards each piece to the
 * output. The inner writer holds back a trailing newline and writes it only once more text
 * arrives, so line breaks inside the trace survive but the final one is dropped. Each thread
 * reuses its one writer pair, reset by initialize at the start of every format call.
 */
package com.google.code.ultralog.formatter.def;

import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.utils.CharacterOutputStream;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class DefaultThrowableFormatter
        implements ReferenceFormatter<Throwable> {

    public static final DefaultThrowableFormatter INSTANCE =
            new DefaultThrowableFormatter();

    /**
     * Each thread lazily gets its own writer pair on first use, so format calls on different
     * threads never share the bound output or the held-newline flag.
     */
    private static final ThreadLocal<CharacterOutputStreamPrintWriter>
            PRINT_WRITER =
                    new ThreadLocal<CharacterOutputStreamPrintWriter>() {

                        @Override
                        protected CharacterOutputStreamPrintWriter
                                initialValue() {
                            return new CharacterOutputStreamPrintWriter();
                        }

                    };

    private DefaultThrowableFormatter() {
        super();
    }

    @Override
    public void format(Throwable value, CharacterOutputStream output) {
        // Checking here gives IllegalArgumentException in both branches; the null-value branch
        // would otherwise fail with NullPointerException on write.
        if (output == null) {
            throw new IllegalArgumentException("Output is null");
        }
        if (value == null) {
            // A null throwable becomes the four characters "null", the same text String.valueOf
            // would give.
            output.write("null", 0, "null".length());
        } else {
            // initialize points the reused writer at this output and clears any newline still held
            // from the previous call.
            final CharacterOutputStreamPrintWriter printWriter =
                    PRINT_WRITER.get().initialize(output);
            value.printStackTrace(printWriter);
            // The adapter's flush is empty, so this does not release a held-back newline: the
            // output ends with the last trace line's text and no line break.
            printWriter.flush();
        }
    }

    /**
     * Only '\n' is held back; a '\r' before it, as in a "\r\n" separator, is written at once.
     */
    private static class CharacterOutputStreamWriter extends Writer {

        /**
         * Set by initialize; every write method dereferences it, so initialize must run before any
         * write.
         */
        private CharacterOutputStream output;

        // A trailing newline is held back and only written once more text follows
        private boolean eolSuppressed;

        public CharacterOutputStreamWriter() {
            super();
        }

        /**
         * Returns this for chaining, and clears the flag so a new output never starts with a
         * newline left over from the previous one.
         */
        public CharacterOutputStreamWriter initialize(
                CharacterOutputStream output) {
            if (output == null) {
                throw new IllegalArgumentException("Output is null");
            }
            this.output = output;
            this.eolSuppressed = false;
            return this;
        }

        @Override
        public void write(int c) throws IOException {
            // Trace of 'a', '\n', '\n', 'b': 'a' is written, the first '\n' is held, the second
            // writes one '\n' and stays held, and 'b' writes '\n' then 'b', giving "a\n\nb".
            if (eolSuppressed) {
                if (c != '\n') {
                    // The held newline and c go out together in one call, and nothing is pending
                    // afterwards.
                    output.write('\n', (char) c);
                    eolSuppressed = false;
                } else {
                    // A second newline in a row releases the earlier one but is now itself the
                    // trailing one, so the flag stays set.
                    output.write('\n');
                }
            } else {
                if (c != '\n') {
                    output.write((char) c);
                } else {
                    // Nothing is written yet; this newline appears only if a later character
                    // follows.
                    eolSuppressed = true;
                }
            }
        }

        @Override
        public void write(char[] cbuf) throws IOException {
            if (cbuf == null) {
                throw new IllegalArgumentException("Cbuf is null");
            }
            write(cbuf, 0, cbuf.length);
        }

        @Override
        public void write(char[] cbuf, int off, int len) throws IOException {
            if (cbuf == null) {
                throw new IllegalArgumentException("Cbuf is null");
            }
            if (off < 0) {
                throw new IllegalArgumentException("Off (" + off + ") < 0");
            }
            if (len < 0) {
                throw new IllegalArgumentException("Len (" + len + ") < 0");
            }
            final int cbufLength = cbuf.length;
            if (off + len > cbufLength) {
                throw new IllegalArgumentException("Off (" + off + ") + len (" +
                        len + ") > cbuf length (" + cbufLength + ")"
                );
            }
            // A zero-length write outputs nothing and leaves any held newline held, since no text
            // follows it.
            if (len > 0) {
                if (eolSuppressed) {
                    // The newline held from an earlier write goes out first, keeping the
                    // characters in order.
                    output.write('\n');
                    eolSuppressed = false;
                }
                // Only the last character is tested, so newlines inside the chunk pass straight
                // through. For example, "at X\n" writes "at X" and holds the newline; a following
                // "\tat Y" then writes '\n' and "\tat Y".
                if (cbuf[off + len - 1] != '\n') {
                    output.write(cbuf, off, len);
                } else {
                    // A chunk that is just "\n" passes a zero-length range here, and only the flag
                    // changes.
                    output.write(cbuf, off, len - 1);
                    eolSuppressed = true;
                }
            }
        }

        @Override
        public void write(String str) throws IOException {
            if (str == null) {
                throw new IllegalArgumentException("Str is null");
            }
            write(str, 0, str.length());
        }

        @Override
        public void write(String str, int off, int len) throws IOException {
            if (str == null) {
                throw new IllegalArgumentException("Str is null");
            }
            if (off < 0) {
                throw new IllegalArgumentException("Off (" + off + ") < 0");
            }
            if (len < 0) {
                throw new IllegalArgumentException("Len (" + len + ") < 0");
            }
            final int strLength = str.length();
            if (off + len > strLength) {
                throw new IllegalArgumentException("Off (" + off + ") + len (" +
                        len + ") > str length (" + strLength + ")"
                );
            }
            if (len > 0) {
                if (eolSuppressed) {
                    output.write('\n');
                    eolSuppressed = false;
                }
                // Same rule as the char array overload: the final character decides whether the
                // newline is held.
                if (str.charAt(off + len - 1) != '\n') {
                    output.write(str, off, len);
                } else {
                    output.write(str, off, len - 1);
                    eolSuppressed = true;
                }
            }
        }

        @Override
        public Writer append(CharSequence csq) throws IOException {
            // A null sequence is rejected with IllegalArgumentException; no "null" text is
            // appended.
            if (csq == null) {
                throw new IllegalArgumentException("Csq is null");
            }
            return append(csq, 0, csq.length());
        }

        @Override
        public Writer append(CharSequence csq, int start, int end)
                throws IOException {
            if (csq == null) {
                throw new IllegalArgumentException("Str is null");
            }
            if (start < 0) {
                throw new IllegalArgumentException("Start (" + start +
                        ") < 0"
                );
            }
            if (end < start) {
                throw new IllegalArgumentException("End (" + end +
                        ") < start (" + start + ")"
                );
            }
            final int csqLength = csq.length();
            if (end > csqLength) {
                throw new IllegalArgumentException("End (" + end +
                        ") > csq length (" + csqLength + ")"
                );
            }
            // end is exclusive: start 2 and end 5 give off 2 and len 3, covering the characters at
            // 2, 3 and 4.
            final int off = start;
            final int len = end - start;
            if (len > 0) {
                if (eolSuppressed) {
                    output.write('\n');
                    eolSuppressed = false;
                }
                if (csq.charAt(off + len - 1) != '\n') {
                    output.write(csq, off, len);
                } else {
                    output.write(csq, off, len - 1);
                    eolSuppressed = true;
                }
            }
            return this;
        }

        @Override
        public Writer append(char c) throws IOException {
            // Goes through write(int), so single appended characters follow the same hold-back
            // rule.
            write(c);
            return this;
        }

        /**
         * Empty, so a held newline stays pending through a flush and is written only if more text
         * follows.
         */
        @Override
        public void flush() throws IOException {
        }

        /**
         * Empty: closing does not close the CharacterOutputStream, which stays with the caller of
         * format.
         */
        @Override
        public void close() throws IOException {
        }

    }

    /**
     * PrintWriter over one reusable adapter; initialize redirects the adapter to a new output
     * without building a new PrintWriter.
     */
    private static class CharacterOutputStreamPrintWriter extends PrintWriter {

        /**
         * Kept with its concrete type so initialize can reach the adapter's initialize without a
         * cast.
         */
        private final CharacterOutputStreamWriter writer;

        public CharacterOutputStreamPrintWriter() {
            // Called from the thread-local initialValue, so each thread's PrintWriter owns a
            // separate adapter.
            this(new CharacterOutputStreamWriter());
        }

        private CharacterOutputStreamPrintWriter(
                CharacterOutputStreamWriter writer) {
            super(writer);
            if (writer == null) {
                throw new IllegalArgumentException("Writer is null");
            }
            this.writer = writer;
        }

        public CharacterOutputStreamPrintWriter initialize(
                CharacterOutputStream output) {
            if (output == null) {
                throw new IllegalArgumentException("Output is null");
            }
            // The PrintWriter keeps pointing at the same adapter; only the adapter's target output
            // and flag change.
            this.writer.initialize(output);
            return this;
        }

    }

}
