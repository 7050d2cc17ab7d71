/*
 * Shared JUnit check that a Scribd method reports the expected response class and API method name,
 * with the expected value first in each assertion.
 */
package com.google.code.javascribd;

import com.google.code.javascribd.connection.ScribdMethod;

import org.junit.Assert;

public class MethodTestUtil {

    public static void checkScribdMethod(ScribdMethod methode, Class resultType, String methodName) {
        Assert.assertEquals(resultType, methode.getResponseType());
        Assert.assertEquals(methodName, methode.getMethodName());
    }
}
