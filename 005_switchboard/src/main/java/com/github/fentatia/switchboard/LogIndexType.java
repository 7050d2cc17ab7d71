/*
 * Each constant holds an implementation's class name; create instantiates it reflectively through
 * its no-argument constructor, calls init with the given properties, and wraps any failure in
 * IllegalStateException.
 */
package com.github.fentatia.switchboard;

import java.util.Properties;

/**
 * Log index factory.
 */
public enum LogIndexType {
  MEMORY(MemoryBasedLogIndex.class.getCanonicalName()),
  JDBC(JdbcBasedLogIndex.class.getCanonicalName());

  private final String className;

  LogIndexType(String className) {
    this.className = className;
  }

  public LogIndex create(Properties config) {
    try {
      LogIndex logIndex = (LogIndex) Class.forName(className).newInstance();
      logIndex.init(config);
      return logIndex;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
