package com.google.code.ultralog;

/**
 * Base interface for all loggers.
 * All loggers must extend this interface.
 */
public interface Logger {
}
