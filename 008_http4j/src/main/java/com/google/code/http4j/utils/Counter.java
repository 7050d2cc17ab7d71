/*
 * A numeric counter that can be read, added to and reset.
 */
package com.google.code.http4j.utils;

public interface Counter<T extends Number> {
	
	public T get();
	
	public T addAndGet(T value);
	
	public void reset();
	
}
