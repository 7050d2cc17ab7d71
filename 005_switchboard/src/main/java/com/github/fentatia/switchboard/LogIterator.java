/*
 * Base for endless log iterators: hasNext always reports true, subclasses supply next, and remove
 * always throws.
 */
package com.github.fentatia.switchboard;

import java.util.Iterator;

public abstract class LogIterator<T> implements Iterator<T> {

  @Override
  public boolean hasNext() {
    return true;
  }

  @Override
  public abstract T next();

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Log is immutable");
  }
}
