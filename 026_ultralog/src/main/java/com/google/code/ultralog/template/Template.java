package com.google.code.ultralog.template;

/**
 * Parsed template: literal text and ${name[:options]} placeholders, in order.
 */
public class Template {

    private final Element[] elements;

    public Template(Element[] elements) {
        if (null == elements) {
            throw new IllegalArgumentException("Elements is null");
        }

        this.elements = elements.clone();
    }

    public int getElementCount() {
        return elements.length;
    }

    public Element getElementAt(int index) {
        return elements[index];
    }

    /**
     * Part of a template.
     */
    public interface Element {
    }

    /**
     * Text written as is.
     */
    public static class Text implements Element {

        private final String text;

        public Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

    }

    /**
     * Placeholder ${name} or ${name:options}; options are empty when not given.
     */
    public static class Placeholder implements Element {

        private final String name;

        private final String options;

        public Placeholder(String name, String options) {
            this.name = name;
            this.options = options;
        }

        public String getName() {
            return name;
        }

        public String getOptions() {
            return options;
        }

    }

}
