/*
 * A type with no methods; implementers owe it nothing at all.
 */
package com.google.code.http4j;

public interface Header {
}
