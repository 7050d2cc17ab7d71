/*
 * Wraps a reference screenshot file and, when a sibling XML file with the same base name exists,
 * the metadata parsed from it. The metadata is loaded once in the constructor and can later be
 * replaced through the setter, so metaDataExists only reports whether a value is currently held.
 */
package com.google.code.p.narcissus.ui;

import com.google.code.p.narcissus.core.NarcissusException;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.core.reference.ReferenceMetaDataMapper;

import java.io.File;

public class TestReference {
	private File referenceFile;
	private ReferenceMetaData metaData;

	public TestReference(File screenshot) throws NarcissusException {
		this.referenceFile = screenshot;

		if (referenceFile == null) {
			throw new NarcissusException(TestReference.class.getName()
					+ ".referenceFileCannotBeNullEx");
		}

		// Drops the last four characters of the path, which assumes a three-letter extension, and
		// appends ".xml", so "/refs/login.png" looks for "/refs/login.xml".
		File metaDataFile = new File(referenceFile.getAbsolutePath().substring(
				0, referenceFile.getAbsolutePath().length() - 4)
				+ ".xml");
		// When there is no metadata file, metaData stays null and metaDataExists returns false.
		if (metaDataFile.exists() && metaDataFile.isFile()) {
			metaData = ReferenceMetaDataMapper.fromXml(metaDataFile);
		}
	}

	public File getReferenceFile() {
		return referenceFile;
	}

	public ReferenceMetaData getMetaData() {
		return metaData;
	}

	public void setMetaData(ReferenceMetaData metadata) {
		this.metaData = metadata;
	}
	
	public boolean metaDataExists(){
		return metaData != null;
	}

	@Override
	public String toString() {
		// Shows the file name without its last four characters, so "login.png" is displayed as
		// "login".
		return referenceFile.getName().substring(0,
				referenceFile.getName().length() - 4);
	}
}
