/*
 * A routing strategy whose route step does nothing, leaving any existing routing unchanged.
 */
package com.google.code.routing4db.strategy.impl;

import com.google.code.routing4db.strategy.RoutingStrategy;

import java.lang.reflect.Method;

public class NoneRoutingStrategy implements RoutingStrategy {
    /**
     * No argument is read, so null target, method or args are accepted.
     */
    @Override
    public void route(Object target, Method method, Object[] args) {
    }
}
