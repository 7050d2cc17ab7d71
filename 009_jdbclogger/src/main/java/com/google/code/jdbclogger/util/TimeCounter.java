package com.google.code.jdbclogger.util;

/**
 * Counts the time between {@link #begin()} and {@link #end()}.
 */
public final class TimeCounter {

    private long beginTime;

    /**
     * Start counting.
     * 
     * @return This counter.
     */
    public TimeCounter begin() {
        beginTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Stop counting.
     * 
     * @return The milliseconds since {@link #begin()}.
     */
    public long end() {
        return System.currentTimeMillis() - beginTime;
    }
}
