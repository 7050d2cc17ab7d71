/*
 * Wraps a JDBC Connection in a dynamic proxy so that the statements it hands out also log. A proxy
 * class implementing only Connection is built once at class load, and create gives each connection
 * its own handler. The handler forwards every call to the real connection first. It then replaces
 * createStatement results with StatementFactory proxies and prepareStatement results with
 * PreparedStatementFactory proxies that also receive the SQL text, and returns all other results
 * untouched.
 */
package com.google.code.jdbclogger;

import com.google.code.jdbclogger.logging.Logger;
import com.google.code.jdbclogger.statement.PreparedStatementFactory;
import com.google.code.jdbclogger.statement.StatementFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * A factory for create proxy {@link Connection}.
 */
public final class ConnectionFactory {

    /**
     * Shared by every proxy created here; it is assigned once in the static block below and only
     * read afterwards.
     */
    private static Constructor<Connection> connectionConstructor;

    static {
        Class<Connection> connectionClass = (Class<Connection>) Proxy.getProxyClass(ConnectionFactory.class.getClassLoader(),
                Connection.class);
        try {
            connectionConstructor = connectionClass.getConstructor(InvocationHandler.class);
        } catch (Exception e) {
            // A failure here aborts class initialization, so every later use of ConnectionFactory
            // fails as well.
            throw new RuntimeException(e);
        }
    }

    /**
     * Create a new proxy {@link Connection} instance for the passed connection.
     * 
     * @param connection
     *            The JDBC connection proxy for create.
     * @param logger
     *            The logger.
     * @return The connection proxy.
     */
    public static Connection create(Connection connection, Logger logger) {
        try {
            return connectionConstructor.newInstance( //
                new ConnectionInvocationHandler(connection, logger));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static class ConnectionInvocationHandler implements InvocationHandler {

        private final Connection connection;
        private final Logger logger;

        public ConnectionInvocationHandler(Connection connection, Logger logger) {
            this.connection = connection;
            this.logger = logger;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The real call runs before any wrapping, so an exception from the driver propagates
            // and no proxy is created.
            Object result = invokeMethod(method, args);

            // handler create statement
            String methodName = method.getName();
            if ("createStatement".equals(methodName)) {
                Statement statement = (Statement) result;
                return StatementFactory.create(statement, logger);

            } else if (hasArgs(args) && "prepareStatement".equals(methodName)) {
                PreparedStatement preparedStatement = (PreparedStatement) result;
                // Every prepareStatement overload of Connection takes the SQL string as its first
                // argument.
                String sql = (String) args[0];
                return PreparedStatementFactory.create(preparedStatement, logger, sql);
            }

            // default
            return result;
        }

        private Object invokeMethod(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(connection, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause lets callers see the driver's SQLException itself; a
                // checked InvocationTargetException leaving invoke would otherwise reach them
                // wrapped in UndeclaredThrowableException.
                throw e.getCause();
            }
        }

        /**
         * Proxy passes null instead of an empty array for methods without parameters.
         */
        private static boolean hasArgs(Object[] args) {
            if (args != null) {
                return true;
            }
            return false;
        }
    }

}
