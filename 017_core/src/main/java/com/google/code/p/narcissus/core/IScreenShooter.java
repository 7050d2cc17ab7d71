package com.google.code.p.narcissus.core;

import com.google.code.p.narcissus.core.model.ComparisonResult;

/**
 * Handle snapshot of entire web page and GUI elements and delegates to pictures comparator the task of comparison.
 *
 */
public interface IScreenShooter {

    /**
     * <p>Used to get a picture of a GUI element preferably in view and comparing it with a reference picture.</p>
	 *
     * <p><b>Warning:</b> The GUI element should be hopefully visible in the page.</p>
	 *
     * @param guiElementName Name of the GUI element used to find the location of the element in the page.
	 *
     * @param referencePicturePath Path to the reference picture used to compare said element.
	 *
     * @return the result of the comparison.
    */
    public ComparisonResult.PictureComparisonResult verifyGuiElement(final String guiElementName,
    	final String referencePicturePath) throws NarcissusException;
}
