/**
 * The docs.* API methods and their responses. Text in the replies may come wrapped in CDATA.
 */
@XmlJavaTypeAdapters({
	// Package-level adapters apply to every field of these types in the docs classes. Each String
	// passes through CDATA stripping and trimming, so a title sent back as <![CDATA[ Field notes
	// ]]> reads as Field notes. The id, conversion status and show-ads fields get their own text
	// mappings.
	@XmlJavaTypeAdapter(value = CDATAStringAdapter.class, type = String.class),
	@XmlJavaTypeAdapter(value = DocumentIdAdapter.class, type = DocumentId.class),
	@XmlJavaTypeAdapter(value = ConversionStatusAdapter.class, type = ConversionStatus.class),
	@XmlJavaTypeAdapter(value = ShowAdsAdapter.class, type = ShowAds.class)
})
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.jaxbadapter.CDATAStringAdapter;
import com.google.code.javascribd.connection.jaxbadapter.ConversionStatusAdapter;
import com.google.code.javascribd.connection.jaxbadapter.DocumentIdAdapter;
import com.google.code.javascribd.connection.jaxbadapter.ShowAdsAdapter;
import com.google.code.javascribd.type.ConversionStatus;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ShowAds;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;
