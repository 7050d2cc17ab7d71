/*
 * Callback taking one value whose handler may throw IOException; usable as a lambda.
 */
package com.google.code.gson;

import java.io.IOException;

@FunctionalInterface
public interface JsonConsumer<T> {

    void accept(T jsonWriter) throws IOException;
}
