/*
 * Drives whole replicators against two live MariaDB servers. An in-process HTTP server plays the
 * log server: it answers from a memory index, then connects to the sink address named in the
 * request and pushes the regions' bytes as one length-prefixed frame. The main test builds each
 * region by running statements on the source and noting the binary log offsets before and after,
 * then waits for the target's rows. Two smaller tests cover a puller blocked on bytes that never
 * come and the host flag on the command line.
 */
package com.github.fentatia.switchboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;

/**
 * Statements run on the source MariaDB (-Dswitchboard.source, default 127.0.0.1:3307, with binary
 * logging in statement format) reach the target (-Dswitchboard.target, 127.0.0.1:3308). The test
 * does the log server's part: each region is the stretch of the source's binary log that its
 * statements wrote.
 */
public class MysqlReplicatorTest {
  private static final String SOURCE = System.getProperty("switchboard.source", "127.0.0.1:3307");
  private static final String TARGET = System.getProperty("switchboard.target", "127.0.0.1:3308");
  private static final String USER = System.getProperty("switchboard.user", "switchboard");
  private static final String PASSWORD = System.getProperty("switchboard.password", "switchboard");

  /**
   * Shared between addRegion, which fills it, and the HTTP handler, which answers from it.
   */
  private final LogIndex index = new MemoryBasedLogIndex();
  private final LogReader reader = new LogReader();
  private HttpServer logServer;
  private final List<MysqlReplicator> replicators = new ArrayList<>();
  /**
   * The directory of the source's binary log files. Regions name files in it by full path, so
   * LogReader must be able to open them from this machine.
   */
  private String binlogDir;

  @Test
  public void replicatesTwoDatabasesAndResumesAfterLastIndex() throws Exception {
    try (Connection source = connect(SOURCE); Connection target = connect(TARGET)) {
      // Both servers get the same empty schema first, because only statements run later are
      // carried over.
      for (Connection conn : new Connection[] {source, target}) {
        for (String db : new String[] {"sbtest_a", "sbtest_b"}) {
          run(conn, "DROP DATABASE IF EXISTS " + db, "CREATE DATABASE " + db,
              "CREATE TABLE " + db + ".t (id INT PRIMARY KEY, n INT)");
        }
      }
      binlogDir = new File(query(source, "SELECT @@log_bin_basename", 1)).getParent();
      String file = query(source, "SHOW MASTER STATUS", 1);
      // The first event of the current file is the format description. Its End_log_pos is where
      // the 4-byte magic and that event end, and that range is the header region.
      try (PreparedStatement stmt = source.prepareStatement("SHOW BINLOG EVENTS IN ? LIMIT 1")) {
        stmt.setString(1, file);
        ResultSet rset = stmt.executeQuery();
        rset.next();
        index.putLogHeader(new LogRegion(-1, new File(binlogDir, file).getPath(), 0, rset.getLong("End_log_pos")));
      }
      startLogServer();

      // Inserting 1=1 and 2=2, turning 2 into 20 and deleting 1 should leave the target at 2=20.
      addRegion(source, "sbtest_a", 0, "INSERT INTO t VALUES (1, 1), (2, 2)",
          "UPDATE t SET n = n * 10 WHERE id = 2", "DELETE FROM t WHERE id = 1");
      // A user variable and RAND() take the source's values.
      addRegion(source, "sbtest_b", 1, "SET @n = 7", "INSERT INTO t VALUES (7, @n), (8, FLOOR(RAND() * 1000000))");
      start(-1, "sbtest_a", "sbtest_b");
      awaitRows(target, "sbtest_a", "2=20");
      // The RAND() value cannot be known in advance, so the expected rows are read back from the
      // source.
      awaitRows(target, "sbtest_b", query(source, "SELECT GROUP_CONCAT(id, '=', n ORDER BY id) FROM sbtest_b.t", 1));
      addRegion(source, "sbtest_a", 2, "UPDATE t SET n = n + 1");
      awaitRows(target, "sbtest_a", "2=21");

      // Region 3 is written while nothing replicates. Restarting after index 2 must apply only
      // that region, giving 21 + 100 = 121; replaying region 2 as well would give 122.
      shutdown();
      addRegion(source, "sbtest_a", 3, "UPDATE t SET n = n + 100");
      start(2, "sbtest_a");
      awaitRows(target, "sbtest_a", "2=121");
    }
  }

  /** An answer whose bytes never come: shutdown() still ends the puller that waits for them. */
  @Test
  public void pullerEndsOnShutdownWhileWaiting() throws Exception {
    // The header names a file that does not exist. The handler sends its JSON answer, then fails
    // to read the bytes and never pushes them.
    index.putLogHeader(new LogRegion(-1, "missing.log", 0, 10));
    startLogServer();
    LogPuller puller =
        new LogPuller(logServer.getAddress(), new InetSocketAddress(InetAddress.getLoopbackAddress(), 1), "db", -1);
    Thread thread = new Thread(puller);
    thread.start();
    // Polls for up to 5 s until the puller thread blocks in a wait.
    for (int i = 0; i < 500 && thread.getState() != Thread.State.WAITING; i++) {
      Thread.sleep(10);
    }
    puller.shutdown();
    thread.join(5000);
    assertFalse(thread.isAlive());
  }

  /** The target host given with its short flag, as the MySQL client takes it. */
  @Test
  public void mainTakesTheHostFromItsShortFlag() throws Exception {
    // Runs main in a fresh JVM on this classpath; a sink port of 0 keeps it off any fixed port.
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), MysqlReplicator.class.getName(),
        "-h", "127.0.0.2", "--sinkPort", "0", "127.0.0.1:1", "db").redirectErrorStream(true).start();
    try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
      String line;
      do {
        line = output.readLine();
      } while (line != null && !line.contains("Started"));
      // The started line must show the host given by -h, with the default port 3306.
      assertTrue(line, line != null && line.contains("jdbcString=jdbc:mysql://127.0.0.2:3306"));
    } finally {
      process.destroy();
    }
  }

  @After
  public void shutdown() throws Exception {
    for (MysqlReplicator replicator : replicators) {
      replicator.shutdown();
    }
    replicators.clear();
  }

  @After
  public void stopLogServer() {
    if (logServer != null) {
      logServer.stop(0);
    }
  }

  /** All databases name one sink port, as MysqlReplicator.main does. */
  private void start(long lastIndex, String... databases) throws Exception {
    int sinkPort;
    // Binds port 0 to learn a free port, then releases it. Every database is given this one port,
    // and a receiver that finds it taken moves on to the next free port.
    try (ServerSocket free = new ServerSocket(0)) {
      sinkPort = free.getLocalPort();
    }
    for (String database : databases) {
      MysqlReplicator replicator = new MysqlReplicator(database, logServer.getAddress(),
          new InetSocketAddress(InetAddress.getLoopbackAddress(), sinkPort), "jdbc:mysql://" + TARGET, USER, PASSWORD,
          lastIndex);
      replicator.start();
      replicators.add(replicator);
    }
  }

  /** Runs the statements in the database and adds the log they wrote as a region. */
  private void addRegion(Connection source, String db, long regionIndex, String... statements) throws Exception {
    // The statements must run in the database so that their log events carry its name.
    source.setCatalog(db);
    // Column 2 of SHOW MASTER STATUS is the current log position and column 1 is the file. The
    // positions before and after the statements bound the region.
    long start = Long.parseLong(query(source, "SHOW MASTER STATUS", 2));
    run(source, statements);
    String file = query(source, "SHOW MASTER STATUS", 1);
    long end = Long.parseLong(query(source, "SHOW MASTER STATUS", 2));
    index.putLogRegion(db, new LogRegion(regionIndex, new File(binlogDir, file).getPath(), start, end));
  }

  /** Answers as the log server does, and pushes the regions' bytes in one frame. */
  private void startLogServer() throws IOException {
    logServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // A cached pool lets the handler serve several pullers at once.
    logServer.setExecutor(Executors.newCachedThreadPool());
    logServer.createContext("/log/", exchange -> {
      // A path such as /log/sbtest_a/2 splits into an empty string, log, the collection and the
      // last index, while /log/metadata puts metadata at index 2.
      String[] path = exchange.getRequestURI().getPath().split("/");
      // The query is taken to be target=host:port, the sink to push to.
      String sink = exchange.getRequestURI().getQuery().substring("target=".length());
      try {
        List<LogRegion> regions = path[2].equals("metadata")
            ? Collections.singletonList(index.getLogHeader())
            : index.getLogRegions(path[2], Long.parseLong(path[3]), 10, false);
        if (regions.isEmpty()) {
          exchange.sendResponseHeaders(204, -1);
          exchange.close();
          return;
        }
        LogRegionResponse response = new LogRegionResponse();
        response.setLogRegions(regions);
        byte[] json = new ObjectMapper().writeValueAsBytes(response);
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        // The JSON answer is complete and closed before any bytes go to the sink.
        exchange.close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (LogRegion region : regions) {
          bytes.write(reader.read(region));
        }
        int colon = sink.lastIndexOf(':');
        try (Socket socket = new Socket(sink.substring(0, colon), Integer.parseInt(sink.substring(colon + 1)))) {
          DataOutputStream out = new DataOutputStream(socket.getOutputStream());
          // One frame: a 4-byte big-endian length, then the bytes of all regions back to back.
          out.writeInt(bytes.size());
          bytes.writeTo(out);
          out.flush();
        }
      } catch (Exception e) {
        throw new IOException(e);
      }
    });
    logServer.start();
  }

  private static void awaitRows(Connection target, String db, String expected) throws Exception {
    String rows = null;
    // Polls up to 200 times, 100 ms apart, which is about 20 s. GROUP_CONCAT gives id=n pairs in
    // id order, for example 2=20, or null for an empty table.
    for (int i = 0; i < 200 && !expected.equals(rows); i++) {
      Thread.sleep(100);
      rows = query(target, "SELECT GROUP_CONCAT(id, '=', n ORDER BY id) FROM " + db + ".t", 1);
    }
    assertEquals(expected, rows);
  }

  private static Connection connect(String hostPort) throws SQLException {
    return DriverManager.getConnection("jdbc:mysql://" + hostPort, USER, PASSWORD);
  }

  private static void run(Connection conn, String... statements) throws SQLException {
    try (Statement stmt = conn.createStatement()) {
      for (String sql : statements) {
        stmt.execute(sql);
      }
    }
  }

  private static String query(Connection conn, String sql, int column) throws SQLException {
    try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(sql)) {
      return rset.next() ? rset.getString(column) : null;
    }
  }
}
