/*
 * Extends a reference screenshot with one comparison run, read from a comparison XML file and
 * paired with the screenshot taken during that run. The reference check in the superclass runs
 * first, then the comparison XML is parsed, then the run screenshot is located next to the XML.
 */
package com.google.code.p.narcissus.ui;

import com.google.code.p.narcissus.core.NarcissusException;
import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.screenshots.PictureComparisonMapper;

import java.io.File;

public class TestRun extends TestReference {
	private File comparisonXML, comparisonScreenshot;
	private ComparisonResult comparison;

	public TestRun(File comparisonXMLFile, File referenceScreenshot)
			throws NarcissusException {
		super(referenceScreenshot);

		this.comparisonXML = comparisonXMLFile;

		if (comparisonXML == null) {
			throw new NarcissusException(TestRun.class.getName()
					+ ".testRunFileCannotBeNullEx");
		}

		// Parsed eagerly, so a run is never built without its comparison result.
		comparison = PictureComparisonMapper.fromXml(comparisonXML);

		// Looks for a PNG with the XML's base name, e.g. "run1.xml" becomes "run1.png". If that
		// file is missing, the reference screenshot is shown in its place.
		File comparisonShot = new File(comparisonXMLFile.getAbsolutePath()
				.replaceAll("\\.xml$", ".png"));
		if (comparisonShot.exists()) {
			comparisonScreenshot = comparisonShot;
		} else {
			comparisonScreenshot = referenceScreenshot;
		}
	}

	public File getComparisonScreenshot() {
		return comparisonScreenshot;
	}

	public File getComparisonXML() {
		return comparisonXML;
	}

	public ComparisonResult getComparison() {
		return comparison;
	}

	@Override
	public String toString() {
		// Named after the comparison XML rather than the reference, so "run1.xml" is displayed as
		// "run1".
		return comparisonXML.getName().substring(0,
				comparisonXML.getName().length() - 4);
	}
}
