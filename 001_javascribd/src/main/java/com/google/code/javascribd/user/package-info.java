/**
 * The user.* API methods and their responses.
 */
@XmlJavaTypeAdapters({
	// Applies to every String in the user classes, so a name sent as <![CDATA[Alice Example]]> in
	// a login reply is read as Alice Example; session keys go through their own adapter.
	@XmlJavaTypeAdapter(value = CDATAStringAdapter.class, type = String.class),
	@XmlJavaTypeAdapter(value = SessionKeyAdapter.class, type = SessionKey.class)
})
package com.google.code.javascribd.user;

import com.google.code.javascribd.connection.jaxbadapter.CDATAStringAdapter;
import com.google.code.javascribd.connection.jaxbadapter.SessionKeyAdapter;
import com.google.code.javascribd.type.SessionKey;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;
