/*
 * Declares a logger API with five numeric levels, spaced 1000 apart from TRACE to ERROR. Its
 * methods carry the level they check or log at, and a template that refers to their parameters by
 * position. Higher numbers are more severe, and the enabled test compares a level against a
 * minimum, so raising the minimum silences the lower levels first.
 */
package com.google.code.ultralog;

/**
 * Basic logger API.
 */
public interface BasicLogger
    extends
        Logger
{

    @LogLevel
    public static int TRACE = 1000;

    @LogLevel
    public static int DEBUG = 2000;

    @LogLevel
    public static int INFO = 3000;

    @LogLevel
    public static int WARNING = 4000;

    @LogLevel
    public static int ERROR = 5000;


    @LogLevelChecker(level = TRACE)
    public boolean isTraceEnabled();

    @LogLevelChecker(level = DEBUG)
    public boolean isDebugEnabled();

    @LogLevelChecker(level = INFO)
    public boolean isInfoEnabled();

    @LogLevelChecker(level = WARNING)
    public boolean isWarningEnabled();

    @LogLevelChecker(level = ERROR)
    public boolean isErrorEnabled();


    @LogMessage(
        level = TRACE,
        template = "${1}"
    )
    public void trace(String message);

    @LogMessage(
        level = DEBUG,
        template = "${1}"
    )
    public void debug(String message);

    @LogMessage(
        level = INFO,
        template = "${1}"
    )
    public void info(String message);

    @LogMessage(
        level = WARNING,
        template = "${1}"
    )
    public void warning(String message);

    /**
     * The template places the message, then a newline, then the throwable.
     */
    @LogMessage(
        level = WARNING,
        template = "${1}\n${2}"
    )
    public void warning(String message, Throwable throwable);

    @LogMessage(
        level = ERROR,
        template = "${1}\n${2}"
    )
    public void error(String message, Throwable throwable);

}
