/**
 * Responses of the API, in the namespace its documents are written in.
 */
@XmlSchema(namespace = "http://api.facebook.com/1.0/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.google.code.facebookapi.schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
