package com.google.code.p.narcissus.core.reference;

import com.google.code.p.narcissus.core.NarcissusException;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Reads and writes the metadata of a reference picture as XML (XStream), in the file beside the
 * reference PNG.
 */
public class ReferenceMetaDataMapper {
	private static final Logger logger = Logger.getLogger(ReferenceMetaDataMapper.class);

	private ReferenceMetaDataMapper() {
	}

	/**
	 * @return the metadata read from the file, or null when the file is null (no metadata).
	 */
	public static ReferenceMetaData fromXml(File inputFile) throws NarcissusException {
		if (inputFile == null) {
			return null;
		}
		XStream xmlReader = createXStream();
		XStream.setupDefaultSecurity(xmlReader);
		xmlReader.allowTypes(new Class[] { ReferenceMetaData.class, Rectangle.class, Date.class });
		try (InputStream input = new BufferedInputStream(new FileInputStream(inputFile))) {
			return (ReferenceMetaData) xmlReader.fromXML(input);
		} catch (IOException | XStreamException impossibleToReadMetaDataEx) {
			logger.error("Impossible to read reference metadata from file: " + inputFile.getAbsolutePath(),
					impossibleToReadMetaDataEx);
			throw new NarcissusException(ReferenceMetaDataMapper.class.getName()
					+ ".impossibleToReadMetaDataFileEx", impossibleToReadMetaDataEx);
		}
	}

	public static void toXml(ReferenceMetaData metaData, File targetFile)
			throws FileNotFoundException, NarcissusException {
		try (OutputStream output = new BufferedOutputStream(new FileOutputStream(targetFile))) {
			createXStream().toXML(metaData, output);
		} catch (FileNotFoundException impossibleToSaveMetaDataEx) {
			throw impossibleToSaveMetaDataEx;
		} catch (IOException | XStreamException impossibleToSaveMetaDataEx) {
			logger.error("Impossible to save reference metadata to file: " + targetFile.getAbsolutePath(),
					impossibleToSaveMetaDataEx);
			throw new NarcissusException(ReferenceMetaDataMapper.class.getName()
					+ ".impossibleToSaveMetaDataFileEx", impossibleToSaveMetaDataEx);
		}
	}

	/**
	 * The metadata file of a reference: the same path with ".xml" for its extension
	 * ("login.png" gives "login.xml").
	 */
	public static File getMetaDataFile(File referencePicture) {
		String path = referencePicture.getAbsolutePath();
		return new File(path.substring(0, path.lastIndexOf('.')) + ".xml");
	}

	private static XStream createXStream() {
		XStream xStream = new XStream();
		xStream.alias("ReferenceMetaData", ReferenceMetaData.class);
		xStream.alias("Zone", Rectangle.class);
		return xStream;
	}
}
