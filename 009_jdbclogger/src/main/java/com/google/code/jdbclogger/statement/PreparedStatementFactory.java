/*
 * Wraps a PreparedStatement in a dynamic proxy that records bound parameter values and logs each
 * execution with its SQL and timing. Each handler owns a SqlJdbcFormatter built from the SQL
 * passed to prepareStatement. Set calls store their value in it by index before being forwarded. A
 * no-argument execute, executeQuery or executeUpdate logs the formatted SQL before and after the
 * real call, and other calls pass straight through to the wrapped statement.
 */
package com.google.code.jdbclogger.statement;

import com.google.code.jdbclogger.formatter.SqlJdbcFormatter;
import com.google.code.jdbclogger.logging.Logger;
import com.google.code.jdbclogger.util.TimeCounter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Create proxy {@link PreparedStatement} for log Stetement query, row updates
 * and query execution time.
 */
public class PreparedStatementFactory {

    /**
     * Proxy constructor built once at class load and shared by all handlers.
     */
    private static Constructor<PreparedStatement> statementConstructor;

    static {
        Class<PreparedStatement> statementClass = (Class<PreparedStatement>) Proxy.getProxyClass(
            PreparedStatementFactory.class.getClassLoader(), PreparedStatement.class);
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
     * @param sql
     *            The SQL query passed to {@link java.sql.Connection#prepareStatement(String)}.
     * @return The proxy for {@link PreparedStatement}.
     */
    public static PreparedStatement create(PreparedStatement statement, Logger logger, String sql) {
        try {
            return statementConstructor.newInstance( //
                new StatementInvocationHandler(statement, logger, sql));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private PreparedStatementFactory() {
    }

    private static class StatementInvocationHandler implements InvocationHandler {

        /**
         * Matched by name only, so every overload counts as an execution; executeBatch and
         * addBatch are not in the set and pass through unlogged.
         */
        private static final Set<String> EXECUTE_METHODS = new HashSet<String>( //
            Arrays.asList("execute", "executeQuery", "executeUpdate"));
        /**
         * Each of these takes the parameter index first and the value second, which invokeSet
         * relies on.
         */
        private static final Set<String> SET_METHODS = new HashSet<String>( //
            Arrays.asList("setBoolean", "setByte", "setShort", "setInt", "setLong", "setFloat", "setDouble",
                "setBigDecimal", "setString", "setBytes", "setDate", "setTime", "setTimestamp", "setAsciiStream",
                "setUnicodeStream", "setBinaryStream", "setObject", "setCharacterStream", "setRef", "setBlob",
                "setClob", "setArray", "setURL", "setRowId", "setNString", "setNCharacterStream", "setNClob",
                "setSQLXML"));

        private final Statement statement;
        private final Logger logger;
        /**
         * Holds the last value bound to each placeholder; values persist across executions and
         * change only through later set calls.
         */
        private final SqlJdbcFormatter formatter;

        public StatementInvocationHandler(Statement statement, Logger logger, String sql) {
            this.statement = statement;
            this.logger = logger;
            this.formatter = new SqlJdbcFormatter(sql);
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // set method
            if ("setNull".equals(method.getName())) { // set null
                return invokeSetNull(method, args);

            } else if (SET_METHODS.contains(method.getName())) {
                return invokeSet(method, args);
            }

            // execute method
            if (!isExecuteMethod(method)) {
                return invokeNotExecute(method, args);

            } else if (hasArgs(args)) {
                // Reached for execute(String) and its overloads inherited from Statement; the SQL
                // argument is logged instead of the prepared text.
                return invokeExecute(method, args);

            } else { // no has args
                // The usual PreparedStatement path, where the prepared SQL is logged with the
                // recorded values substituted.
                return invokeExecute(method);
            }
        }

        private Object invokeExecute(Method method, Object[] args) throws Throwable {
            String sql = (String) args[0];
            // One line is logged before the call ending in ' | ...' and another after it with the
            // TimeCounter reading, so a statement that has not yet returned is already visible.
            logger.log(sql + " | ...");

            // invoke method
            TimeCounter counter = new TimeCounter().begin();
            try {
                Object result = method.invoke(statement, args);
                logger.log(sql + " | " + counter.end());
                return result;

            } catch (InvocationTargetException e) {
                // On failure the line ends with ' --> ' and the cause's message, and the cause is
                // rethrown so callers get the driver exception rather than the reflection wrapper.
                Throwable underlineException = e.getCause();
                logger.log(sql + " | " + counter.end() + " --> " //
                        + underlineException.getMessage());
                throw underlineException;
            }
        }

        private Object invokeExecute(Method method) throws Throwable {
            // format sql
            String sql = formatter.format();
            logger.log(sql + " | ...");

            // invoke method
            TimeCounter counter = new TimeCounter().begin();
            try {
                Object result = method.invoke(statement);
                logger.log(sql + " | " + counter.end());
                return result;

            } catch (InvocationTargetException e) {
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

        private Object invokeSet(Method method, Object[] args) throws Throwable {
            // set parameter in sql
            Object parameterRef = args[0];
            // A value bound through an index that is not an Integer is forwarded but not recorded.
            // An Integer outside 1..N makes the formatter throw IllegalArgumentException before
            // the wrapped statement is called.
            if (parameterRef instanceof Integer) {
                Integer parameterIndex = (Integer) parameterRef;
                formatter.setParameter(parameterIndex, args[1]);
            }

            try {
                return method.invoke(statement, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        private Object invokeSetNull(Method method, Object[] args) throws Throwable {
            // set parameter in sql
            Object parameterRef = args[0];
            if (parameterRef instanceof Integer) {
                Integer parameterIndex = (Integer) parameterRef;
                // Recorded as null, which the formatter prints as the text null.
                formatter.setParameter(parameterIndex, null);
            }

            try {
                return method.invoke(statement, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        /**
         * A null array here marks the no-argument execute overloads.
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
