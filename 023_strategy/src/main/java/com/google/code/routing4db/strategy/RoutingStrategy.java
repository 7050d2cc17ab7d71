/*
 * Defines the one hook every routing strategy implements, given the target, method and arguments
 * of a call.
 */
package com.google.code.routing4db.strategy;

import java.lang.reflect.Method;

public interface RoutingStrategy {
    void route(Object target, Method method, Object[] args);
}
