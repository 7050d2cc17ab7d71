package com.google.code.ultralog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes that annotated method is a logging level checker.
 * Logging level checker is a boolean method that checks whether specified logging level is enabled.
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogLevelChecker {

    /**
     * The numeric level the annotated method tests. For example, isTraceEnabled in BasicLogger
     * uses 1000.
     */
    public abstract int level();

}
