package com.github.fentatia.switchboard;

import io.dropwizard.lifecycle.Managed;

import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Index regions in the log here.
 */
public interface LogIndex extends Managed {

  /**
   * Store a new "log header", replacing an old one.
   */
  void putLogHeader(LogRegion logRegion) throws IOException;

  /**
   * Retrieve most recent log header.
   */
  LogRegion getLogHeader() throws IOException;

  /**
   * Store a new log region in the specified collection.
   */
  void putLogRegion(String collection, LogRegion logRegion) throws IOException;

  /**
   * Retrieve tracked log regions for the specified collection.
   */
  List<LogRegion> getLogRegions(
      String collection, long startIndex, int count, boolean includeStart) throws IOException;

  /**
   * Highest index and the location in the log that it corresponds to.
   */
  LogRegion getHighWaterMark(String collection) throws IOException;

  /**
   * Delete all log indices.
   */
  void clear() throws IOException;

  /**
   * Delete all log indices prior to the supplied index, returning the number of rows deleted.
   */
  int purgeTo(String collection, long startIndex) throws IOException;

  /**
   * Rename log file as reflected in the index.
   */
  int rename(String oldFileName, String newFileName) throws IOException;

  /**
   * Reads implementation settings. LogIndexType.create calls it once, right after construction and
   * before returning the index.
   */
  void init(Properties config);

  /**
   * Names of the collections the index currently knows about.
   */
  Set<String> getCollections();
}
