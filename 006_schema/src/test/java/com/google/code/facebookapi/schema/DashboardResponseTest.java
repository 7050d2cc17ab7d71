/*
 * Unmarshals small XML documents in the API namespace through a JAXB context for the two dashboard
 * response classes, then checks the bound values, equality, hash codes and toString. Reading the
 * same text twice gives two separate objects, so comparing them tests value equality rather than
 * identity. Changing a pair afterwards shows that equality follows field values. A missing list
 * attribute binds to null, which is kept apart from an explicit false.
 */
package com.google.code.facebookapi.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class DashboardResponseTest {

    /**
     * Elements must carry this default namespace; the package declares it with qualified element
     * form, so unqualified names would not match the bound classes.
     */
    private static final String NS = "xmlns=\"http://api.facebook.com/1.0/\"";

    private static Object read(String xml) throws Exception {
        // Both root classes are registered, so the root element's name alone decides which class
        // comes back; a new context is built on each call.
        JAXBContext context = JAXBContext.newInstance(DashboardMultiAddNewsResponse.class,
            DashboardMultiClearNewsResponse.class);
        return context.createUnmarshaller().unmarshal(new StringReader(xml));
    }

    @Test
    public void namespacedAddNewsBindsWithValueEquality() throws Exception {
        String xml = "<dashboard_multiAddNews_response " + NS + " list=\"true\">"
            + "<dashboard_multiAddNews_response_elt key=\"4\">41</dashboard_multiAddNews_response_elt>"
            + "<dashboard_multiAddNews_response_elt key=\"7\">72</dashboard_multiAddNews_response_elt>"
            + "</dashboard_multiAddNews_response>";
        DashboardMultiAddNewsResponse response = (DashboardMultiAddNewsResponse) read(xml);
        assertEquals(Boolean.TRUE, response.isList());
        assertEquals(2, response.getDashboardMultiAddNewsResponseElt().size());
        // Pairs keep document order, so index 1 is the element with key 7 and text 72.
        IdPair second = response.getDashboardMultiAddNewsResponseElt().get(1);
        assertEquals(Long.valueOf(7), second.getKey());
        assertEquals(72L, second.getValue());

        DashboardMultiAddNewsResponse again = (DashboardMultiAddNewsResponse) read(xml);
        assertEquals(response, again);
        assertEquals(response.hashCode(), again.hashCode());
        assertTrue(response.toString().contains("72"));

        // The pair is the object inside response's own list, so changing it makes response differ
        // from the separately read copy.
        second.setValue(73);
        assertNotEquals(response, again);
    }

    @Test
    public void absentListFlagDiffersFromFalse() throws Exception {
        DashboardMultiAddNewsResponse absent = (DashboardMultiAddNewsResponse) read(
            "<dashboard_multiAddNews_response " + NS + "/>");
        DashboardMultiAddNewsResponse explicitFalse = (DashboardMultiAddNewsResponse) read(
            "<dashboard_multiAddNews_response " + NS + " list=\"false\"/>");
        assertNull(absent.isList());
        assertFalse(absent.equals(explicitFalse));
        // An empty document equals a freshly constructed instance, so a new instance's list flag
        // is null as well.
        assertEquals(absent, new DashboardMultiAddNewsResponse());
    }

    @Test
    public void namespacedClearNewsBindsNestedPairs() throws Exception {
        String xml = "<dashboard_multiClearNews_response " + NS + " list=\"true\">"
            + "<dashboard_multiClearNews_response_elt key=\"12\" list=\"true\">"
            + "<dashboard_multiClearNews_response_elt_elt key=\"3\">true</dashboard_multiClearNews_response_elt_elt>"
            + "<dashboard_multiClearNews_response_elt_elt key=\"5\">false</dashboard_multiClearNews_response_elt_elt>"
            + "</dashboard_multiClearNews_response_elt>"
            + "</dashboard_multiClearNews_response>";
        DashboardMultiClearNewsResponse response = (DashboardMultiClearNewsResponse) read(xml);
        DashboardMultiClearNewsResponse.DashboardMultiClearNewsResponseElt elt =
            response.getDashboardMultiClearNewsResponseElt().get(0);
        assertEquals(Long.valueOf(12), elt.getKey());
        assertEquals(2, elt.getDashboardMultiClearNewsResponseEltElt().size());
        assertTrue(elt.getDashboardMultiClearNewsResponseEltElt().get(0).isValue());
        assertFalse(elt.getDashboardMultiClearNewsResponseEltElt().get(1).isValue());
        assertEquals(response, read(xml));
        assertEquals(response.hashCode(), read(xml).hashCode());
    }
}
