/*
 * Persists log regions in LevelDB, one database directory per collection under a root folder, with
 * each row keyed by the region's index as an 8-byte big-endian long and valued by its file name
 * and two offsets. init must run first, since it sets the root and the open options that getDb
 * relies on; start then reopens every directory already under the root, and stop closes them.
 * Databases are opened lazily through getDb and shared in the dbs map, which the bulk methods lock
 * while they walk it. The log header is an ordinary region kept at index -1 in its own collection,
 * so each putLogHeader overwrites the previous one.
 */
package com.github.fentatia.switchboard;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.fusesource.leveldbjni.JniDBFactory;
import org.iq80.leveldb.DB;
import org.iq80.leveldb.DBIterator;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.WriteBatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelDbBasedLogIndex implements LogIndex {
  private static final Logger LOG = LoggerFactory.getLogger(LevelDbBasedLogIndex.class);
  /**
   * Encoded as eight 0xFF bytes, this key sorts after every non-negative key in byte order, which
   * the seek from 0 in getLogHeader depends on.
   */
  private static final int LOG_HEADER_INDEX = -1;
  /**
   * Collection name, and so also the directory name under dbRoot, that holds the header row.
   */
  private static final String LOG_HEADER_COLLECTION = "__LOG_HEADER_COLLECTION__";

  public static final String PROP_DB_ROOT = "dbRoot";
  public static final String DEFAULT_DB_ROOT = "/tmp/switchboard.db";

  /**
   * Open handles by collection name; the concurrent map lets getDb read without a lock, while
   * opening, clear, rename, start and stop synchronize on the map itself.
   */
  private final Map<String, DB> dbs;
  private File dbRoot;
  private Options dbOptions;

  public LevelDbBasedLogIndex() {
    this.dbs = new ConcurrentHashMap<>();
  }

  @Override
  public void putLogHeader(LogRegion logRegion) throws IOException {
    // Only the location fields are copied, so the caller's index is replaced by the fixed header
    // index.
    LogRegion logHeader = new LogRegion(
        LOG_HEADER_INDEX,
        logRegion.getFileName(),
        logRegion.getFileOffset(),
        logRegion.getNextFileOffset());
    putLogRegion(LOG_HEADER_COLLECTION, logHeader);
  }

  @Override
  public LogRegion getLogHeader() throws IOException {
    // Reads at most one row from index -1 inclusive: the seek lands on 0, the header key sorts
    // after it, and its index equals startIndex, so it is kept. If the header collection was never
    // opened, getLogRegions throws instead of this returning null.
    List<LogRegion> regions = getLogRegions(LOG_HEADER_COLLECTION, LOG_HEADER_INDEX, 1, true);
    if (regions.isEmpty()) {
      return null;
    }
    return regions.get(0);
  }

  @Override
  public void putLogRegion(String collection, LogRegion logRegion) throws IOException {
    // Opens the collection on first write, creating its directory; writing the same index again
    // overwrites the row.
    DB db = getDb(collection, true);
    try (WriteBatch wb = db.createWriteBatch()) {
      wb.put(encodeKey(logRegion.getIndex()), encodeValue(logRegion));
      db.write(wb);
    }
  }

  @Override
  public List<LogRegion> getLogRegions(
      String collection,
      long startIndex,
      int count,
      boolean includeStart) throws IOException {
    // Reads never open a database, so an unopened collection is an error here rather than an empty
    // result.
    DB db = getDb(collection, false);
    if (db == null) {
      throw new IOException("No database for " + collection);
    }

    List<LogRegion> logRegions = new ArrayList<>();
    try (DBIterator itr = db.iterator()) {
      // Seeks to the first key at or after startIndex in bytewise order. Big-endian keys sort in
      // numeric order only for non-negative indices, so a negative startIndex seeks from 0; the
      // header's -1 is kept apart in its own collection.
      itr.seek(encodeKey(Math.max(startIndex, 0)));
      // The count is checked before each read, and a dropped start row does not count toward it.
      // Example: rows 3, 4, 5 with startIndex 3, count 2 and includeStart false: 3 is read and
      // dropped, 4 and 5 are kept, then the loop stops.
      while (itr.hasNext()
          && logRegions.size() < count) {
        Map.Entry<byte[], byte[]> next = itr.next();
        LogRegion logRegion = decode(next.getKey(), next.getValue());
        if (logRegion.getIndex() > startIndex
            || (logRegion.getIndex() == startIndex && includeStart)) {
          logRegions.add(logRegion);
        }
      }
    }
    return logRegions;
  }

  @Override
  public LogRegion getHighWaterMark(String collection) throws IOException {
    // Returns the row with the greatest key in byte order, which for non-negative indices is the
    // highest index; null for an unopened or empty collection.
    DB db = getDb(collection, false);
    if (db == null) {
      return null;
    }
    try (DBIterator itr = db.iterator()) {
      itr.seekToLast();
      return itr.hasNext() ? decode(itr.peekNext().getKey(), itr.peekNext().getValue()) : null;
    }
  }

  @Override
  public void clear() throws IOException {
    synchronized (dbs) {
      // Only databases currently held in dbs are affected, the header collection included; each is
      // closed before its directory is removed.
      for (Map.Entry<String, DB> entry : dbs.entrySet()) {
        File dbFile = new File(dbRoot, entry.getKey());
        entry.getValue().close();
        FileUtils.forceDelete(dbFile);
        LOG.info("Deleted {}", dbFile);
      }
      dbs.clear();
    }
  }

  @Override
  public int purgeTo(String collection, long startIndex) throws IOException {
    int changedRows = 0;
    DB db = getDb(collection, false);
    if (db == null) {
      throw new IllegalArgumentException("No db for collection=" + collection);
    }
    // Rows are visited in ascending index order, so the scan stops at the first index not below
    // startIndex. Example: rows 1, 2, 5 with startIndex 3 delete 1 and 2, stop at 5 and return 2.
    // The deletions are applied together, and only if any were found.
    try (WriteBatch wb = db.createWriteBatch();
        DBIterator itr = db.iterator()) {
      itr.seekToFirst();
      while (itr.hasNext()) {
        Map.Entry<byte[], byte[]> next = itr.next();
        LogRegion logRegion = decode(next.getKey(), next.getValue());
        if (logRegion.getIndex() < startIndex) {
          wb.delete(next.getKey());
          changedRows++;
        } else {
          break;
        }
      }
      if (changedRows > 0) {
        db.write(wb);
      }
    }
    return changedRows;
  }

  @Override
  public int rename(String oldFileName, String newFileName) throws IOException {
    int changedRows = 0;
    synchronized (dbs) {
      // Scans every row of every open collection, the header collection included, rewriting
      // matching values under their existing keys; the returned count is summed over all
      // collections.
      for (Map.Entry<String, DB> entry : dbs.entrySet()) {
        DB db = entry.getValue();
        try (WriteBatch wb = db.createWriteBatch();
            DBIterator itr = db.iterator()) {
          itr.seekToFirst();
          while (itr.hasNext()) {
            Map.Entry<byte[], byte[]> next = itr.next();
            LogRegion logRegion = decode(next.getKey(), next.getValue());
            if (logRegion.getFileName().equals(oldFileName)) {
              logRegion.setFileName(newFileName);
              wb.put(next.getKey(), encodeValue(logRegion));
              changedRows++;
            }
          }
          // Each collection's batch is applied as one unit, even when it is empty.
          db.write(wb);
        }
      }
    }
    return changedRows;
  }

  @Override
  public void init(Properties config) {
    // Falls back to DEFAULT_DB_ROOT when the property is absent.
    dbRoot = new File(config.getProperty(PROP_DB_ROOT, DEFAULT_DB_ROOT));
    try {
      FileUtils.forceMkdir(dbRoot);
    } catch (IOException e) {
      throw new IllegalStateException("Could not create " + dbRoot, e);
    }
    this.dbOptions = new Options();
    // Lets getDb open a collection that has no directory yet.
    this.dbOptions.createIfMissing(true);
  }

  @Override
  public Set<String> getCollections() {
    synchronized (dbs) {
      // Returns a copy, so callers can iterate it while collections are opened or closed.
      return new HashSet<>(dbs.keySet());
    }
  }

  @Override
  public void start() throws Exception {
    synchronized (dbs) {
      if (dbRoot != null
          && dbRoot.exists()) {
        File[] dbFiles = dbRoot.listFiles();
        if (dbFiles != null) {
          for (File dbFile : dbFiles) {
            // Every entry under the root is opened as a collection named after that entry.
            getDb(dbFile.getName(), true);
          }
        }
      }
    }
  }

  @Override
  public void stop() throws Exception {
    synchronized (dbs) {
      for (Map.Entry<String, DB> entry : dbs.entrySet()) {
        entry.getValue().close();
        LOG.info("Closed {}", entry.getKey());
      }
      // Files stay on disk; until a write or start reopens a collection, getLogRegions throws for
      // it and getHighWaterMark returns null.
      dbs.clear();
    }
  }

  private DB getDb(String collection, boolean shouldCreate) throws IOException {
    // The unlocked get serves the common case, and the recheck under the lock keeps two threads
    // from opening the same directory twice. With shouldCreate false it returns null for a
    // collection not yet opened, even if its directory exists.
    DB db = dbs.get(collection);
    if (db == null && shouldCreate) {
      synchronized (dbs) {
        db = dbs.get(collection);
        if (db == null) {
          File dbFile = new File(dbRoot, collection);
          db = JniDBFactory.factory.open(dbFile, dbOptions);
          dbs.put(collection, db);
        }
      }
    }
    return db;
  }

  private byte[] encodeKey(long index) throws IOException {
    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      try (DataOutputStream dos = new DataOutputStream(baos)) {
        // Index 1 becomes seven 0x00 bytes then 0x01, so non-negative keys sort numerically in
        // LevelDB's byte order.
        dos.writeLong(index);
        dos.flush();
        return baos.toByteArray();
      }
    }
  }

  private byte[] encodeValue(LogRegion logRegion) throws IOException {
    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      try (DataOutputStream dos = new DataOutputStream(baos)) {
        // writeUTF adds a two-byte length prefix and throws for names whose modified UTF-8 form
        // exceeds 65535 bytes; the field order must match decode.
        dos.writeUTF(logRegion.getFileName());
        dos.writeLong(logRegion.getFileOffset());
        dos.writeLong(logRegion.getNextFileOffset());
        dos.flush();
        return baos.toByteArray();
      }
    }
  }

  private LogRegion decode(byte[] key, byte[] value) throws IOException {
    LogRegion logRegion = new LogRegion();
    try (ByteArrayInputStream bais = new ByteArrayInputStream(key);
        DataInputStream dis = new DataInputStream(bais)) {
      // The index comes from the key and the remaining fields from the value, mirroring encodeKey
      // and encodeValue.
      logRegion.setIndex(dis.readLong());
    }
    try (ByteArrayInputStream bais = new ByteArrayInputStream(value);
        DataInputStream dis = new DataInputStream(bais)) {
      logRegion.setFileName(dis.readUTF());
      logRegion.setFileOffset(dis.readLong());
      logRegion.setNextFileOffset(dis.readLong());
    }
    return logRegion;
  }
}
