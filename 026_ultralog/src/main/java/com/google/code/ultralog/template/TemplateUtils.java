/*
 * Parses a template string into a Template in one left-to-right scan. Each "${" is closed by the
 * first following "}", text between placeholders becomes Text elements, and empty text is skipped.
 */
package com.google.code.ultralog.template;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for templates. It cannot be instantiated.
 */
public class TemplateUtils {

    /**
     * Splits a template into literal text and ${name[:options]} placeholders. The options start
     * after the first colon and end at the closing brace.
     */
    public static Template parseTemplate(String template) {
        if (null == template) {
            throw new IllegalArgumentException("Template is null");
        }

        List<Template.Element> elements = new ArrayList<Template.Element>();
        int position = 0;
        // "a${1}b" yields Text "a", Placeholder "1" with empty options, then Text "b". A "$" not
        // followed by "{" stays in the text.
        for (int start; (start = template.indexOf("${", position)) >= 0;) {
            int end = template.indexOf('}', start + 2);
            if (end < 0) {
                throw new IllegalArgumentException("Unclosed placeholder at " + start + ": " + template);
            }
            if (start > position) {
                elements.add(new Template.Text(template.substring(position, start)));
            }
            String placeholder = template.substring(start + 2, end);
            // Only the first colon splits, so "${1:T%H:%i}" gives name "1" and options "T%H:%i".
            int colon = placeholder.indexOf(':');
            if (colon < 0) {
                elements.add(new Template.Placeholder(placeholder, ""));
            } else {
                elements.add(new Template.Placeholder(placeholder.substring(0, colon), placeholder.substring(colon + 1)));
            }
            position = end + 1;
        }
        if (position < template.length()) {
            elements.add(new Template.Text(template.substring(position)));
        }

        return new Template(elements.toArray(new Template.Element[elements.size()]));
    }

    /**
     * Throws even when the constructor is reached through reflection.
     */
    private TemplateUtils() {
        throw new Error("Do not instantiate me");
    }

}
