/*
 * Holds the UI settings, root folder and reference comments file path, as a single shared instance
 * persisted as XML in the user's home directory. getInstance loads it from that file the first
 * time it is called, or builds an empty instance when the file is missing or unreadable. save
 * writes the shared instance back to the same file.
 */
package com.google.code.p.narcissus.ui.preferences;

import com.thoughtworks.xstream.XStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class NarcissusUIPreferences {
	private static final Logger LOGGER = Logger.getLogger(NarcissusUIPreferences.class.getName());
	/**
	 * Resolved once, when the class loads, from the "user.home" system property.
	 */
	private static final File userPreferencesFile = new File(System.getProperty("user.home")+"/narcissus/UIPreferences.xml");

	private String rootFolder;
	private String referenceCommentsFile;
	
	private static NarcissusUIPreferences preferences;
	
	/**
	 * The first call triggers load. Later calls return the cached object, so setter changes are
	 * visible to every caller until save persists them.
	 */
	public static NarcissusUIPreferences getInstance(){
		if (preferences == null){
			preferences = load();
		}
		
		return preferences;
	}
	
	private NarcissusUIPreferences() {
	}

	public String getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(String rootFolder) {
		this.rootFolder = rootFolder;
	}
	
	public String getReferenceCommentsFile() {
		return referenceCommentsFile;
	}

	public void setReferenceCommentsFile(String referenceCommentsFile) {
		this.referenceCommentsFile = referenceCommentsFile;
	}

	/**
	 * Uses XStream with the element alias "UIPreferences" and permits only this class to be
	 * deserialised.
	 */
	private static NarcissusUIPreferences load() {
        try {
			XStream streamReader = new XStream();
			streamReader.alias("UIPreferences", NarcissusUIPreferences.class);
			streamReader.allowTypes(new Class[] { NarcissusUIPreferences.class });
			
			// A missing file yields an instance with both fields null.
			if (!userPreferencesFile.exists()){
				preferences = new NarcissusUIPreferences();
			}else{
				try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(userPreferencesFile))) {
					preferences = (NarcissusUIPreferences) streamReader.fromXML(input);
				}
			}
		} catch (IOException impossibleToLoadPreferencesEx) {
			LOGGER.error("Impossible to load preferences file!", impossibleToLoadPreferencesEx);
			preferences = new NarcissusUIPreferences();
		}
		
		return preferences;
	}
	
	/**
	 * Writes the static shared instance, not this. Because the constructor is private and
	 * instances come only from getInstance, the two are the same object.
	 */
	public void save() {
		XStream streamer = new XStream();
		streamer.alias("UIPreferences", NarcissusUIPreferences.class);
		
		try {
			// Creates the "narcissus" folder under the home directory when it does not yet exist.
			if (userPreferencesFile.getParentFile() != null){
				userPreferencesFile.getParentFile().mkdirs();
			}
			
			try (BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(userPreferencesFile))) {
				streamer.toXML(preferences, output);
			}
		} catch (IOException impossibleToSavePreferencesEx) {
			LOGGER.error("Impossible to save preferences file!", impossibleToSavePreferencesEx);
		}
	}
}
