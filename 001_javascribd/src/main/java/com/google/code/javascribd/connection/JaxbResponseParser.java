/*
 * Turns a Scribd XML response stream into a typed response object with JAXB. The public parse
 * decodes the bytes as UTF-8 and passes the reader to the private static parse. That method builds
 * an unmarshaller for the requested class and registers four type adapters. When FINE logging is
 * on, it copies the whole text into the log. It then unmarshals through a StAX reader with
 * external entities and DTDs turned off. JAXB failures reach the caller wrapped in
 * UndeclaredThrowableException, while I/O errors pass through unchanged.
 */
package com.google.code.javascribd.connection;

import com.google.code.javascribd.connection.jaxbadapter.ApiKeyAdapter;
import com.google.code.javascribd.connection.jaxbadapter.ConversionStatusAdapter;
import com.google.code.javascribd.connection.jaxbadapter.DocumentIdAdapter;
import com.google.code.javascribd.connection.jaxbadapter.SessionKeyAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Implementation of {@link ScribdResponseParser} that uses JAXB for parsing xml documents.
 */
public class JaxbResponseParser implements ScribdResponseParser {

    private static final Logger LOG = Logger.getLogger(JaxbResponseParser.class.getName());

    @Override
    public <T extends ScribdResponse> T parse(final InputStream inputStream, final Class<T> clazz) throws IOException {
        // The bytes are decoded as UTF-8 here, so the XML parser receives characters and any
        // encoding named in the XML prolog does not choose the decoding.
        final Reader reader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        try {
            return parse(reader, clazz);
        } catch (IOException e) {
            throw e;
        } catch (JAXBException e) {
            // wrap this exception
            throw new UndeclaredThrowableException(e);
        }
    }

    private static <T extends ScribdResponse> T parse(Reader reader, Class<T> clazz) throws JAXBException, IOException {
        try {
            final JAXBContext jc = JAXBContext.newInstance(clazz);
            final Unmarshaller unmarshaller = jc.createUnmarshaller();
            // Each adapter instance is registered under its own class, so fields bound to these
            // adapter types use these instances.
            unmarshaller.setAdapter(new ApiKeyAdapter());
            unmarshaller.setAdapter(new ConversionStatusAdapter());
            unmarshaller.setAdapter(new DocumentIdAdapter());
            unmarshaller.setAdapter(new SessionKeyAdapter());

            // The body is buffered in memory only when FINE is enabled. readLine drops line
            // endings and each line gets "\n", so "a\r\nb" becomes "a\nb\n" in both the log and
            // the parsed copy.
            if (LOG.isLoggable(Level.FINE)) {
                final BufferedReader bufferedReader = new BufferedReader(reader);
                final StringBuffer sb = new StringBuffer();
                String line = null;
                do {
                    line = bufferedReader.readLine();
                    sb.append(line != null ? line + "\n" : "");
                } while (line != null);

                LOG.fine(sb.toString());
                // Closing the BufferedReader also closes the original reader, which is why parsing
                // must switch to the string copy.
                bufferedReader.close();
                // the whole response has been read for the log, so it is parsed from that copy
                reader = new StringReader(sb.toString());
            }

            // external entities and DTDs are not resolved in server responses
            final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            final XMLStreamReader xmlReader;
            try {
                xmlReader = inputFactory.createXMLStreamReader(reader);
            } catch (XMLStreamException e) {
                // Wrapping as JAXBException routes stream setup failures through the same
                // UndeclaredThrowableException path in the public parse.
                throw new JAXBException(e);
            }

            // Passing the declared class lets JAXB bind the root element to it whatever the root's
            // name is.
            final JAXBElement<T> unmarshal = unmarshaller.unmarshal(xmlReader, clazz);
            return unmarshal.getValue();
        } finally {
            // This closes whichever reader is current: the original one, or the StringReader copy
            // after logging.
            if (reader != null) {
                reader.close();
            }
        }
    }
}
