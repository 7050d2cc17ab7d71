package com.google.code.p.narcissus.core;

import com.google.code.p.narcissus.core.BrowserConfiguration.BrowserCoordinates;
import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ComparisonResult.PictureComparisonResult;
import com.google.code.p.narcissus.core.model.ReferencePicture;
import com.google.code.p.narcissus.core.reference.ReferenceMetaDataMapper;
import com.google.code.p.narcissus.core.screenshots.PictureComparisonMapper;
import com.thoughtworks.selenium.Selenium;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Class that is widely responsible for taking snapshots of specified GUI elements of page that is tested
 * with Selenium.
 */
public class ScreenShooter implements IScreenShooter{

    public static final String NARCISSUS_POLICY_SAVE_IF_NO_DIFFERENCE = "narcissus.policy.saveIfNoDifference";
    public static final String NARCISSUS_POLICY_SAVE_IF_EXCLUDED_DIFFERENCE = "narcissus.policy.saveIfExcludedDifference";

    private static final String SCREENSHOT_EXTENSION = "png";
    private static final String GENERATED_ID_PREFIX = "NarcissusIdGen-";

	/*Used to retrieve internal properties */
    private static final String CSS_CLIENT_WIDTH = "clientWidth";
    private static final String CSS_CLIENT_HEIGHT = "clientHeight";
    private static final String CSS_SCROLL_LEFT = "scrollLeft";
    private static final String CSS_SCROLL_TOP = "scrollTop";

    /**
     * The dotted form is used for file names, while SCREENSHOT_EXTENSION names the ImageIO format.
     */
    private static final String SCREEENSHOT_EXTENSION_PNG = "."+SCREENSHOT_EXTENSION;

    private static final Logger LOGGER = Logger.getLogger(ScreenShooter.class);
    private static final Logger LOGGER_PICS = Logger.getLogger("narcissus.resources.debugPictures");

    public static final String REFERENCES_FOLDER_NAME = "references";

    /**
     * Static, so one interval applies to every instance.
     */
    private static int seleniumSleepInterval = 0;

	private File screenshotsRoot;

	private String testPath;

	private String testName;

	private Selenium session;

    private static String TEST_RUN_FOLDER;
    private static String TEST_DEBUG_FOLDER;

    static {
        // Both folder names are fixed once when the class loads, to the minute, so every instance
        // writes into the same run and debug folders. For 14:05 the time part reads "14h05".
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH'h'mm");
        TEST_RUN_FOLDER = timestampFormat.format(new Date()) + " - testRun";
        TEST_DEBUG_FOLDER = timestampFormat.format(new Date()) + " - Debug";
    }
    /**
     * Seed for generated ids; each call takes the current value and increments it.
     */
    private static long firstId = System.currentTimeMillis();

	public ScreenShooter(String screenshotsRootPath, String testPath, String testName, Selenium session)
	{
		this.screenshotsRoot = new File(screenshotsRootPath);
		this.testPath = testPath;
		this.testName = testName;
		this.session = session;
	}

    public ScreenShooter(String screenshotsRootPath, Selenium session)
    {
        this(screenshotsRootPath, null, null, session);
    }


    public String getTestPath() {
        return testPath;
    }

    public void setTestPath(String testPath) {
        this.testPath = testPath;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * @return Selenium slowdown interval in milliseconds; default 0.
     */
    public static int getSeleniumSleepInterval(){
        return seleniumSleepInterval;
    }

    /**
     * Method scale down or up Selenium speed.
     * @param intervalInMilliseconds Slowdown interval in milliseconds; default 0.
     */
    public static void setSeleniumSleepInterval(int intervalInMilliseconds){
        ScreenShooter.seleniumSleepInterval = intervalInMilliseconds;
    }

    @Override
	public PictureComparisonResult verifyGuiElement(String elementLocator, String screenshotName) throws NarcissusException{
		// Capture runs before any reference lookup, so a missing element fails without touching
		// the disk.
		BufferedImage screenshot = this.getPicture(elementLocator, screenshotName);
		ReferencePicture reference = this.getReferencePicture(screenshotName);
        
        PictureComparisonResult result;

		if(reference != null){
            ComparisonResult comparisonResult = this.compareScreenshotToReference(screenshot, reference);
            result = comparisonResult.getResult();

            // With the no-difference policy on, every screenshot that has a reference is saved,
            // pass or fail.
            if(this.needsToSaveScreenshot(result, reference.getReferenceMetaData() != null)){
                this.saveScreenshotToTestFolder(screenshot, screenshotName);
            }

            // Written for every comparison, pass or fail; only the PNG depends on the save policy.
            saveComparisonResultDetailsToDisk(screenshotName, comparisonResult);
		} else{
			// With no readable reference, the capture becomes the reference and the call reports
			// noReferenceFound instead of comparing.
			this.saveScreenshotAsReference(screenshot, screenshotName);
            result = PictureComparisonResult.noReferenceFound;
		}

        return result;
	}

    /**
     * Method determines whether screenshot will be saved to disk
     * @param result Result of comparison between screenshot and reference
     * @param exclusionZonesDefined Flag informing whether any exclusion zone was defined in comparison
     * @return True if screenshot is to be saved, otherwise false
     */
    private boolean needsToSaveScreenshot(PictureComparisonResult result, boolean exclusionZonesDefined) {
        return saveScreenShotIfNoDifferencefound() ||
               PictureComparisonResult.verificationFail.equals(result) ||
               (exclusionZonesDefined && saveScreenShotIfDifferenceZonesDefined());
    }

    private boolean saveScreenShotIfNoDifferencefound(){
        // Read on every call. Only the exact, case-sensitive value "true" enables the policy.
        return "true".equals(System.getProperty(NARCISSUS_POLICY_SAVE_IF_NO_DIFFERENCE, "false"));
    }

    private boolean saveScreenShotIfDifferenceZonesDefined(){
        return "true".equals(System.getProperty(NARCISSUS_POLICY_SAVE_IF_EXCLUDED_DIFFERENCE, "false"));
    }

    /**
     * Method saves result of comparison between tested screenshot and reference to disk as xml file.
     *
     * @param screenshotName Name of screenshot which was compared with reference
     * @param comparisonResultDetails The details of comparison result
     */
    private void saveComparisonResultDetailsToDisk(String screenshotName, ComparisonResult comparisonResultDetails)
            throws NarcissusException {
        File comparisonResultFile = new File(getTestFolder(), "/"+screenshotName+".xml");
        PictureComparisonMapper.toXml(comparisonResultDetails, comparisonResultFile);
    }

    /**
	 * Method retrieves reference screenshot and screenshot exclusion rules and align them
     * into ReferencePicture object.
	 *
	 * @param screenshotName	Name of screenshot to retrieve.
	 * @return	ReferencePicture object containing reference screenshot and exclusion rules.
	 * @throws NarcissusException
	 */
	private ReferencePicture getReferencePicture(String screenshotName) throws NarcissusException
	{
		ReferencePicture referencePicture = null;

        BufferedImage reference = this.getReferenceByName(screenshotName);
        if(reference != null){
            referencePicture = new ReferencePicture(reference, ReferenceMetaDataMapper.fromXml(getExclusionMetaDataFile(screenshotName)));
        }

		return referencePicture;
	}

    /**
     * Method retrieves reference screenshot from specified directory.
     *
     * @param screenshotName	Name of reference screenshot to retrieve.
     * @return	BufferedImage object containing reference screenshot
     * @throws NarcissusException
     */
    private BufferedImage getReferenceByName(String screenshotName) throws NarcissusException
    {
        BufferedImage referenceScreenshot = null;

        // A null testPath or testName becomes the text "null" in the path. This is the case with
        // the two-argument constructor when no setter was called.
        File referenceScreenshotsFolder = new File(screenshotsRoot,  REFERENCES_FOLDER_NAME+"/"+testPath+"/"+testName);
        if(referenceScreenshotsFolder.exists() && referenceScreenshotsFolder.isDirectory() && referenceScreenshotsFolder.canRead()){
            File referenceScreenshotFile =  new File(referenceScreenshotsFolder, screenshotName+SCREEENSHOT_EXTENSION_PNG);
            // A missing, non-file or unreadable reference yields null, which the caller treats as
            // no reference at all.
            if(referenceScreenshotFile.exists() && referenceScreenshotFile.isFile() &&
               referenceScreenshotFile.canRead()){
                try {
                    // ImageIO.read also returns null when no reader accepts the file, which is
                    // handled like a missing reference.
                    referenceScreenshot = ImageIO.read(referenceScreenshotFile);
                } catch (IOException impossibleToReadReferenceEx) {
                    LOGGER.fatal("Impossible to read reference screenshot '"+referenceScreenshotFile.getName()+"' from reference directory["+referenceScreenshotsFolder.getAbsolutePath()+"]", impossibleToReadReferenceEx);
                    throw new NarcissusException(this.getClass().getName()+".impossibleToReadReferenceEx", impossibleToReadReferenceEx);
                }
            }
        }

        return referenceScreenshot;
    }

    /**
     * Method tries to retrieve the exclusion metadata file defined for screenshots with specified name
     *
     * @param screenshotName Name of screenshot
     * @return exclusion metadata file for specified screenshot or null if there is no such file
     */
    private File getExclusionMetaDataFile(String screenshotName){
        File exclusionMetaDataFile =  new File(screenshotsRoot,  REFERENCES_FOLDER_NAME+"/"+testPath+"/"+testName+"/"+screenshotName+".xml");
        // Null when no XML file sits next to the reference PNG.
        return exclusionMetaDataFile.exists() && exclusionMetaDataFile.isFile() ? exclusionMetaDataFile : null;
    }

    /**
	 * Method writes screenshot to test folder on disk.
	 *
	 * @param screenshot Screenshot to save on disk.
	 * @param screenshotName	Name of screenshot to save.
	 * @return	True if saved file already existed, otherwise false.
	 * @throws NarcissusException
	 */
	private boolean saveScreenshotToTestFolder(BufferedImage screenshot, String screenshotName) throws NarcissusException{
        return saveScreenshotToFolder(screenshot, screenshotName, getTestFolder());
    }

    /**
     * Method writes screenshot to test folder on disk.
     *
     * @param screenshot Screenshot to save on disk.
     * @param screenshotName	Name of screenshot to save.
     * @param saveFolder Folder in which screenshot will be saved.
     * @return	True if saved file already existed, otherwise false.
     * @throws NarcissusException
     */
    private boolean saveScreenshotToFolder(BufferedImage screenshot, String screenshotName, File saveFolder) throws NarcissusException{
        // The mkdirs result is not relied on; the checks below decide. A folder that is not a
        // writable directory raises unusableTestRunFolderEx, even for the debug folder.
        saveFolder.mkdirs();

        if(saveFolder.isDirectory() && saveFolder.canWrite()){
            File screenshotFileName = new File(saveFolder, screenshotName+SCREEENSHOT_EXTENSION_PNG);
            // Checked before writing, since ImageIO.write replaces an existing file.
            boolean screenshotAlreadyExisted = screenshotFileName.exists();
            try{
                ImageIO.write(screenshot, SCREENSHOT_EXTENSION, screenshotFileName);
            } catch (IOException impossibleToWriteScreenshotEx){
                LOGGER.error("Impossible to write screenshot '"+screenshotName+SCREEENSHOT_EXTENSION_PNG+"' to disk[Location: "+
                             saveFolder.getAbsolutePath()+"]", impossibleToWriteScreenshotEx);
                throw new NarcissusException(this.getClass().getName()+".impossibleToWriteScreenshotEx", impossibleToWriteScreenshotEx);
            }

            return screenshotAlreadyExisted;
        }
        throw new NarcissusException(this.getClass().getName()+".unusableTestRunFolderEx");
    }

    /**
     * Method provides File pointing to test's folder.
     *
     * @return File Describes test's folder.
     */
    private File getTestFolder()
    {
        // The same for every instance in this JVM, because the run folder name is fixed when the
        // class loads.
        return new File(screenshotsRoot, TEST_RUN_FOLDER+"/"+testPath+"/"+testName);
    }

    /**
     * Method provides File pointing to test's debugging pictures folder.
     *
     * @return File Describes test's debugging folder.
     */
    private File getDebugFolder()
    {
        return new File(screenshotsRoot, TEST_DEBUG_FOLDER+"/"+testPath+"/"+testName);
    }
	
	/**
	 * Method compares previously taken and retrieved screenshots.
     * @param screenshot Screenshot to verify
     * @param reference Reference screenshot
     * @return comparison result
     *
	 * @throws NarcissusException
	 */
	private ComparisonResult compareScreenshotToReference(BufferedImage screenshot, ReferencePicture reference) throws NarcissusException
	{
        return new PictureComparator().compare(reference, screenshot);
	}

    /**
     * Method saves screenshot as a reference directly in reference folder.
     *
     * @param screenshot Screenshot to write on disk.
     * @param screenshotName Name of screenshot to write on disk.
     * @return True if there already was a reference with provided name, otherwise false
     * @throws NarcissusException
     */
    private boolean saveScreenshotAsReference(BufferedImage screenshot, String screenshotName) throws NarcissusException
    {
        File saveFolder = new File(screenshotsRoot, REFERENCES_FOLDER_NAME+"/"+testPath+"/"+testName);
        saveFolder.mkdirs();

        if(saveFolder.isDirectory() && saveFolder.canWrite()){
            File screenshotFileName = new File(saveFolder, screenshotName+SCREEENSHOT_EXTENSION_PNG);
            boolean referenceAlreadyExisted = screenshotFileName.exists();
            try{
                ImageIO.write(screenshot, SCREENSHOT_EXTENSION, screenshotFileName);
            } catch (IOException impossibleToWriteScreenshotEx){
                LOGGER.error("Impossible to write screenshot '"+screenshotName+SCREEENSHOT_EXTENSION_PNG+"' to disk[Location: "+
                             saveFolder.getAbsolutePath()+"]", impossibleToWriteScreenshotEx);
                throw new NarcissusException(this.getClass().getName()+".impossibleToWriteScreenshotEx", impossibleToWriteScreenshotEx);
            }

            return referenceAlreadyExisted;
        }
        throw new NarcissusException(this.getClass().getName()+".unusableReferenceFolderEx");

    }

    /**
	 * Method takes screenshot of the screen zone showing the specified element.
	 *
	 * @param locator	Element for which will screenshot be taken.
	 * @param screenshotName Name of screenshot to write on disk in debug mode.
	 * @return	BufferedImage of the element.
	 * @throws NarcissusException
	 */
	private BufferedImage getPicture(String locator, String screenshotName) throws NarcissusException{
        ScreenCaptureRobot robot = new ScreenCaptureRobot();

        // Checked before the session is touched, so a window larger than the screen fails at once.
        if(isBrowserWindowTooBigForScreen(robot)){
            throw new NarcissusException(this.getClass().getName()+".browserWindowBiggerThanScreenEx");
        }

        BufferedImage takenPicture = null;

		// Applied on every capture, so a value set through the static setter reaches all instances
		// on their next capture.
		session.setSpeed(((Integer) seleniumSleepInterval).toString());
		session.windowFocus();
		// Moves the window to the screen origin before any coordinates are read. Capture
		// rectangles add BrowserConfiguration's window coordinates to page offsets.
		session.getEval("window.moveTo(0,0)");

		if(!session.isElementPresent(locator)){
            throw new NarcissusException(this.getClass().getName()+".elementNotFoundEx");
        }

		try{
            // Must run before the size tests below, because they measure positions that include
            // the window and ancestor scrolls set here.
            String parentElementLocator = scrollWindowAndAncestorsToElement(locator);

            // Branch order matters: a scrollable element is rejected even when it fits.
            // parentElementLocator is the closest scrollable ancestor below BODY, or null when there
            // is none.
            if(isScrollableElement(locator)){
                LOGGER.error("Current version of Narcissus cannot take screenshots of scrollable elements - Work in progress...");
                throw new NarcissusException(this.getClass().getName()+".elementIsScrollableEx");
            } else if(isElementFullyOnScreen(locator)){
                takenPicture = captureScreenshot(locator, robot);
            } else if(parentElementLocator == null){
                takenPicture = captureTooBigElementScreenshots(locator, robot);
            } else {
                takenPicture = captureElementInScrollableParentScreenshots(locator, screenshotName, parentElementLocator, robot);
            }

		} catch( Exception anyEx){
            LOGGER.error("Impossible to take screenshot for locator "+locator, anyEx);
            throw anyEx instanceof NarcissusException ? (NarcissusException) anyEx :
                  new NarcissusException(this.getClass().getName()+".impossibleToTakeScreenshotEx", anyEx);
		}
        finally{
            // Runs on success and on failure, so the scrolls made for this capture do not carry
            // over to the next call.
            resetWindowAndAncestorsToOrigin(locator);
        }
		
		return takenPicture;
	}
	
	/**
	 * Method determines whether element has its own scroll.
	 * 
	 * @param locator	Locator of element which is to be tested.
	 * @return	True if element has scrolled, otherwise false.
	 */
	private boolean isScrollableElement(String locator){
		// Probes for overflow. After resetting the scroll to 0, it asks for a scroll as large as
		// the client area. The browser clamps the scroll to the content, so a positive scroll
		// stays only when content overflows. Both scrolls are reset to 0 afterwards, so any scroll
		// the element had before this call is lost.
		StringBuilder builder = new StringBuilder();
		builder.append(setInt(locator, CSS_SCROLL_TOP, 0));
		builder.append(setInt(locator, CSS_SCROLL_LEFT, 0));
		builder.append(setInt(locator, CSS_SCROLL_TOP, getInt(locator, CSS_CLIENT_HEIGHT)));
		builder.append(setInt(locator, CSS_SCROLL_LEFT, getInt(locator, CSS_CLIENT_WIDTH)));
		builder.append("var element = this.browserbot.findElement(\""+locator+"\");");
		builder.append("var isElementScrollable = element.scrollTop > 0 || element.scrollLeft > 0;");
		builder.append(setInt(locator, CSS_SCROLL_TOP, 0));
		builder.append(setInt(locator, CSS_SCROLL_LEFT, 0));
		builder.append("isElementScrollable;");
		
		String result = session.getEval(builder.toString());
		
		// Any reply other than "true" (case-insensitive) counts as not scrollable.
		return Boolean.parseBoolean(result);
	}

    /**
     * Method checks whether specified element is wider or taller than screen.
     *
     * @param locator   Locator of element to test
     * @return true if the element is wider or taller than the window's content, otherwise false
     * @throws NarcissusException
     */
    private boolean isElementBiggerThanScreen(String locator) throws NarcissusException{
        BrowserCoordinates browserCoordinates = BrowserConfiguration.getBrowserCoordinates(session);
        Dimension windowContentSize = new Dimension(browserCoordinates.winWidth, browserCoordinates.winHeight);
        // Compares position plus size against the window's content, not the document or the
        // physical screen.
        return isElementWiderThanScreen(locator, windowContentSize) || isElementTallerThanScreen(locator, windowContentSize) ;
    }

	/**
	 * Method whether tested element is too wide to be displayed on screen.
	 * 
	 * @param locator	Locator of element which is to be tested.
	 * @return	True if element is wider than the window's content, otherwise false.
	 */
	private boolean isElementWiderThanScreen(String locator, Dimension windowContentSize)
	{
		int elementPositionLeft = getAbsolutePositioningToAncestor(locator, null).x;
		int elementWidth = session.getElementWidth(locator).intValue();

		if(LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Element: "+ locator);
			LOGGER.debug("positionLeft: "+elementPositionLeft+" | width: "+elementWidth + " => totalSize: "+(elementPositionLeft + elementWidth));
			LOGGER.debug("Window content width: "+windowContentSize.width+"\n");
		}
		
		return elementPositionLeft + elementWidth > windowContentSize.width;
	}
	
	/**
	 * Method whether tested element is too tall to be displayed on screen.
	 * 
	 * @param locator	Locator of element which is to be tested
	 * @return	True if element is taller than the window's content, otherwise false.
	 */
	private boolean isElementTallerThanScreen(String locator, Dimension windowContentSize)
	{
		int elementPositionTop = getAbsolutePositioningToAncestor(locator, null).y;
		int elementHeight = session.getElementHeight(locator).intValue();
		
		if(LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Element: "+ locator);
			LOGGER.debug("positionTop: "+elementPositionTop+" | height: "+elementHeight + " => totalSize: "+(elementPositionTop + elementHeight));
			LOGGER.debug("Window content height: "+windowContentSize.height+"\n");
		}
		
		return elementPositionTop + elementHeight > windowContentSize.height;
		
	}
    /**
     * Method reverses results of isElementWiderThanScreen && isElementTallerThanScreen methods.
     *
     * @param locator   Locator of element to test
     * @return true if the element is already fully on screen, otherwise false
     * @throws NarcissusException
     */
    private boolean isElementFullyOnScreen(String locator) throws NarcissusException{
        return !isElementBiggerThanScreen(locator);
    }

	/**
	 * Method retrieves CSS value from page.
	 * 
	 * @param locator	Locator of element to retrieve propery from.
	 * @param property	Name of CSS property to retrieve.
	 * @return	Value of CSS property.
	 */
	private int getInt(String locator, String property)
	{
		// Throws NumberFormatException when the property evaluates to a non-integer, such as a
		// fraction.
		return Integer.parseInt(
				session.getEval(
						"this.browserbot.findElement(\""+locator+"\")." + property + ";"));
	}
	
	/**
	 * Method retrieves CSS value from page.
	 * 
	 * @param locator	Locator of element to retrieve propery from.
	 * @param property	Name of CSS property to retrieve.
	 * @return	Value of CSS property.
	 */
	private String getString(String locator, String property)
	{
		return session.getEval(
				"this.browserbot.findElement(\""+locator+"\")." + property + ";");
	}

	/**
	 * Method generates script that sets CSS value for specified property in element.
	 * 
	 * @param locator Locator of element which value is to set.
	 * @param property Name of CSS rule to be set.
	 * @param value Value of CSS rule to set.
	 * @return Generated script.
	 */
	private String setInt(String locator, String property, int value)
	{
		// Only builds the statement; nothing runs until the script is passed to getEval.
		return "this.browserbot.findElement(\""+locator+"\")." + property + " = " + value + ";";
	}

	/**
	 * Method captures bigger-than-the-screen element by catching several pieces of it then uniting
	 * them into one BufferedImage.
	 * 
	 * @param locator	Locator of element to take screenshot of.
	 * @return	BufferedImage containing whole element of it at least screen-fittable piece(s).
	 * @throws NarcissusException
	 */
	private BufferedImage captureTooBigElementScreenshots(String locator, ScreenCaptureRobot robot) throws NarcissusException
	{
        BrowserCoordinates browserCoordinates = BrowserConfiguration.getBrowserCoordinates(session);
        
		BufferedImage totalImage = null;
		
		int elementPositionLeft = session.getElementPositionLeft(locator).intValue();
		int elementPositionTop = session.getElementPositionTop(locator).intValue();

		Rectangle elementDimension = new Rectangle( elementPositionLeft,
				                                    elementPositionTop,
				                                    session.getElementWidth(locator).intValue(),
				                                    session.getElementHeight(locator).intValue());
		
		Dimension windowContentSize = new Dimension(browserCoordinates.winWidth, browserCoordinates.winHeight);

		Rectangle currentScreenshotDimension = new Rectangle(elementPositionLeft, elementPositionTop, 0, 0);
		
		int windowXOffset = elementDimension.x;
		
		// Tiles the element in columns, each column taken top to bottom. Example: an element at x
		// 100 and 2500 wide, with window content width 1000, gives columns 100-1100, 1100-2100 and
		// 2100-2600, the last one 500 wide. A zero width or height takes no tile and returns null.
		while(currentScreenshotDimension.x < (elementDimension.x + elementDimension.width)){
			// Snap horizontally first
			
			if(currentScreenshotDimension.x + windowContentSize.width < elementDimension.x + elementDimension.width){
				// not the last horizontal screenshot to take
				currentScreenshotDimension.width = windowContentSize.width;
			} else{
				// last horizontal screenshot to take
				currentScreenshotDimension.width = elementDimension.x + elementDimension.width - currentScreenshotDimension.x;
			}
			
			int windowYOffset = elementDimension.y;
			
			while(currentScreenshotDimension.y < (elementDimension.y + elementDimension.height)){
				// Snap vertically
				
				if(currentScreenshotDimension.y + windowContentSize.height < elementDimension.y + elementDimension.height){
					// not the last vertical snapshot to take
					currentScreenshotDimension.height = windowContentSize.height;
				} else{
					// last vertical snapshot to take
					currentScreenshotDimension.height = elementDimension.y + elementDimension.height - currentScreenshotDimension.y;
				}
				
				// Scrolling to get first viewed point (top left) of first snapshot to take
				scrollWindowToLocation(windowXOffset, windowYOffset);
				// The browser may clamp the requested scroll near the page end. The actual scroll
				// is read back, and the capture rectangle is shifted by the difference so the tile
				// still covers currentScreenshotDimension.
				windowXOffset = getWindowXScroll();
				windowYOffset = getWindowYScroll();
				
				if(LOGGER.isDebugEnabled()){
					LOGGER.debug("Base screenshot dimension: "+currentScreenshotDimension);
					LOGGER.debug("window X scroll: "+windowXOffset);
					LOGGER.debug("window Y scroll: "+windowYOffset);
					LOGGER.debug("ACTUAL SCREENSHOT TAKEN: " + (browserCoordinates.winX + currentScreenshotDimension.x - windowXOffset)
                                                             + ", " + (currentScreenshotDimension.y - windowYOffset)
                                                             + " - " + currentScreenshotDimension.width + ", " +
                                                                browserCoordinates.winY + currentScreenshotDimension.height + "\n");
				}
				
				BufferedImage capturedPart = captureScreenshot(new Rectangle(browserCoordinates.winX + currentScreenshotDimension.x - windowXOffset,
						                                                     browserCoordinates.winY + currentScreenshotDimension.y - windowYOffset,
						                                                     currentScreenshotDimension.width, currentScreenshotDimension.height), robot);

				if(totalImage == null){
					// Allocated once at the full element size. Tiles are drawn at their offset
					// from the element's top-left corner.
					totalImage = new BufferedImage(elementDimension.width, elementDimension.height, BufferedImage.TYPE_INT_ARGB);
				}
				
				writeToImage(capturedPart, totalImage, currentScreenshotDimension.x - elementDimension.x, currentScreenshotDimension.y - elementDimension.y);
				
				// The next request continues from the scroll actually reached, not from the one
				// requested.
				windowYOffset += currentScreenshotDimension.height;
				
				currentScreenshotDimension.y += currentScreenshotDimension.height;
			}
			
			windowXOffset += currentScreenshotDimension.width;
			
			currentScreenshotDimension.x += currentScreenshotDimension.width;
			// Each column restarts at the element's top; windowYOffset is reset at the start of
			// the next column.
			currentScreenshotDimension.y = elementDimension.y;
			
		}
		
		return totalImage;
	}

    /**
     * Method takes parts of element that is wider and taller than screen if its closest scrollable ancestor
     * is not too wide to snapshot it with whole, and concatenates them.
     *
     * @param locator   Locator of element to take screenshot of
     * @param screenshotName    Name given to screenshot to save
     * @param scrollableAncestorLocator Locator of latest visible scrollable ancestor of element
     * @param robot ScreenCaptureRobot to take screenshot of
     * @return BufferedImage of whole element
     * @throws NarcissusException
     */
    private BufferedImage captureElementInScrollableParentScreenshots(String locator, String screenshotName, String scrollableAncestorLocator, ScreenCaptureRobot robot) throws NarcissusException {
        BufferedImage totalImage = null;
        BrowserCoordinates browserCoordinates = BrowserConfiguration.getBrowserCoordinates(session);
        
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("Document coordinates: "+browserCoordinates);
        }

        // Where the ancestor shows in the window: its place in the document less the window's scroll.
        Rectangle scrollableAncestorDimension = new Rectangle( session.getElementPositionLeft(scrollableAncestorLocator).intValue() - getWindowXScroll(),
                                                               session.getElementPositionTop(scrollableAncestorLocator).intValue() - getWindowYScroll(),
                                                               session.getElementWidth(scrollableAncestorLocator).intValue(),
                                                               session.getElementHeight(scrollableAncestorLocator).intValue());
        // Getting the offset of element relatively to its parent, in the ancestor's content: the
        // ancestor is scrolled back to its origin first, since the tiles below scroll it from there.
        scrollElementToLocation(scrollableAncestorLocator, 0, 0);
        Point offsetToAncestor = getAbsolutePositioningToAncestor(locator, scrollableAncestorLocator);
        
        Rectangle elementDimension = new Rectangle( offsetToAncestor.x,
                                                    offsetToAncestor.y,
                                                    session.getElementWidth(locator).intValue(),
                                                    session.getElementHeight(locator).intValue());

        Dimension documentSize = BrowserConfiguration.getDocumentSize(session);

        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("Scrollable ancestor dimension: "+scrollableAncestorDimension);
            LOGGER.debug("Element dimension - relative to ancestor: "+elementDimension);
            LOGGER.debug("Document size: "+documentSize);
        }

        // The ancestor must fit inside the document size, since only the element is tiled here,
        // not the ancestor.
        if(((scrollableAncestorDimension.x + scrollableAncestorDimension.width) > documentSize.width) ||
                ((scrollableAncestorDimension.y + scrollableAncestorDimension.height) > documentSize.height)){
            throw new NarcissusException("com.google.code.p.narcissus.core.ScreenShooter.scrollableParentTooBigEx");
        }

        Rectangle currentScreenshotDimension = new Rectangle(elementDimension.x, elementDimension.y, 0, 0);
        int currentScreenshot = 1;

        int scrollableAncestorXOffset = elementDimension.x;

        int totalElementWidth = elementDimension.x+elementDimension.width;
        // Tile width is what the ancestor shows to the right of the element's offset. Example: an
        // ancestor 400 wide with element offset 50 gives tiles of 350, and an element 800 wide
        // takes 350, 350 and 100.
        int screenshotMaxWidth = scrollableAncestorDimension.width - elementDimension.x;
        
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("-- CurrentScreenshotDimension.x: "+currentScreenshotDimension.x+"; totalElementWidth: "+totalElementWidth);
        }
        
        while(currentScreenshotDimension.x < totalElementWidth){
            // Snap horizontally first

            if(currentScreenshotDimension.x + screenshotMaxWidth < totalElementWidth){
                // not the last horizontal screenshot to take
                currentScreenshotDimension.width = screenshotMaxWidth;
            } else{
                // last horizontal screenshot to take
                currentScreenshotDimension.width = totalElementWidth - currentScreenshotDimension.x;
            }

            int scrollableAncestorYOffset = elementDimension.y;

            int totalElementHeight = elementDimension.y+elementDimension.height;
            int screenshotMaxHeight = scrollableAncestorDimension.height - elementDimension.y;
            
            if(LOGGER.isDebugEnabled()){
                LOGGER.debug("-- CurrentScreenshotDimension.y: "+currentScreenshotDimension.y+"; totalElementHeight: "+totalElementHeight);
            }
            
            while(currentScreenshotDimension.y < totalElementHeight){
                // Snap vertically
                if(currentScreenshotDimension.y + screenshotMaxHeight < totalElementHeight){
                    // not the last vertical snapshot to take
                    currentScreenshotDimension.height = screenshotMaxHeight;
                } else{
                    // last vertical snapshot to take
                    currentScreenshotDimension.height = totalElementHeight - currentScreenshotDimension.y;
                }

                // Scrolling to get first viewed point (top left) of first snapshot to take
                scrollElementToLocation(scrollableAncestorLocator, scrollableAncestorXOffset, scrollableAncestorYOffset);
                // Read back because the ancestor clamps any scroll it cannot reach.
                int actualAncestorXOffset = getInt(scrollableAncestorLocator, CSS_SCROLL_LEFT);
                int actualAncestorYOffset = getInt(scrollableAncestorLocator, CSS_SCROLL_TOP);
                
                // Shifts the capture by the scroll the ancestor could not make. Example: a request
                // of 400 clamped to 300 places the tile 100 px right of the ancestor's left edge.
                // Unlike the window case, the requested offset, not the actual scroll, carries
                // into the next tile.
                int windowOffsetX = scrollableAncestorDimension.x + scrollableAncestorXOffset - actualAncestorXOffset;
                int windowOffsetY = scrollableAncestorDimension.y + scrollableAncestorYOffset - actualAncestorYOffset;
                
                if(LOGGER.isDebugEnabled()){
                    LOGGER.debug("Base screenshot dimension: "+currentScreenshotDimension);
                    LOGGER.debug("Scrollable ancestor X scroll: "+actualAncestorXOffset);
                    LOGGER.debug("Scrollable ancestor Y scroll: "+actualAncestorYOffset);
                    LOGGER.debug("ACTUAL SCREENSHOT TAKEN: " + windowOffsetX
                                                             + ", " + windowOffsetY
                                                             + " - " + currentScreenshotDimension.width + ", " +
                                                                currentScreenshotDimension.height + "\n");
                }
               
                BufferedImage capturedPart = captureScreenshot(new Rectangle(browserCoordinates.winX + windowOffsetX,
                                                                             browserCoordinates.winY + windowOffsetY,
                                                                             currentScreenshotDimension.width,
                                                                             currentScreenshotDimension.height), robot);

                // Enabling debug on the narcissus.resources.debugPictures category keeps each tile
                // in the debug folder, numbered from 1 in capture order.
                if(LOGGER_PICS.isDebugEnabled()){
                    this.saveScreenshotToFolder(capturedPart, screenshotName+"-debug-part"+currentScreenshot, this.getDebugFolder());
                }
                currentScreenshot++;
                
                if(totalImage == null){
                    // The image type comes from the first tile, and every later tile is drawn into
                    // it.
                    totalImage = new BufferedImage(elementDimension.width, elementDimension.height, capturedPart.getType());
                }

                if(LOGGER.isDebugEnabled()){
                    LOGGER.debug("Writing image part to X: "+(currentScreenshotDimension.x - offsetToAncestor.x)+", Y: "+(currentScreenshotDimension.y - offsetToAncestor.y));
                }
                writeToImage(capturedPart, totalImage, currentScreenshotDimension.x - offsetToAncestor.x, currentScreenshotDimension.y - offsetToAncestor.y);

                scrollableAncestorYOffset += currentScreenshotDimension.height;

                currentScreenshotDimension.y += currentScreenshotDimension.height;
                
                if(LOGGER.isDebugEnabled()){
                    LOGGER.debug("-- CurrentScreenshotDimension.y: "+currentScreenshotDimension.y+"; totalElementHeight: "+totalElementHeight);
                }
            }
            scrollableAncestorXOffset += currentScreenshotDimension.width;

            currentScreenshotDimension.x += currentScreenshotDimension.width;
            // Each column restarts both the ancestor scroll request and the tile at the element's
            // top.
            scrollableAncestorYOffset = elementDimension.y;
            currentScreenshotDimension.y = elementDimension.y;

            if(LOGGER.isDebugEnabled()){
                LOGGER.debug("-- CurrentScreenshotDimension.x: "+currentScreenshotDimension.x+"; totalElementWidth: "+totalElementWidth);
            }
        }
        
        return totalImage;
    }

    /**
	 * Method writes smaller part of whole image to specified location of larger BufferedImage.
	 * 
	 * @param capturedPart	Smaller part of whole image to write to totalImage.
	 * @param totalImage	Whole image containing already bigger-than-the-screen element.
	 * @param x	X coordinate of top left corner of capturedPart image.
	 * @param y	Y coordinate of top left corner of capturedPart image.
	 * @throws NarcissusException
	 */
	private void writeToImage(BufferedImage capturedPart, BufferedImage totalImage, int x, int y) throws NarcissusException
	{
		Graphics graphics = totalImage.getGraphics();
		graphics.drawImage(capturedPart, x, y, null);
		// Released after each tile; every call takes a new Graphics.
		graphics.dispose();
	}

    /**
	 * Method retrieves current scroll of window (not element) in X axis.
	 * 
	 */
	private int getWindowXScroll()
	{
		StringBuilder builder = new StringBuilder();
		// IE reports the window scroll on document.body, other browsers on window.pageXOffset.
		if(BrowserConfiguration.isIE(session)){
			builder.append("document.body.scrollLeft;");
		} else{
			builder.append("window.pageXOffset;");
		}
		
		return Integer.parseInt(session.getEval(builder.toString()));
	}

	/**
	 * Method retrieves current scroll of window (not element) in Y axis.
	 * 
	 */
	private int getWindowYScroll()
	{
		StringBuilder builder = new StringBuilder();
		if(BrowserConfiguration.isIE(session)){
			builder.append("document.body.scrollTop;");
		} else{
			builder.append("window.pageYOffset;");
		}

		return Integer.parseInt(session.getEval(builder.toString()));
	}

    /**
     * Method computes necessary data for screen capture and then takes screenshot of element for specified locator.
     * 
     * @param locator Locator of element for which screenshat is to be taken
     * @return BufferedImage containing screenshot taken
     * @throws NarcissusException
     */
    private BufferedImage captureScreenshot(String locator, ScreenCaptureRobot robot) throws NarcissusException{
        BrowserCoordinates browserCoordinates = BrowserConfiguration.getBrowserCoordinates(session);

		Point elementAbsolutePosition = getAbsolutePositioningToAncestor(locator,null);
		
		int elementX = elementAbsolutePosition.x + browserCoordinates.winX;
		int elementY = elementAbsolutePosition.y + browserCoordinates.winY;
		
		int elementWidth = session.getElementWidth(locator).intValue();
		int elementHeight = session.getElementHeight(locator).intValue();

		Rectangle snapRect = new Rectangle(elementX, elementY, elementWidth, elementHeight);

        return captureScreenshot(snapRect, robot);
    }

	/**
	 * Method takes screenshot using ScreenCaptureRobot
	 * 
	 * @param snapRect	Rectangle for which screenshot is to be taken
	 * @return	Screenshot of rectangular zone in BufferedImage
	 */
	private BufferedImage captureScreenshot(Rectangle snapRect, ScreenCaptureRobot robot) throws NarcissusException
	{
        // Parks the pointer at the screen origin before each capture, keeping it out of any area
        // that does not include that corner.
        robot.mouseMove(0, 0);
        
		return robot.createScreenCapture(snapRect);

	}

	/**
	 * Method verify whether window has bigger size than screen to set proper strategy for taking screenshot.
	 * 
	 * @return	True if browser's window is wider than screen's width or taller than screen's height.
     * @throws NarcissusException
	 */
	private boolean isBrowserWindowTooBigForScreen(ScreenCaptureRobot robot) throws NarcissusException
	{
		Dimension screenSize = robot.getScreenSize();
		
		Dimension windowSize = BrowserConfiguration.getWindowSize(session);
		
		return windowSize.getWidth() > screenSize.getWidth() || windowSize.getHeight() > screenSize.getHeight();
	}

	/**
	 * Method scrolls window and scrollable ancestors of element to view.
	 * 
	 * @param locator	locator of first tested element
	 * @return	locator of the closest scrollable ancestor of the element, or null if it has none
	 */
	private String scrollWindowAndAncestorsToElement(String locator)
	{
		String currentElementLocator = locator;

        String firstScrollableParentLocator = null;
		
		String parentElementLocator = this.getParentElementId(currentElementLocator);

		int[] totalScrolls = new int[]{0, 0};
		
		// currentElementLocator is never reassigned here. Each scrollable ancestor is therefore
		// scrolled by the offset between the element itself and that ancestor, not its immediate
		// child.
		while(parentElementLocator != null){
			// The probe leaves the ancestor at scroll 0, so it must run before scrollElementToView
			// sets the real scroll.
			if(this.isScrollableElement(parentElementLocator)){
				if(firstScrollableParentLocator == null){
					firstScrollableParentLocator = parentElementLocator;
				}
				int[] scrolls = this.scrollElementToView(currentElementLocator, parentElementLocator);
				totalScrolls[0] += scrolls[0];
				totalScrolls[1] += scrolls[1];
				
			}
			
			parentElementLocator = this.getParentElementId(parentElementLocator);
		}

        // Sums offset differences up to the child of html without subtracting any scroll, then
        // scrolls the window there minus the ancestor scrolls already applied. Example: an element
        // 900,1200 from the top with ancestors scrolled by 100,300 in total gives
        // window.scrollTo(800,900).
        StringBuilder builder = new StringBuilder();
        builder.append("var currentElement = this.browserbot.findElement(\""+locator+"\");");
        builder.append("var parentElement = currentElement.parentNode;");
        builder.append("var totalOffsetLeft = 0;");
        builder.append("var totalOffsetTop = 0;");
        builder.append("while(parentElement.localName != 'html'){");
            builder.append("totalOffsetLeft = totalOffsetLeft + (currentElement.offsetLeft - parentElement.offsetLeft);");
            builder.append("totalOffsetTop = totalOffsetTop + (currentElement.offsetTop - parentElement.offsetTop);");
            builder.append("currentElement = parentElement;");
            builder.append("parentElement = currentElement.parentNode;");
        builder.append("}");
        builder.append("window.scrollTo(totalOffsetLeft - "+totalScrolls[0]+",totalOffsetTop - "+totalScrolls[1]+");");
        
        session.getEval(builder.toString());
		
		return firstScrollableParentLocator;
	}

    /**
     * Method computes position of element relatively to specified ancestor, or to the document if no ancestor is given.
     *
     * @param locator Locator of element which position is to be computed
     * @param ancestorLocator   Locator of parent
     * @return  Point that describes absolute position of element to its ancestor
     */
    private Point getAbsolutePositioningToAncestor(String locator, String ancestorLocator) {
        if(locator == ancestorLocator){
           return new Point(0, 0);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("var theElement = this.browserbot.findElement(\""+locator+"\");");//current element (interesting element to get position)
        builder.append("var parentElement = this.browserbot.findElement(\""+locator+"\").parentNode;");//parent element
        if(ancestorLocator == null){
            builder.append("var ancestorElement = null;");
        } else{
            builder.append("var ancestorElement = this.browserbot.findElement(\""+ancestorLocator+"\");");//ancestor element
        }
        builder.append("var xPosition = 0;");
        builder.append("var yPosition = 0;");
        // With no ancestor the walk stops at the child of html. Otherwise it stops at the node
        // whose id equals the ancestor's id, so matching is by id, not by node.
        builder.append("while((ancestorElement == null && parentElement.localName != 'html') || (ancestorElement != null && theElement.id != ancestorElement.id)){"); //loop: element != father, html is top parent, until ancestor is found
            // Each parent's current scroll is subtracted, so the point is where the element
            // appears now, not where it sits in the unscrolled layout. Example: offsetLeft 500,
            // parent offsetLeft 100 and parent scrollLeft 150 add 250.
            builder.append("xPosition += theElement.offsetLeft - (parentElement.offsetLeft + parentElement.scrollLeft);");
            builder.append("yPosition += theElement.offsetTop - (parentElement.offsetTop + parentElement.scrollTop);");
            builder.append("theElement = theElement.parentNode;");
            builder.append("parentElement = theElement.parentNode;");
        builder.append("}");
        // In standards mode the window's scroll is html's, not body's.
        builder.append("if(ancestorElement == null){xPosition -= parentElement.scrollLeft; yPosition -= parentElement.scrollTop;}");
        builder.append("xPosition + ',' + yPosition;");

        String result = session.getEval(builder.toString());
        
        // The script answers "x,y"; a part that is not an integer throws NumberFormatException.
        return new Point(Integer.valueOf(result.split(",")[0]), Integer.valueOf(result.split(",")[1]));
    }

	/**
	 * Method scrolls ancestor element until the specified element is visible.
	 * 
	 * @param currentElementLocator	Locator of tested element
	 * @param ancestorElementLocator	Locator of element (parent ancestor) to scroll until currentElementLocator is reached
	 * @return	Array storing the ancestor's actual horizontal and vertical scroll
	 */
    private int[] scrollElementToView(String currentElementLocator, String ancestorElementLocator){
        StringBuilder builder = new StringBuilder();
        builder.append("var parentElement = this.browserbot.findElement(\""+ancestorElementLocator+"\");");
        builder.append("var currentElement = this.browserbot.findElement(\""+currentElementLocator+"\");");
        builder.append("var totalOffsetLeft = currentElement.offsetLeft - parentElement.offsetLeft;");
        builder.append("var totalOffsetTop = currentElement.offsetTop - parentElement.offsetTop;");
        builder.append("parentElement.scrollLeft = totalOffsetLeft;");
        builder.append("parentElement.scrollTop = totalOffsetTop;");
        builder.append("parentElement.scrollLeft + ',' + parentElement.scrollTop;");
        
        String actualOffset = session.getEval(builder.toString());
        
        int[] offsets = new int[2];
        
        offsets[0] = Integer.valueOf(actualOffset.split(",")[0]);
        offsets[1] = Integer.valueOf(actualOffset.split(",")[1]);
        
        return offsets;
    }
	
	/**
	 * Method scrolls window to specified location.	
	 * 
	 */
	private void scrollWindowToLocation(int x, int y)
	{
		session.getEval("window.scrollTo(" + x + ", " + y + ")");

	}
	
	/**
	 * Method scrolls element to specified location.
	 * 
	 */
	private void scrollElementToLocation(String locator, int x, int y)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("var element = this.browserbot.findElement(\""+locator+"\");");
		builder.append("element.scrollLeft = " + x + ";");
		builder.append("element.scrollTop = " + y + ";");
		
		session.getEval(builder.toString());
	}

    /**
	 * Method reset window and all element's ancestors to origin position.  
	 * 
	 */
	private void resetWindowAndAncestorsToOrigin(String locator)
	{
		String currentElementLocator = locator;

        String parentElementLocator = this.getParentElementId(currentElementLocator);

		while(parentElementLocator != null)
		{
            // Scrollable ancestors are not reset explicitly here, because the probe itself leaves
            // them at scroll 0. After the loop every ancestor is at scroll 0.
            if(!this.isScrollableElement(parentElementLocator)){
            	StringBuilder builder = new StringBuilder();
                builder.append("var element = this.browserbot.findElement(\""+parentElementLocator+"\");");
                builder.append("element.scrollLeft = 0;");
                builder.append("element.scrollTop = 0;");

                session.getEval(builder.toString());
            }
			
			currentElementLocator = parentElementLocator;
			
			parentElementLocator = this.getParentElementId(parentElementLocator);
		}
		
		// The window is reset only after all ancestors.
		session.getEval("window.scrollTo(0,0);");
	}

    private String generateUniqueId(){
        return GENERATED_ID_PREFIX+String.valueOf(firstId++);
    }

    /**
     * Method retrieves parent element's id. If parent element has no Id attribute,
     * a generated one is set through DOM to make browser keep it until page is refreshed or re-rendered.
     *
     * @param locator Locator of element whose parent is looked up
     * @return Id of parent element, or null if the returned id is empty
     */
    private String getParentElementId(String locator)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("var currentElement = this.browserbot.findElement(\""+locator+"\");");
        builder.append("var parent = currentElement.parentNode;");
        // BODY is never given an id, and a BODY parent yields an empty string whatever its id, so
        // the upward walk stops there. Every other parent ends up with a non-empty id, which stays
        // on the DOM node until the page is reloaded or re-rendered.
        builder.append("if(parent != null)");
        builder.append("{");
            builder.append("if(parent.nodeName != \"BODY\")");
            builder.append("{");
                builder.append("if(parent.id == null || parent.id == \"\")");
                builder.append("{");
                    // generateUniqueId() runs in Java while the script is being built, so the
                    // counter advances on every call. This happens even when the parent already
                    // has an id and the generated value is never used.
                    builder.append("parent.id = \""+generateUniqueId()+"\";");
                builder.append("}");
            builder.append("}");
        builder.append("}");
        builder.append("parent.nodeName == \"BODY\" ? \"\" : parent.id;");
        String result = session.getEval(builder.toString());
        
        // An empty reply maps to null, and callers stop walking up the tree on null.
        return "".equals(result) ? null : result;
    }
}
