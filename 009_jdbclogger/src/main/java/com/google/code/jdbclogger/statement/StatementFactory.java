/*
 * Wraps a plain Statement in a dynamic proxy that logs each SQL execution with its timing. create
 * pairs the shared proxy constructor with a per-statement handler. The handler logs only calls
 * named execute, executeQuery or executeUpdate that carry arguments, takes the SQL from the first
 * argument, and forwards every other call unchanged.
 */
package com.google.code.jdbclogger.statement;

import com.google.code.jdbclogger.logging.Logger;
import com.google.code.jdbclogger.util.TimeCounter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Create proxy {@link Statement} for log Stetement query, row updates and query
 * execution time.
 */
public final class StatementFactory {

    /**
     * Built once at class load; initialization fails with a RuntimeException if the proxy
     * constructor cannot be found.
     */
    private static Constructor<Statement> statementConstructor;

    static {
        Class<Statement> statementClass = (Class<Statement>) Proxy.getProxyClass(StatementFactory.class.getClassLoader(),
                Statement.class);
        try {
            statementConstructor = statementClass.getConstructor(InvocationHandler.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 
     * @param statement
     *            The statement for proxy.
     * @param logger
     *            The logger.
     * @return The proxy for {@link Statement}.
     */
    public static Statement create(Statement statement, Logger logger) {
        try {
            return statementConstructor.newInstance( //
                new StatementInvocationHandler(statement, logger));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private StatementFactory() {
    }

    private static class StatementInvocationHandler implements InvocationHandler {

        /**
         * Matched by name only, so every overload counts; batch methods such as executeBatch are
         * absent and run unlogged.
         */
        private static final Set<String> EXECUTE_METHODS = new HashSet<String>( //
            Arrays.asList("execute", "executeQuery", "executeUpdate"));

        private final Statement statement;
        private final Logger logger;

        public StatementInvocationHandler(Statement statement, Logger logger) {
            this.statement = statement;
            this.logger = logger;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every Statement overload of these execute methods takes the SQL first. The hasArgs
            // check still keeps args[0] from being read when args is null.
            if (!hasArgs(args) || !isExecuteMethod(method)) {
                return invokeNotExecute(method, args);

            } else { // has args
                return invokeExecute(method, args);
            }
        }

        private Object invokeExecute(Method method, Object[] args) throws Throwable {
            String sql = (String) args[0];
            // A ' | ...' line precedes the call and a second line with the TimeCounter reading
            // follows, so each successful execution produces two log lines.
            logger.log(sql + " | ...");

            // invoke method
            TimeCounter counter = new TimeCounter().begin();
            try {
                Object result = method.invoke(statement, args);
                logger.log(sql + " | " + counter.end());
                return result;

            } catch (InvocationTargetException e) {
                // The failure is logged with ' --> ' and its message, then the cause is rethrown
                // unwrapped so callers receive the driver's exception instead of
                // InvocationTargetException.
                Throwable underlineException = e.getCause();
                logger.log(sql + " | " + counter.end() + " --> " //
                        + underlineException.getMessage());
                throw underlineException;
            }
        }

        private Object invokeNotExecute(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(statement, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        /**
         * Proxy passes null rather than an empty array when the invoked method has no parameters.
         */
        private static boolean hasArgs(Object[] args) {
            if (args != null) {
                return true;
            }
            return false;
        }

        private boolean isExecuteMethod(Method method) {
            return EXECUTE_METHODS.contains(method.getName());
        }
    }

}
