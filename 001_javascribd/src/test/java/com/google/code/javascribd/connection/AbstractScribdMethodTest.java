/*
 * Tests AbstractScribdMethod through a private fixture subclass. The fixture declares TestType as
 * its response type, a @Method name and four @GETParameter fields. Both tests build it with the
 * same two required values and check only the response type and method name, never the GET
 * parameter string.
 */
package com.google.code.javascribd.connection;

import com.google.code.javascribd.MethodTestUtil;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;

import org.junit.Assert;
import org.junit.Test;

public class AbstractScribdMethodTest {

    @Test
    public void testGetResultClass() {
        final TestMethod method = new TestMethod(123, "Hello, World!");
        // TestMethod declares no getResponseType, so TestType must come from the inherited
        // implementation.
        Assert.assertEquals(TestType.class, method.getResponseType());
    }

    @Test
    public void testGetParameters() {
        final TestMethod method = new TestMethod(123, "Hello, World!");
        // The expected name "test.method" must match the @Method annotation on TestMethod below.
        MethodTestUtil.checkScribdMethod(method, TestType.class, "test.method");
    }

    private static class TestType implements ScribdResponse {
    }

    @Method(name = "test.method")
    private static final class TestMethod extends AbstractScribdMethod<TestType> {

        @GETParameter(name = "requiredParam1")
        protected final int requiredParam1;

        @GETParameter(name = "requiredParam2")
        protected final String requiredParam2;

        /**
         * Neither setter is called in these tests, so both optional fields stay null.
         */
        @GETParameter(name = "optionalParam1")
        protected String optionalParam1;

        @GETParameter(name = "optionalParam2")
        protected Boolean optionalParam2;

        public TestMethod(int requiredParam1, String requiredParam2) {
            this.requiredParam1 = requiredParam1;
            this.requiredParam2 = requiredParam2;
        }

        public void setOptionalParam1(String optionalParam1) {
            this.optionalParam1 = optionalParam1;
        }

        public void setOptionalParam2(Boolean optionalParam2) {
            this.optionalParam2 = optionalParam2;
        }
    }
}
