/*
 * Holds one field name, set only by the constructor and read through its getter.
 */
package com.google.code.gson.parser;

public class JsonField {
    private String name;

    public String getName() {
        return name;
    }

    public JsonField(String name) {
        this.name = name;
    }
}
