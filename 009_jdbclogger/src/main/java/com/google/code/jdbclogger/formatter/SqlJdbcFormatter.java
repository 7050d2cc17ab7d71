package com.google.code.jdbclogger.formatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The formatter format sql query with JDBC parameters.
 */
public class SqlJdbcFormatter {

    private static final char PLACEHOLDER = '?';

    private final String sql;
    private final List<Object> parameters;

    /**
     * 
     * @param sql
     *            The sql query with JDBC parameter placeholders.
     * @throws NullPointerException
     *             If parameter sql is null.
     */
    public SqlJdbcFormatter(String sql) {
        if (sql == null) {
            throw new NullPointerException("Parameter 'sql' must be not null.");
        }
        this.sql = sql;
        // One slot per '?' in the text; slots that are never set stay null.
        this.parameters = createList(countParameter(sql));
    }

    /**
     * Sets the designated parameter to the given value.
     * 
     * @param index
     *            The first parameterIndex is 1, the second is 2, ...
     * @param value
     *            The parameter value.
     * @throws IllegalArgumentException
     *             If the parameterIndex lies outside the range 1..N or N is
     *             number of JDBC parameters in sql.
     */
    public void setParameter(int index, Object value) {
        // validate
        if (index < 1 || index > parameters.size()) {
            throw new IllegalArgumentException("Parameter 'index' must be in range 1 <= index <= n");
        }

        // Indexes are 1-based, so parameter 1 lands in slot 0.
        parameters.set(index - 1, value);
    }

    /**
     * Return the sql query with JDBC parameters.
     * 
     * @return The sql query with JDBC parameters.
     */
    public String format() {
        // Replaces placeholders left to right with each slot's value. For example, "a=? and b=?"
        // with 5 and an unset slot gives "a=5 and b=null". The slot count equals the '?' count, so
        // indexOf never returns -1 here.
        StringBuilder qb = new StringBuilder(sql.length());
        String rest = sql;
        for (Object parameter : parameters) {
            int paramPos = rest.indexOf(PLACEHOLDER);
            qb.append(rest.substring(0, paramPos));
            qb.append(parameter);
            rest = rest.substring(paramPos + 1);
        }
        qb.append(rest);
        return qb.toString();
    }

    private static int countParameter(String sql) {
        int count = 0;
        for (int i = 0, n = sql.length(); i < n; i++) {
            if (sql.charAt(i) == PLACEHOLDER) {
                count++;
            }
        }
        return count;
    }

    private static List<Object> createList(int size) {
        // With no placeholders, setParameter rejects every index.
        if (size == 0) {
            return Collections.emptyList();
        }
        // Fixed-size list: set works, but add and remove do not.
        return Arrays.asList(new Object[size]);
    }
}
