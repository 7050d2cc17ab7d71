/*
 * Static lookup of a comment for each reference name, read from a text file with one
 * "name;comment" entry per line. Setting a file only records it and clears the cache. The file is
 * parsed into a map on the first get after that, and later lookups reuse the map.
 */
package com.google.code.p.narcissus.ui.preferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReferenceComments {
	private static File referenceCommentsFile;
	private static Map<String, String> referenceComments;

	private static final Logger LOGGER = Logger.getLogger(ReferenceComments.class);
	
	private ReferenceComments(){
	}
	
	public static void setReferenceCommentsFile(String filePath){
		setReferenceCommentsFile(new File(filePath));
	}
	
	/**
	 * A path that is missing or is a directory is ignored, leaving the previous file and cache
	 * unchanged. Accepting a file drops the cache so the next get reparses it.
	 */
	public static void setReferenceCommentsFile(File file){
		if (file.exists() && file.isFile()){
			referenceCommentsFile = file;
			referenceComments = null;
		}
	}
	
	/**
	 * Returns null when no file has been accepted yet or when the name has no entry.
	 */
	public static String get(String referenceName){
		if (referenceComments == null && referenceCommentsFile != null){
			BufferedReader fileReader = null;
			try {
				fileReader = new BufferedReader(new FileReader(referenceCommentsFile));
				referenceComments = new HashMap<String, String>();
				
				String readLine = fileReader.readLine();
				String[] splitLine;
				while (readLine != null){
					// "home;Main page" stores key "home" with value "Main page". "a;b;c" gives
					// three parts, and a line with no ';' or with only a trailing ';', such as
					// "a;", gives one part. Both cases store the fixed error text under the first
					// part.
					splitLine = readLine.split(";");
					if (splitLine.length == 2){
						referenceComments.put(splitLine[0], splitLine[1]);
					} else {
						referenceComments.put(splitLine[0], "ERROR - comment contains the ; character which is not permitted!  Ask Support team to have the file comments corrected");
					}
					readLine = fileReader.readLine();
				}
			} catch (IOException ex) {
				LOGGER.error(ex);
			} finally {
				if (fileReader != null){
					try {
						fileReader.close();
					} catch (IOException ex){
						//silent
					}
				}
			}
		}
		
		if (referenceComments != null){
			return referenceComments.get(referenceName);
		}
		
		return null;
	}
}
