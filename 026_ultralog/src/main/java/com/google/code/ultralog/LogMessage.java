package com.google.code.ultralog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a message log method.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogMessage {

    /**
     * Message log level.
     */
    public abstract int level();

    /**
     * Message template.
     */
    public abstract String template();

}
