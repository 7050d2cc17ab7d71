package com.github.fentatia.switchboard;

import com.github.shyiko.mysql.binlog.BinaryLogFileReader;
import com.github.shyiko.mysql.binlog.event.ByteArrayEventData;
import com.github.shyiko.mysql.binlog.event.Event;
import com.github.shyiko.mysql.binlog.event.EventType;
import com.github.shyiko.mysql.binlog.event.IntVarEventData;
import com.github.shyiko.mysql.binlog.event.MariadbGtidEventData;
import com.github.shyiko.mysql.binlog.event.QueryEventData;
import com.github.shyiko.mysql.binlog.event.deserialization.AbstractRowsEventDataDeserializer;
import com.github.shyiko.mysql.binlog.event.deserialization.ByteArrayEventDataDeserializer;
import com.github.shyiko.mysql.binlog.event.deserialization.EventDeserializer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads a MySQL binary log in statement format from a stream (the 4-byte magic and the format
 * description event first, then the events of the regions) and runs its statements on the target,
 * in the database each was run in on the source, with the source's time, insert id, random seeds
 * and user variables, one transaction per transaction of the log. A statement that fails is logged
 * and skipped.
 */
public class MysqlReplicationApplier implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(MysqlReplicationApplier.class);
  private static final int LAST_INSERT_ID_EVENT = 1;
  private static final int INSERT_ID_EVENT = 2;
  private static final int REAL_RESULT = 1;
  private static final int INT_RESULT = 2;
  private static final int DECIMAL_RESULT = 4;
  private static final int UNSIGNED_FLAG = 1;

  private final InputStream inputStream;
  private final DataSource dataSource;
  private final AtomicBoolean isShutdown;

  public MysqlReplicationApplier(InputStream inputStream, DataSource dataSource) {
    this.inputStream = inputStream;
    this.dataSource = dataSource;
    this.isShutdown = new AtomicBoolean(false);
  }

  public void shutdown() {
    if (!isShutdown.getAndSet(true)) {
      LOG.info("Shut down replication applier");
    }
  }

  @Override
  public void run() {
    try (Connection conn = dataSource.getConnection()) {
      // Blocks until the log header (magic bytes and format description) has come.
      EventDeserializer deserializer = new EventDeserializer();
      // The library does not read these two; apply() takes their bytes.
      deserializer.setEventDataDeserializer(EventType.RAND, new ByteArrayEventDataDeserializer());
      deserializer.setEventDataDeserializer(EventType.USER_VAR, new ByteArrayEventDataDeserializer());
      BinaryLogFileReader reader = new BinaryLogFileReader(inputStream, deserializer);
      Event event;
      while (!isShutdown.get() && (event = reader.readEvent()) != null) {
        apply(conn, event);
      }
    } catch (Exception e) {
      if (!isShutdown.get()) {
        LOG.error("Replication stopped", e);
      }
    }
  }

  private void apply(Connection conn, Event event) throws SQLException {
    EventType type = event.getHeader().getEventType();
    if (type == EventType.MARIADB_GTID) {
      // A group that is not a single statement is a transaction, ended by XID or COMMIT.
      MariadbGtidEventData gtid = event.getData();
      conn.setAutoCommit((gtid.getFlags() & MariadbGtidEventData.FL_STANDALONE) != 0);
    } else if (type == EventType.XID) {
      commit(conn);
    } else if (type == EventType.INTVAR) {
      IntVarEventData intVar = event.getData();
      if (intVar.getType() == INSERT_ID_EVENT) {
        set(conn, "SET INSERT_ID = ?", intVar.getValue());
      } else if (intVar.getType() == LAST_INSERT_ID_EVENT) {
        set(conn, "SET LAST_INSERT_ID = ?", intVar.getValue());
      }
    } else if (type == EventType.RAND) {
      // The seeds of RAND() in the next statement.
      ByteBuffer seeds = bytes(event);
      try (PreparedStatement stmt = conn.prepareStatement("SET @@rand_seed1 = ?, @@rand_seed2 = ?")) {
        stmt.setLong(1, seeds.getLong());
        stmt.setLong(2, seeds.getLong());
        stmt.execute();
      }
    } else if (type == EventType.USER_VAR) {
      setUserVariable(conn, bytes(event));
    } else if (type == EventType.QUERY) {
      QueryEventData query = event.getData();
      String sql = query.getSql();
      if (sql.equals("BEGIN")) {
        conn.setAutoCommit(false);
      } else if (sql.equals("COMMIT")) {
        commit(conn);
      } else if (sql.equals("ROLLBACK")) {
        conn.rollback();
        conn.setAutoCommit(true);
      } else {
        execute(conn, query.getDatabase(), sql, event.getHeader().getTimestamp());
      }
    }
  }

  private void execute(Connection conn, String database, String sql, long timestamp) {
    try {
      if (database != null && !database.isEmpty() && !database.equals(conn.getCatalog())) {
        try {
          conn.setCatalog(database);
        } catch (SQLException e) {
          // CREATE DATABASE runs in the database it creates.
          LOG.debug("No database {} yet", database);
        }
      }
      set(conn, "SET TIMESTAMP = ?", timestamp / 1000);
      try (Statement stmt = conn.createStatement()) {
        stmt.execute(sql);
      }
      LOG.debug("Applied {}: {}", database, sql);
    } catch (SQLException e) {
      LOG.error("Could not apply {}: {}", database, sql, e);
    }
  }

  /**
   * A user variable that the next statement reads: name length (4), name, null flag (1), then value
   * type (1), charset (4), value length (4), value and flags (1).
   */
  private static void setUserVariable(Connection conn, ByteBuffer data) throws SQLException {
    byte[] name = new byte[data.getInt()];
    data.get(name);
    String variable = "SET @`" + new String(name, StandardCharsets.UTF_8).replace("`", "``") + "` = ";
    String expression = "?";
    Object value = null;
    if (data.get() == 0) {
      int valueType = data.get();
      int charset = data.getInt();
      byte[] bytes = new byte[data.getInt()];
      data.get(bytes);
      ByteBuffer number = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      if (valueType == REAL_RESULT) {
        value = number.getDouble();
      } else if (valueType == INT_RESULT) {
        long n = number.getLong();
        boolean unsigned = data.hasRemaining() && (data.get() & UNSIGNED_FLAG) != 0;
        value = unsigned ? new BigDecimal(Long.toUnsignedString(n)) : n;
      } else if (valueType == DECIMAL_RESULT) {
        // Precision, scale, then the decimal in binary.
        value = AbstractRowsEventDataDeserializer.asBigDecimal(
            bytes[0], bytes[1], Arrays.copyOfRange(bytes, 2, bytes.length));
      } else {
        value = bytes;
        try (PreparedStatement stmt = conn.prepareStatement(
            "SELECT CHARACTER_SET_NAME, COLLATION_NAME FROM information_schema.COLLATIONS WHERE ID = ?")) {
          stmt.setInt(1, charset);
          ResultSet rset = stmt.executeQuery();
          if (rset.next()) {
            expression = "CONVERT(? USING " + rset.getString(1) + ") COLLATE " + rset.getString(2);
          }
        }
      }
    }
    try (PreparedStatement stmt = conn.prepareStatement(variable + expression)) {
      stmt.setObject(1, value);
      stmt.execute();
    }
  }

  private static ByteBuffer bytes(Event event) {
    return ByteBuffer.wrap(((ByteArrayEventData) event.getData()).getData()).order(ByteOrder.LITTLE_ENDIAN);
  }

  private static void commit(Connection conn) throws SQLException {
    if (!conn.getAutoCommit()) {
      conn.commit();
      conn.setAutoCommit(true);
    }
  }

  private static void set(Connection conn, String sql, long value) throws SQLException {
    try (PreparedStatement stmt = conn.prepareStatement(sql)) {
      stmt.setLong(1, value);
      stmt.execute();
    }
  }
}
