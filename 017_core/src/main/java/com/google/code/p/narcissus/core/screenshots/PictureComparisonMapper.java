/*
 * Converts a ComparisonResult to and from an XML file with XStream. Both directions register the
 * same element aliases, so files this class writes can be read back by it. Reading allows only
 * project types and Rectangle. Writing first creates any missing parent directories. I/O failures
 * are logged and rethrown as NarcissusException, keyed by this class name plus a suffix.
 */
package com.google.code.p.narcissus.core.screenshots;

import com.google.code.p.narcissus.core.NarcissusException;
import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.thoughtworks.xstream.XStream;

import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class PictureComparisonMapper {

	private static final Logger logger = Logger
			.getLogger(PictureComparisonMapper.class);

	private PictureComparisonMapper() {
	}

	public static ComparisonResult fromXml(File inputFile)
			throws NarcissusException {
		XStream xmlReader = new XStream();
		// Default security rejects any type not explicitly allowed. The wildcard admits the
		// project package and its subpackages, and Rectangle is listed because it lies outside
		// that package.
		XStream.setupDefaultSecurity(xmlReader);
		xmlReader.allowTypesByWildcard(new String[] { "com.google.code.p.narcissus.**" });
		xmlReader.allowTypes(new Class[] { ComparisonResult.class, Rectangle.class });
		addAliases(xmlReader);
		try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(
				inputFile))) {
			return (ComparisonResult) xmlReader.fromXML(input);
		} catch (IOException impossibleToReadFileEx) {
			logger
					.error(
							"Impossible to read picture comparison from file: "
									+ (inputFile == null ? "File parameter is null!"
									: inputFile.getAbsolutePath()),
							impossibleToReadFileEx);
			throw new NarcissusException(
					PictureComparisonMapper.class.getName()
							+ ".impossibleToReadPictureComparisonFileEx",
					impossibleToReadFileEx);
		}
	}

	public static void toXml(ComparisonResult comparison, File targetFile)
			throws NarcissusException {

		// If directories not exist, create all dirs in path
		targetFile.getAbsoluteFile().getParentFile().mkdirs();

		// Serialization needs no allow list, so only the aliases are configured here.
		XStream xmlStreamer = new XStream();
		addAliases(xmlStreamer);
		try (BufferedOutputStream output = new BufferedOutputStream(
				new FileOutputStream(targetFile))) {
			xmlStreamer.toXML(comparison, output);
		} catch (IOException impossibleToSaveResultToFileEx) {
			logger.error("Impossible to save result of comparison of screenshot '"
					+ getScreenShotName(targetFile)
					+ "' to folder ["
					+ targetFile.getAbsolutePath() + "]", impossibleToSaveResultToFileEx);
			throw new NarcissusException(PictureComparisonMapper.class.getName()
					+ ".impossibleToSaveResultToFileEx",
					impossibleToSaveResultToFileEx);
		}
	}

	/**
	 * Drops the last four characters, such as a ".xml" extension: "login.xml" gives "login".
	 */
	private static String getScreenShotName(File targetFile) {
		return targetFile.getName().substring(0,
				targetFile.getName().length() - 4);
	}

	/**
	 * Replaces fully qualified class names with short element names. Reading and writing must use
	 * identical aliases for files to round-trip.
	 */
	private static void addAliases(XStream xStream) {
		xStream.alias("ComparisonResult", ComparisonResult.class);
		xStream.alias("Zone", Rectangle.class);
	}
}
