/*
 * An empty type with no methods, so implementers owe it nothing.
 */
package com.google.code.http4j.utils;

public interface Timer {
}
