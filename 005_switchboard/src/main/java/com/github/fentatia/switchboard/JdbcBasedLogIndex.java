/*
 * Keeps log regions as rows in one relational table keyed by collection and index, reached through
 * a pooled JDBC data source. init must read the configuration before start loads the driver,
 * builds the pool and creates the table. Each data method then borrows its own pooled connection
 * for the call, and stop closes the pool. The log header is an ordinary row under a fixed
 * collection name and index. SQL errors are logged and swallowed, so callers see an empty list or
 * set, null, or a zero row count rather than an exception.
 */
package com.github.fentatia.switchboard;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.ObjectName;

import org.apache.commons.dbcp2.ConnectionFactory;
import org.apache.commons.dbcp2.DriverManagerConnectionFactory;
import org.apache.commons.dbcp2.PoolableConnection;
import org.apache.commons.dbcp2.PoolableConnectionFactory;
import org.apache.commons.dbcp2.PoolingDataSource;
import org.apache.commons.pool2.ObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JdbcBasedLogIndex implements LogIndex {
  
  public static final String PROP_JDBC_CONNECTION_STRING = "connectionString";
  public static final String PROP_JDBC_DRIVER_CLASS = "driverClass";
  public static final String PROP_JDBC_USER = "user";
  public static final String PROP_JDBC_PASSWORD = "password";
  /**
   * Optional key; its value is placed between INSERT and INTO. The default "IGNORE" follows the
   * MySQL INSERT IGNORE form, where an insert whose (collection, index) already exists adds
   * nothing and reports zero rows.
   */
  public static final String PROP_JDBC_IGNORE_SQL = "ignoreSql";

  private static final Logger LOG = LoggerFactory.getLogger(JdbcBasedLogIndex.class);
  private static final String ENCODING = "UTF-8";
  private static final String DEFAULT_IGNORE_SQL = "IGNORE";
  /**
   * The header is the row with index -1 under its own collection, so getLogHeader finds it with an
   * inclusive read from -1 and a limit of 1.
   */
  private static final int LOG_HEADER_INDEX = -1;
  private static final String LOG_HEADER_COLLECTION = "__LOG_HEADER_COLLECTION__";
  /**
   * The primary key allows at most one row per index within a collection. IF NOT EXISTS lets start
   * and clear run this statement again without failing.
   */
  private static final String CREATE_TABLE_SQL =
      "CREATE TABLE IF NOT EXISTS `log_regions` ("
          + "`collection` VARCHAR(128), "
          + "`index` BIGINT, "
          + "`file_name` VARCHAR(256), "
          + "`file_offset` BIGINT, "
          + "`next_file_offset` BIGINT, "
          + "PRIMARY KEY (`collection`, `index`))";
  private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS `log_regions`";
  /**
   * Values bind by position in the table's column order: collection, index, file_name,
   * file_offset, next_file_offset.
   */
  private static final String INSERT_SQL = "INSERT %s INTO `log_regions` VALUES(?, ?, ?, ?, ?)";
  /**
   * The %s takes ">=" or ">". Rows come back in index order, and LIMIT takes the first ones.
   */
  private static final String SELECT_SQL = 
      "SELECT `index`, `file_name`, `file_offset`, `next_file_offset` FROM `log_regions` "
          + "WHERE `collection` = ? AND `index` %s ? ORDER BY `index` LIMIT ?";
  /**
   * Returns the single row with the highest index in the collection, or no row when the collection
   * is empty.
   */
  private static final String HIGH_WATERMARK_SQL = 
      "SELECT `index`, `file_name`, `file_offset`, `next_file_offset` FROM `log_regions` "
          + "WHERE `collection` = ? ORDER BY `index` DESC LIMIT 1";
  /**
   * Deletes only indexes strictly below the bound, so purgeTo("a", 10) keeps index 10 and
   * everything above it.
   */
  public static final String PURGE_SQL =
        "DELETE FROM `log_regions` WHERE `collection` = ? AND `index` < ?";
  /**
   * Matches on file name alone, so rows in every collection that point at the old file are
   * updated.
   */
  public static final String RENAME_SQL =
        "UPDATE `log_regions` SET `file_name` = ? WHERE `file_name` = ?";
  public static final String COLLECTIONS_SQL =
      "SELECT DISTINCT(`collection`) FROM `log_regions`";

  private String connectionString;
  private String driverClass;
  private String user;
  private String password;
  private String ignoreSql;
  /**
   * Stays null until start runs, so start must come before any method that reads or writes rows.
   */
  private PoolingDataSource<PoolableConnection> dataSource;

  @Override
  public void putLogHeader(LogRegion logRegion) throws IOException {
    // Sets the index on the caller's own object before storing it, so the caller sees -1
    // afterwards.
    logRegion.setIndex(LOG_HEADER_INDEX);
    putLogRegion(LOG_HEADER_COLLECTION, logRegion);
  }

  @Override
  public LogRegion getLogHeader() throws IOException {
    // An empty list means no header is stored, or the read failed and the error was logged.
    List<LogRegion> regions = getLogRegions(LOG_HEADER_COLLECTION, LOG_HEADER_INDEX, 1, true);
    if (regions.isEmpty()) {
      return null;
    }
    return regions.get(0);
  }

  @Override
  public void putLogRegion(String collection, LogRegion logRegion) throws IOException {
    try (Connection conn = dataSource.getConnection()) {
      try (PreparedStatement stmt = 
              conn.prepareStatement(String.format(INSERT_SQL, ignoreSql))) {
        stmt.setString(1, collection);
        stmt.setLong(2, logRegion.getIndex());
        stmt.setString(3, logRegion.getFileName());
        stmt.setLong(4, logRegion.getFileOffset());
        stmt.setLong(5, logRegion.getNextFileOffset());
        // Zero means the ignore clause skipped a duplicate key. Without such a clause, a duplicate
        // raises an SQLException, which is caught below.
        int rowCount = stmt.executeUpdate();
        // Both messages sit inside the debug check, so the warning for a skipped row appears only
        // when debug logging is on.
        if (LOG.isDebugEnabled()) {
          if (rowCount == 0) {
            LOG.warn("Did not update index for {} with {}", collection, logRegion);
          } else {
            LOG.debug("Update index for {} with {}", collection, logRegion);
          }
        }
      }
    } catch (SQLException e) {
      // The error is only logged, so the method returns normally even though the insert failed.
      LOG.error("SQL error adding {} to {}", logRegion, collection, e);
    }
  }

  @Override
  public List<LogRegion> getLogRegions(String collection, long startIndex, int count,
      boolean includeStart) throws IOException {
    List<LogRegion> logRegions = new ArrayList<>();
    String sql;
    // Results follow the stored indexes, which may have gaps. With indexes 5, 6, 9 and 12, a start
    // of 5 and a count of 3, the inclusive read gives 5, 6, 9 and the exclusive read gives 6, 9,
    // 12.
    if (includeStart) {
      sql = String.format(SELECT_SQL, ">=");
    } else {
      sql = String.format(SELECT_SQL, ">");
    }
    try (Connection conn = dataSource.getConnection()) {
      try (PreparedStatement stmt = conn.prepareStatement(sql)) {
        stmt.setString(1, collection);
        stmt.setLong(2, startIndex);
        stmt.setInt(3, count);
        ResultSet rset = stmt.executeQuery();
        while (rset.next()) {
          LogRegion logRegion = new LogRegion();
          logRegion.setIndex(rset.getLong("index"));
          logRegion.setFileName(rset.getString("file_name"));
          logRegion.setFileOffset(rset.getLong("file_offset"));
          logRegion.setNextFileOffset(rset.getLong("next_file_offset"));
          logRegions.add(logRegion);
        }
      }
    } catch (SQLException e) {
      // Rows read before the failure stay in the returned list, so a short list can hide an error.
      LOG.error("SQL error reading {}", collection, e);
    }
    return logRegions;
  }

  @Override
  public LogRegion getHighWaterMark(String collection) throws IOException {
    try (Connection conn = dataSource.getConnection()) {
      try (PreparedStatement stmt = conn.prepareStatement(HIGH_WATERMARK_SQL)) {
        stmt.setString(1, collection);
        ResultSet rset = stmt.executeQuery();
        // Only the first row is read, because the query sorts by index in descending order with a
        // limit of 1.
        if (rset.next()) {
          LogRegion logRegion = new LogRegion();
          logRegion.setIndex(rset.getLong("index"));
          logRegion.setFileName(rset.getString("file_name"));
          logRegion.setFileOffset(rset.getLong("file_offset"));
          logRegion.setNextFileOffset(rset.getLong("next_file_offset"));
          return logRegion;
        }
      }
    } catch (SQLException e) {
      LOG.error("SQL error getting high watermark for {}", collection, e);
    }
    return null;
  }

  @Override
  public void clear() {
    // Dropping the table removes every collection, including the log header, and then recreates it
    // empty.
    dropTable();
    createTable();
  }

  @Override
  public int purgeTo(String collection, long startIndex) {
    // Stays 0 when the delete fails, so a zero result can mean either that nothing matched or that
    // an error occurred.
    int rowCount = 0;
    try (Connection conn = dataSource.getConnection()) {
      try (PreparedStatement stmt = conn.prepareStatement(PURGE_SQL)) {
        stmt.setString(1, collection);
        stmt.setLong(2, startIndex);
        rowCount = stmt.executeUpdate();
        LOG.info("Purged {} until index {} ({} entries purged)", collection, startIndex, rowCount);
      }
    } catch (SQLException e) {
      LOG.error("SQL error purging {} to {}", collection, startIndex, e);
    }
    return rowCount;
  }

  @Override
  public int rename(String oldFileName, String newFileName) throws IOException {
    int rowCount = 0;
    try (Connection conn = dataSource.getConnection()) {
      try (PreparedStatement stmt = conn.prepareStatement(RENAME_SQL)) {
        stmt.setString(1, newFileName);
        stmt.setString(2, oldFileName);
        rowCount = stmt.executeUpdate();
        LOG.info("Renamed file {} to {} ({} entries affected)", 
            oldFileName, newFileName, rowCount);
      }
    } catch (SQLException e) {
      LOG.error("SQL error renaming file {} to {}", oldFileName, newFileName, e);
    }
    return rowCount;
  }

  @Override
  public void init(Properties config) {
    // Each of the four required keys throws IllegalArgumentException naming the missing key; only
    // the ignore clause has a default.
    this.connectionString = getAndCheck(config, PROP_JDBC_CONNECTION_STRING);
    this.driverClass = getAndCheck(config, PROP_JDBC_DRIVER_CLASS);
    this.user = getAndCheck(config, PROP_JDBC_USER);
    this.password = getAndCheck(config, PROP_JDBC_PASSWORD);
    this.ignoreSql = config.getProperty(PROP_JDBC_IGNORE_SQL, DEFAULT_IGNORE_SQL);
  }

  @Override
  public void start() throws Exception {
    // Loads the driver class so DriverManager can resolve the connection string when the pool
    // opens connections.
    Class.forName(driverClass);
    LOG.info("Loaded driver {}", driverClass);
    ConnectionFactory connectionFactory = 
        new DriverManagerConnectionFactory(connectionString, user, password);
    // The connection string is URL-encoded because characters such as ':', '=' and ',' are not
    // allowed in an unquoted ObjectName key.
    ObjectName poolName =
        new ObjectName(
            JdbcBasedLogIndex.class.getCanonicalName(),
            URLEncoder.encode(connectionString, ENCODING),
            "indexConnectionPool");
    PoolableConnectionFactory poolableConnectionFactory =
        new PoolableConnectionFactory(connectionFactory, poolName);
    ObjectPool<PoolableConnection> connectionPool =
        new GenericObjectPool<>(poolableConnectionFactory);
    // Links the pool back to its factory, which the factory needs to manage the pooled connections
    // it creates.
    poolableConnectionFactory.setPool(connectionPool);
    this.dataSource = new PoolingDataSource<>(connectionPool);
    LOG.info("Opened connection pool to {} as {}", connectionString, this.user);
    // Runs last because it borrows a connection from the data source built just above.
    createTable();
  }

  @Override
  public void stop() throws Exception {
    this.dataSource.close();
    LOG.info("Closed connection pool to {}", connectionString);
  }

  @Override
  public Set<String> getCollections() {
    // If a header has been stored, its collection name is also returned here, since it lives in
    // the same table.
    Set<String> collections = new HashSet<>();
    try (Connection conn = dataSource.getConnection()) {
      try (Statement stmt = conn.createStatement()) {
        ResultSet rset = stmt.executeQuery(COLLECTIONS_SQL);
        while (rset.next()) {
          collections.add(rset.getString("collection"));
        }
      }
    } catch (SQLException e) {
      LOG.error("SQL error getting collections", e);
    }
    return collections;
  }

  private void createTable() {
    try (Connection conn = dataSource.getConnection()) {
      try (Statement stmt = conn.createStatement()) {
        stmt.execute(CREATE_TABLE_SQL);
        LOG.info("Create table :: {}", CREATE_TABLE_SQL);
      }
    } catch (SQLException e) {
      LOG.error("SQL error creating index", e);
    }
  }

  private void dropTable() {
    try (Connection conn = dataSource.getConnection()) {
      try (Statement stmt = conn.createStatement()) {
        stmt.execute(DROP_TABLE_SQL);
        LOG.info("Drop table :: {}", DROP_TABLE_SQL);
      }
    } catch (SQLException e) {
      LOG.error("SQL error clearing index", e);
    }
  }

  /**
   * Rejects only an absent key; a key that is present with any value is accepted as given.
   */
  private static String getAndCheck(Properties props, String name) {
    String value = props.getProperty(name);
    if (value == null) {
      throw new IllegalArgumentException(name + " is required");
    }
    return value;
  }
}
