/*
 * Compiles a parsed template once into parallel arrays indexed by element position, holding a kind
 * code, literal text, or a string or timestamp formatter, so formatting a record is one pass with
 * a switch. Level name, thread name and logger get a String reference formatter built from their
 * options, and timestamp gets a long formatter. Message gets no formatter, so its options are not
 * used. An unknown placeholder name fails in the constructor, never during formatting.
 */
package com.google.code.ultralog.writer;

import com.google.code.ultralog.formatter.FormatterFactory;
import com.google.code.ultralog.formatter.LongFormatter;
import com.google.code.ultralog.formatter.ReferenceFormatter;
import com.google.code.ultralog.template.Template;
import com.google.code.ultralog.utils.CharacterOutputStream;
import com.google.code.ultralog.utils.CharacterSequence;

/**
 * Formats a whole log record by a template that knows ${levelName}, ${timestamp[:format]},
 * ${threadName}, ${logger} and ${message}. Formatters are created once, from the placeholder
 * options, by the formatter factory.
 */
public class TemplateLogRecordFormatter {

    /**
     * Kind codes stored in kinds and dispatched on in formatLogRecord.
     */
    private static final int TEXT = 0;

    private static final int LEVEL_NAME = 1;

    private static final int TIMESTAMP = 2;

    private static final int THREAD_NAME = 3;

    private static final int LOGGER = 4;

    private static final int MESSAGE = 5;

    /**
     * All four arrays have one slot per template element; only the slot matching an element's kind
     * is filled, and the others stay null.
     */
    private final int[] kinds;

    private final String[] texts;

    private final ReferenceFormatter<? super String>[] stringFormatters;

    private final LongFormatter[] timestampFormatters;

    @SuppressWarnings("unchecked")
    public TemplateLogRecordFormatter(Template template, FormatterFactory formatterFactory) {
        if (null == template) {
            throw new IllegalArgumentException("Template is null");
        }
        if (null == formatterFactory) {
            throw new IllegalArgumentException("Formatter factory is null");
        }

        int count = template.getElementCount();
        kinds = new int[count];
        texts = new String[count];
        // Java cannot create a generic array, so a raw array is made, which is why the constructor
        // suppresses the unchecked warning.
        stringFormatters = new ReferenceFormatter[count];
        timestampFormatters = new LongFormatter[count];
        for (int idx = 0; idx < count; ++idx) {
            Template.Element element = template.getElementAt(idx);
            if (element instanceof Template.Text) {
                kinds[idx] = TEXT;
                texts[idx] = ((Template.Text) element).getText();
                continue;
            }
            // Every element that is not Text is cast to Placeholder.
            Template.Placeholder placeholder = (Template.Placeholder) element;
            String name = placeholder.getName();
            String options = placeholder.getOptions();
            if ("levelName".equals(name)) {
                kinds[idx] = LEVEL_NAME;
            } else if ("threadName".equals(name)) {
                kinds[idx] = THREAD_NAME;
            } else if ("logger".equals(name)) {
                kinds[idx] = LOGGER;
            } else if ("timestamp".equals(name)) {
                kinds[idx] = TIMESTAMP;
                timestampFormatters[idx] = formatterFactory.createLongFormatter(options);
            } else if ("message".equals(name)) {
                kinds[idx] = MESSAGE;
            } else {
                // For example ${level} is rejected here, since only the five names above are
                // known.
                throw new IllegalArgumentException("Unknown placeholder: " + name);
            }
            // One call covers level name, thread name and logger, whose kind was set just above.
            if (kinds[idx] != TIMESTAMP && kinds[idx] != MESSAGE) {
                stringFormatters[idx] = formatterFactory.createReferenceFormatter(String.class, options);
            }
        }
    }

    /**
     * Writes elements in template order to output; an argument is read only if some placeholder
     * refers to it.
     */
    public void formatLogRecord(
        String loggerName,
        String levelName,
        long timestamp,
        String threadName,
        CharacterSequence message,
        CharacterOutputStream output
    ) {
        int count = kinds.length;
        for (int idx = 0; idx < count; ++idx) {
            switch (kinds[idx]) {
            case TEXT:
                output.write(texts[idx], 0, texts[idx].length());
                break;
            case LEVEL_NAME:
                stringFormatters[idx].format(levelName, output);
                break;
            case TIMESTAMP:
                timestampFormatters[idx].format(timestamp, output);
                break;
            case THREAD_NAME:
                stringFormatters[idx].format(threadName, output);
                break;
            case LOGGER:
                stringFormatters[idx].format(loggerName, output);
                break;
            case MESSAGE:
                // The message is copied raw by its length, with no formatter.
                output.write(message, 0, message.getLength());
                break;
            default:
                // The constructor stores only the six codes above, so reaching this case means
                // kinds holds some other value.
                throw new Error("Unknown element kind: " + kinds[idx]);
            }
        }
    }

}
