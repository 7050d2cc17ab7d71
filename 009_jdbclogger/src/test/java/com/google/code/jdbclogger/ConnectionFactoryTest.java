/*
 * Wraps an in-memory H2 connection with ConnectionFactory.create and a logger, runs statements
 * through the wrapper, and collects every message published to the logger named JDBC. The expected
 * messages show two entries per execution: the SQL followed by " | ..." before it runs, and the
 * SQL followed by a number after it runs. Prepared statements show their bound values in place of
 * the question marks. A failed query logs its second entry with " --> " and text from the driver's
 * exception, and the driver's SQLException itself reaches the caller.
 */
package com.google.code.jdbclogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.code.jdbclogger.logging.JdkLogger;
import com.google.code.jdbclogger.logging.Log4JLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConnectionFactoryTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final List<String> messages = new ArrayList<String>();
    private Connection raw;

    @Before
    public void openDatabase() throws SQLException {
        // An unnamed H2 in-memory database belongs to this one connection and vanishes when it
        // closes, so each test starts without tables.
        raw = DriverManager.getConnection("jdbc:h2:mem:");
    }

    @After
    public void closeDatabase() throws SQLException {
        raw.close();
    }

    @Test
    public void jdkLoggerLogsStatementsAndPreparedStatementsWithParameters() throws SQLException {
        java.util.logging.Logger jdk = java.util.logging.Logger.getLogger("JDBC");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        jdk.addHandler(handler);
        try {
            Connection connection = ConnectionFactory.create(raw, new JdkLogger());
            Statement statement = connection.createStatement();
            statement.executeUpdate("create table person(id int, name varchar(20))");
            statement.executeUpdate("insert into person values (1, 'ann')");

            PreparedStatement insert = connection.prepareStatement("insert into person values (?, ?)");
            insert.setInt(1, 2);
            insert.setNull(2, Types.VARCHAR);
            assertEquals(1, insert.executeUpdate());

            PreparedStatement update = connection.prepareStatement("update person set name=? where id=?");
            update.setString(1, "bob");
            update.setInt(2, 2);
            update.executeUpdate();

            // Checked through the raw connection, so this query is not logged and the count of
            // eight stays exact.
            ResultSet rs = raw.createStatement().executeQuery("select name from person where id=2");
            rs.next();
            assertEquals("bob", rs.getString(1));
        } finally {
            // Removing the handler in finally keeps this handler off the shared JDBC logger even
            // when a step inside the try fails.
            jdk.removeHandler(handler);
        }
        // Four executions through the wrapper, two messages each: the create at 0 and 1, the plain
        // insert at 2 and 3, the prepared insert at 4 and 5, and the update at 6 and 7.
        assertEquals(8, messages.size());
        assertEquals("insert into person values (1, 'ann') | ...", messages.get(2));
        assertTrue(messages.get(3).matches("insert into person values \\(1, 'ann'\\) \\| \\d+"));
        // The parameter set with setNull appears as null.
        assertEquals("insert into person values (2, null) | ...", messages.get(4));
        assertTrue(messages.get(7).matches("update person set name=bob where id=2 \\| \\d+"));
    }

    @Test
    public void log4jLoggerLogsFailureAndRethrowsDriverException() throws SQLException {
        org.apache.log4j.Logger category = org.apache.log4j.Logger.getLogger("JDBC");
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                messages.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        category.addAppender(appender);
        try {
            Statement statement = ConnectionFactory.create(raw, new Log4JLogger()).createStatement();
            statement.executeQuery("select * from missing");
            fail("the driver's exception must come through");
        } catch (SQLException expected) {
            // the driver's own exception, not a reflection wrapper
        } finally {
            category.removeAppender(appender);
        }
        assertEquals(2, messages.size());
        assertEquals("select * from missing | ...", messages.get(0));
        // The (?s) flag lets .* cross line breaks in the exception text, where the missing table's
        // name appears in upper case.
        assertTrue(messages.get(1).matches("(?s)select \\* from missing \\| \\d+ --> .*MISSING.*"));
    }
}
