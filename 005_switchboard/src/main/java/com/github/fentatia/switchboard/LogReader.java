/*
 * Reads byte ranges of log files and caches them, with one Guava loading cache per file name,
 * created on first use. read looks the region up in its file's cache, and the loader fetches the
 * bytes from disk on a miss; invalidate empties every cache but keeps them registered.
 */
package com.github.fentatia.switchboard;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Log reader capable of reading individual log regions.
 *
 * Stores a cache to avoid excess file IO.
 */
public class LogReader {
  /**
   * The limit applies to each file's cache separately, so the total held grows with the number of
   * files.
   */
  private static final int MAXIMUM_CACHE_SIZE = 100;
  private static final int EXPIRE_TIME = 10;
  private static final TimeUnit EXPIRE_TIME_UNIT = TimeUnit.MINUTES;

  private final Map<String, LoadingCache<LogRegion, byte[]>> fileCaches;

  public LogReader() {
    this.fileCaches = new ConcurrentHashMap<>();
  }

  public byte[] read(LogRegion logRegion) throws Exception {
    return getCache(logRegion.getFileName()).get(logRegion);
  }

  public void invalidate() {
    synchronized (fileCaches) {
      for (Map.Entry<String, LoadingCache<LogRegion, byte[]>> entry : fileCaches.entrySet()) {
        entry.getValue().invalidateAll();
      }
    }
  }

  private LoadingCache<LogRegion, byte[]> getCache(String fileName) {
    // Double-checked so that concurrent first reads of one file share a single cache.
    LoadingCache<LogRegion, byte[]> fileCache = fileCaches.get(fileName);
    if (fileCache == null) {
      synchronized (fileCaches) {
        fileCache = fileCaches.get(fileName);
        if (fileCache == null) {
          fileCache = CacheBuilder.newBuilder()
              .maximumSize(MAXIMUM_CACHE_SIZE)
              .expireAfterWrite(EXPIRE_TIME, EXPIRE_TIME_UNIT)
              .build(new LogRegionCacheLoader());
          fileCaches.put(fileName, fileCache);
        }
      }
    }
    return fileCache;
  }

  private static class LogRegionCacheLoader extends CacheLoader<LogRegion, byte[]> {
    @Override
    public byte[] load(LogRegion logRegion) throws Exception {
      // Blocking read of the region from the log file
      byte[] entry = new byte[(int) (logRegion.getNextFileOffset() - logRegion.getFileOffset())];
      FileInputStream fis = new FileInputStream(logRegion.getFileName());
      try {
        long bytesSkipped = fis.skip(logRegion.getFileOffset());
        if (bytesSkipped != logRegion.getFileOffset()) {
          throw new IOException("Could not read " + logRegion);
        }
        // A single read must fill the array; a short skip or read raises IOException, which the
        // cache wraps before it reaches read's caller.
        int bytesRead = fis.read(entry);
        if (bytesRead != entry.length) {
          throw new IOException("Could not read " + logRegion);
        }
        return entry;
      } finally {
        fis.close();
      }
    }
  }
}
