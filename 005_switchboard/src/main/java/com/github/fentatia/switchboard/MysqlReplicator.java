/*
 * Runs one MySQL replicator per named database, each a log puller that reads from a switchboard
 * source and hands what it reads to an applier writing through a pooled JDBC connection. main
 * parses the command line and builds every replicator with the same source, sink, JDBC URL,
 * credentials and starting index. It then registers a shutdown hook and starts them in order. Each
 * start opens the pool and creates the applier before calling the parent's start, and shutdown
 * reverses the work after the parent stops.
 */
package com.github.fentatia.switchboard;

import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.ObjectName;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.dbcp2.ConnectionFactory;
import org.apache.commons.dbcp2.DriverManagerConnectionFactory;
import org.apache.commons.dbcp2.PoolableConnection;
import org.apache.commons.dbcp2.PoolableConnectionFactory;
import org.apache.commons.dbcp2.PoolingDataSource;
import org.apache.commons.pool2.ObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MysqlReplicator extends MysqlLogPuller {
    private static final Logger LOG = LoggerFactory.getLogger(MysqlReplicator.class);
    private static final Joiner SPACE = Joiner.on(" ");
    private static final String ENCODING = "UTF-8";

    static {
        // Loading the driver class registers it with DriverManager, which
        // DriverManagerConnectionFactory relies on; a failure here aborts class initialization.
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private final String jdbcString;
    private final String user;
    private final String password;
    private MysqlReplicationApplier applier;
    private PoolingDataSource<PoolableConnection> dataSource;

    public MysqlReplicator(String database,
                           InetSocketAddress sourceAddress,
                           InetSocketAddress sinkAddress,
                           String jdbcString,
                           String user,
                           String password) {
        // A lastIndex of -1 matches the default that main uses when no index option is given.
        this(database, sourceAddress, sinkAddress, jdbcString, user, password, -1L);
    }

    public MysqlReplicator(String database,
                           InetSocketAddress sourceAddress,
                           InetSocketAddress sinkAddress,
                           String jdbcString,
                           String user,
                           String password,
                           long lastIndex) {
        super(database, sourceAddress, sinkAddress, lastIndex);
        this.jdbcString = jdbcString;
        this.user = user;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out so that logging a replicator does not print it.
        return MoreObjects.toStringHelper(this)
                .add("database", database)
                .add("sourceAddress", sourceAddress)
                .add("sinkAddress", sinkAddress)
                .add("jdbcString", jdbcString)
                .add("user", user)
                .toString();
    }

    @Override
    public void start() throws Exception {
        ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(jdbcString, user, password);
        // The JMX key is the URL-encoded JDBC string, because characters such as ':' and '=' in a
        // raw URL are not allowed in an ObjectName key.
        ObjectName poolName = new ObjectName(
                JdbcBasedLogIndex.class.getCanonicalName(),
                URLEncoder.encode(jdbcString, ENCODING),
                "replicatorConnectionPool");
        PoolableConnectionFactory poolableConnectionFactory = new PoolableConnectionFactory(connectionFactory, poolName);
        ObjectPool<PoolableConnection> connectionPool = new GenericObjectPool<>(poolableConnectionFactory);
        // The factory and the pool refer to each other, so the pool can only be attached after it
        // has been built from the factory.
        poolableConnectionFactory.setPool(connectionPool);
        dataSource = new PoolingDataSource<>(connectionPool);
        LOG.info("Opened connection pool to {} as {}", jdbcString, user);

        // The applier is built before super.start() so that getCallback returns it rather than
        // null if the parent asks for the callback while starting.
        applier = new MysqlReplicationApplier(inputStream, dataSource);

        super.start();
    }

    @Override
    public void shutdown() throws Exception {
        // The parent stops first so nothing is still feeding the applier when the pool it writes
        // through is closed.
        super.shutdown();
        dataSource.close();
        applier.shutdown();
    }

    @Override
    protected Runnable getCallback() {
        return applier;
    }

    public static void main(String[] args) throws Exception {
        // @formatter:off
        Options options = new Options();
        options.addOption("u", "user", true, "MySQL user");
        options.addOption("p", "password", true, "MySQL password");
        options.addOption("h", "host", true, "MySQL host");
        options.addOption("P", "port", true, "MySQL port");
        options.addOption("s", "sinkPort", true, "Local sink port");
        options.addOption("l", "lastIndex", true, "Last transaction ID");
        options.addOption(null, "help", false, "Prints help message");
        // @formatter:on

        CommandLine commandLine = new GnuParser().parse(options, args);
        // At least two positional arguments are needed, the switchboard address and one database,
        // so "sb:7000 db1" is the shortest valid input.
        if (commandLine.getArgs().length < 2 || commandLine.hasOption("help")) {
            HelpFormatter helpFormatter = new HelpFormatter();
            helpFormatter.printHelp("usage: [opts] switchboardHost:port db1 [db2 ...]", options);
            System.exit(1);
        }
        String[] hostPort = commandLine.getArgs()[0].split(":");
        // For "sb:7000" the split gives host "sb" and port 7000.
        InetSocketAddress source = new InetSocketAddress(hostPort[0], Integer.valueOf(hostPort[1]));
        // The single-argument constructor uses the wildcard address, so the sink listens on every
        // local interface at sinkPort, default 9090.
        InetSocketAddress sink =
                new InetSocketAddress(Integer.valueOf(commandLine.getOptionValue("sinkPort", "9090")));
        // Every positional argument after the address names a database, so "sb:7000 db1 db2" gives
        // [db1, db2].
        String[] databases = Arrays.copyOfRange(commandLine.getArgs(), 1, commandLine.getArgs().length);
        String user = commandLine.getOptionValue("user", "root");
        String password = commandLine.getOptionValue("password", "");
        String jdbcString = String.format("jdbc:mysql://%s:%d",
                commandLine.getOptionValue("host", "localhost"),
                Integer.valueOf(commandLine.getOptionValue("port", "3306")));
        Long lastIndex = Long.valueOf(commandLine.getOptionValue("lastIndex", "-1"));

        final List<MysqlReplicator> replicators = new ArrayList<>();
        for (String database : databases) {
            MysqlReplicator replicator = new MysqlReplicator(
                    database,
                    source,
                    sink,
                    jdbcString,
                    user,
                    password,
                    lastIndex);
            replicators.add(replicator);
        }

        // Add shutdown hook
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                for (MysqlReplicator replicator : replicators) {
                    try {
                        replicator.shutdown();
                    } catch (Exception e) {
                        // The error is logged rather than rethrown, so one failing shutdown does
                        // not stop the remaining replicators from shutting down.
                        LOG.error("Could not shut down {}", replicator, e);
                    }
                }
            }
        });

        // Start replicators
        for (MysqlReplicator replicator : replicators) {
            // If a start throws, main ends there, and the replicators later in the list are never
            // started.
            replicator.start();
            LOG.info("Started {}", replicator);
        }
    }
}
