/*
 * Runs one scenario over the memory, JDBC and LevelDB index types, so all three must agree on
 * header handling, range reads, high-water marks, renames and purges.
 */
package com.github.fentatia.switchboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Properties;

import org.fusesource.leveldbjni.JniDBFactory;
import org.iq80.leveldb.Options;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogIndexTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void memory() throws Exception {
    check(LogIndexType.MEMORY.create(new Properties()));
  }

  /** On the target MariaDB (-Dswitchboard.target, default 127.0.0.1:3308). */
  @Test
  public void jdbc() throws Exception {
    // Needs a reachable MariaDB with these credentials; the index database is created on first
    // connect if it does not exist.
    Properties config = new Properties();
    config.setProperty(JdbcBasedLogIndex.PROP_JDBC_CONNECTION_STRING, "jdbc:mysql://"
        + System.getProperty("switchboard.target", "127.0.0.1:3308")
        + "/switchboard_index_test?createDatabaseIfNotExist=true");
    config.setProperty(JdbcBasedLogIndex.PROP_JDBC_DRIVER_CLASS, "com.mysql.jdbc.Driver");
    config.setProperty(JdbcBasedLogIndex.PROP_JDBC_USER, System.getProperty("switchboard.user", "switchboard"));
    config.setProperty(JdbcBasedLogIndex.PROP_JDBC_PASSWORD, System.getProperty("switchboard.password", "switchboard"));
    check(LogIndexType.JDBC.create(config));
  }

  @Test
  public void levelDb() throws Exception {
    try {
      // Opening and closing a throwaway database shows whether the native library loads. If it
      // does not, the test is reported as skipped, not failed.
      JniDBFactory.factory.open(folder.newFolder(), new Options()).close();
    } catch (Throwable e) {
      Assume.assumeNoException("LevelDB natives do not load on this machine, test skipped", e);
    }
    LogIndex index = new LevelDbBasedLogIndex();
    Properties config = new Properties();
    config.setProperty(LevelDbBasedLogIndex.PROP_DB_ROOT, folder.newFolder().getPath());
    index.init(config);
    check(index);
  }

  private static void check(LogIndex index) throws Exception {
    index.start();
    try {
      // A persistent index may keep data from an earlier run, so the scenario starts empty.
      index.clear();
      LogRegion r0 = new LogRegion(0, "a.log", 10, 20);
      LogRegion r1 = new LogRegion(1, "a.log", 20, 30);
      LogRegion r5 = new LogRegion(5, "b.log", 4, 9);
      index.putLogHeader(new LogRegion(7, "a.log", 0, 10));
      for (LogRegion region : Arrays.asList(r0, r1, r5)) {
        index.putLogRegion("db1", region);
      }
      index.putLogRegion("db2", new LogRegion(3, "a.log", 30, 40));

      // The header was put at index 7 but is expected back at -1.
      assertEquals(new LogRegion(-1, "a.log", 0, 10), index.getLogHeader());
      assertEquals(Arrays.asList(r1, r5), index.getLogRegions("db1", 0, 10, false));
      // An exclusive start of -1 still reaches index 0.
      assertEquals(Arrays.asList(r0, r1, r5), index.getLogRegions("db1", -1, 10, false));
      // With the start included, a count of 2 cuts the list after r1.
      assertEquals(Arrays.asList(r0, r1), index.getLogRegions("db1", 0, 2, true));
      assertEquals(r5, index.getHighWaterMark("db1"));
      // This uses containsAll, not equals, because a stored header may add its own collection.
      assertTrue(index.getCollections().containsAll(Arrays.asList("db1", "db2")));

      // The header and the regions of every collection in a.log.
      assertEquals(4, index.rename("a.log", "c.log"));
      assertEquals("c.log", index.getLogRegions("db2", 3, 1, true).get(0).getFileName());
      assertEquals("c.log", index.getLogHeader().getFileName());

      // Indexes 0 and 1 lie below 5, and db2 is left untouched.
      assertEquals(2, index.purgeTo("db1", 5));
      assertEquals(Arrays.asList(r5), index.getLogRegions("db1", 0, 10, true));
      assertEquals(new LogRegion(3, "c.log", 30, 40), index.getHighWaterMark("db2"));

      index.clear();
      assertTrue(index.getCollections().isEmpty());
    } finally {
      // Stops the index even when an assertion fails.
      index.stop();
    }
  }
}
