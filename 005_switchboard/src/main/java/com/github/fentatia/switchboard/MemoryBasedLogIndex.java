/*
 * Stores regions in a concurrent map of skip-list maps keyed by region index, so reads walk each
 * collection in index order. Every region goes in and comes out as a copy, so callers never hold
 * the stored objects; only rename edits them in place. The header is an ordinary entry in a
 * reserved collection, so collection-wide operations see it too.
 */
package com.github.fentatia.switchboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Keeps the index in memory, one sorted map per collection; the header is kept like the other
 * index types keep it, at index -1 of its own collection. Nothing survives a restart.
 */
public class MemoryBasedLogIndex implements LogIndex {
  private static final int LOG_HEADER_INDEX = -1;
  private static final String LOG_HEADER_COLLECTION = "__LOG_HEADER_COLLECTION__";

  private final ConcurrentMap<String, NavigableMap<Long, LogRegion>> collections =
      new ConcurrentHashMap<>();

  @Override
  public void putLogHeader(LogRegion logRegion) throws IOException {
    // The caller's index is replaced, so a header put at index 7 reads back at -1, and a second
    // put overwrites the first.
    putLogRegion(LOG_HEADER_COLLECTION, new LogRegion(LOG_HEADER_INDEX,
        logRegion.getFileName(), logRegion.getFileOffset(), logRegion.getNextFileOffset()));
  }

  @Override
  public LogRegion getLogHeader() throws IOException {
    List<LogRegion> regions = getLogRegions(LOG_HEADER_COLLECTION, LOG_HEADER_INDEX, 1, true);
    return regions.isEmpty() ? null : regions.get(0);
  }

  @Override
  public void putLogRegion(String collection, LogRegion logRegion) throws IOException {
    // A region put at an index already present replaces the old one.
    collections.computeIfAbsent(collection, c -> new ConcurrentSkipListMap<>())
        .put(logRegion.getIndex(), copy(logRegion));
  }

  @Override
  public List<LogRegion> getLogRegions(
      String collection, long startIndex, int count, boolean includeStart) throws IOException {
    List<LogRegion> logRegions = new ArrayList<>();
    NavigableMap<Long, LogRegion> regions = collections.get(collection);
    if (regions != null) {
      // tailMap gives the regions above startIndex, or from it on when includeStart is set. With
      // 0, 1 and 5 stored, an exclusive start of 0 yields 1 and 5. The loop stops once count are
      // taken, so a count of 0 returns an empty list.
      for (LogRegion logRegion : regions.tailMap(startIndex, includeStart).values()) {
        if (logRegions.size() >= count) {
          break;
        }
        logRegions.add(copy(logRegion));
      }
    }
    return logRegions;
  }

  @Override
  public LogRegion getHighWaterMark(String collection) throws IOException {
    NavigableMap<Long, LogRegion> regions = collections.get(collection);
    // The highest index wins; an unknown or emptied collection gives null.
    Map.Entry<Long, LogRegion> last = regions == null ? null : regions.lastEntry();
    return last == null ? null : copy(last.getValue());
  }

  @Override
  public void clear() throws IOException {
    collections.clear();
  }

  @Override
  public int purgeTo(String collection, long startIndex) throws IOException {
    NavigableMap<Long, LogRegion> regions = collections.get(collection);
    if (regions == null) {
      return 0;
    }
    // headMap is a live view of the indexes below startIndex, so clearing it removes them from the
    // collection. purgeTo 5 over 0, 1 and 5 removes two.
    Map<Long, LogRegion> purged = regions.headMap(startIndex, false);
    int count = purged.size();
    purged.clear();
    return count;
  }

  @Override
  public int rename(String oldFileName, String newFileName) throws IOException {
    int count = 0;
    // This also walks the header collection, so a header in the old file is renamed too.
    for (NavigableMap<Long, LogRegion> regions : collections.values()) {
      for (LogRegion logRegion : regions.values()) {
        if (logRegion.getFileName().equals(oldFileName)) {
          logRegion.setFileName(newFileName);
          count++;
        }
      }
    }
    return count;
  }

  @Override
  public void init(Properties config) {
  }

  @Override
  public Set<String> getCollections() {
    // A snapshot, which also holds the reserved header collection once a header is stored.
    return new HashSet<>(collections.keySet());
  }

  @Override
  public void start() throws Exception {
  }

  @Override
  public void stop() throws Exception {
  }

  private static LogRegion copy(LogRegion logRegion) {
    return new LogRegion(logRegion.getIndex(), logRegion.getFileName(),
        logRegion.getFileOffset(), logRegion.getNextFileOffset());
  }
}
