/*
 * Identifies the browser behind a Selenium session, resizes its window and measures the window,
 * the document and where the page content sits on screen. It does this by evaluating JavaScript
 * snippets through the session and parsing their string results. Every method is static and keeps
 * no state, and each browser check re-reads the user-agent, so the session must stay open on the
 * page being measured. For the Firefox versions that getBrowserCoordinates matches, it installs a
 * temporary mousemove handler and moves the real pointer with a ScreenCaptureRobot to read the
 * content offset.
 */
package com.google.code.p.narcissus.core;

import com.thoughtworks.selenium.Selenium;

import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;

import nl.bitwalker.useragentutils.Browser;
import nl.bitwalker.useragentutils.Manufacturer;
import nl.bitwalker.useragentutils.UserAgent;

/**
 * Class which manage browser configuration (window size, screen size, and relative positions of
 * web page and screen).
 *
 */
public class BrowserConfiguration {

    /**
     * Each constant names the width and height that setWindowSize applies.
     */
    public enum WindowSize {Size_640x480, Size_800x600, Size_1024x768, Size_1280x1024, Size_1920x1200, Size_2048x1080, Size_2048x1536;}

    /**
     * Reads navigator.userAgent and lets the user-agent-utils parser map it to a Browser constant;
     * isIE, isFirefox and isOpera each call this, one browser round trip per call.
     */
    public static Browser getBrowser(final Selenium session) {
        final String agentStr = session.getEval("navigator.userAgent");
        return UserAgent.parseUserAgentString(agentStr).getBrowser();
    }

    public static boolean isIE(final Selenium session) {
        return Browser.IE.equals(getBrowser(session));
    }

    public static boolean isFirefox(final Selenium session) {
        return Browser.FIREFOX.equals(getBrowser(session));
    }

    public static boolean isOpera(final Selenium session) {
        return Browser.OPERA.equals(getBrowser(session));
    }

    public static void setWindowSize(final Selenium session, final WindowSize size) {
        String width, height;
        switch (size) {
            case Size_640x480:
                width = "640";
                height = "480";
                break;
            case Size_800x600:
                width = "800";
                height = "600";
                break;
            case Size_1280x1024:
                width="1280";
                height="1024";
                break;
            case Size_1920x1200:
                width="1920";
                height="1200";
                break;
            case Size_2048x1080:
                width="2048";
                height="1080";
                break;
            case Size_2048x1536:
                width="2048";
                height="1536";
                break;
            // Only Size_1024x768 reaches this branch, since every other constant has its own case.
            default: // Size_1024x768
                width = "1024";
                height = "768";
                break;
        }
        // Moves the window's top-left corner to screen (0,0) before resizing; the numbers are
        // spliced in as text, e.g. window.resizeTo(800 ,600).
        session.getEval("window.moveTo(0,0);window.resizeTo(" + width + " ," + height + ")");
    }

    /**
     * Get the current size of the browser window.
     *
     * @return the browser window dimension
     */
    public static Dimension getWindowSize(final Selenium session) {
        // Microsoft browsers other than the one isIE9 matches report the document size, which can
        // exceed the window; every other browser reports outerWidth and outerHeight. A non-numeric
        // eval result throws NumberFormatException.
        final Dimension size;
        if (Manufacturer.MICROSOFT.equals(getBrowser(session).getManufacturer()) &&
            !isIE9(getBrowser(session))) {
            // getting the document size, can be more than the window size
            size = getDocumentSize(session);
        } else {
            // getting the outer window size
            final int width = new Integer(session.getEval("window.outerWidth"));
            final int height = new Integer(session.getEval("window.outerHeight"));
            size = new Dimension(width, height);
        }
        return size;
    }

    /**
     * True only for a Microsoft browser whose Browser id is 90; getWindowSize uses it to send that
     * browser down the outer-size path.
     */
    private static boolean isIE9(final Browser browser) {
        return Manufacturer.MICROSOFT.equals(browser.getManufacturer()) &&
        		browser.getId() == 90;
    }
    /**
     * Get the current size of the web page document.
     *
     * @return the web page document dimension
     */
    public static Dimension getDocumentSize(final Selenium session) {
        // take the largest of all the size properties the browsers may report
        int pageDocumentHeight = getMaxValue(
        	evaluateAsInt(session, "document.body.scrollHeight"),
        	evaluateAsInt(session, "document.documentElement.scrollHeight"),
        	evaluateAsInt(session, "document.body.offsetHeight"),
        	evaluateAsInt(session, "document.documentElement.offsetHeight"),
        	evaluateAsInt(session, "document.body.clientHeight"),
        	evaluateAsInt(session, "document.documentElement.clientHeight"),
        	evaluateAsInt(session, "window.innerHeight"));
        // Width follows the same rule as height: seven properties, each parsed by evaluateAsInt,
        // and the largest wins; e.g. scrollWidth 1600, clientWidth 1024 and innerWidth 1040 give
        // 1600.
        int pageDocumentWidth = getMaxValue(
            evaluateAsInt(session, "document.body.scrollWidth"),
            evaluateAsInt(session, "document.documentElement.scrollWidth"),
            evaluateAsInt(session, "document.body.offsetWidth"),
            evaluateAsInt(session, "document.documentElement.offsetWidth"),
            evaluateAsInt(session, "document.body.clientWidth"),
            evaluateAsInt(session, "document.documentElement.clientWidth"),
            evaluateAsInt(session, "window.innerWidth"));
        return new Dimension(pageDocumentWidth, pageDocumentHeight);
    }

    /**
     * Each call is a separate round trip; Integer.parseInt throws NumberFormatException on any
     * result that is not a plain integer.
     */
    private static int evaluateAsInt(final Selenium session, final String queryString) {
        return Integer.parseInt(session.getEval(queryString));
    }

    private static int getMaxValue(final int... values) {
        // Starting at Integer.MIN_VALUE makes an empty argument list return MIN_VALUE, while any
        // real value replaces it.
        int max = Integer.MIN_VALUE;
        for(final int currentValue:values) {
            max = Math.max(max, currentValue);
        }
        return max;
    }

    /**
     * Get the current coordinates/size of the browser window content.
     *
     * @throws NarcissusException
     * @return the current coordinates/size of the browser window content
     */
    public static BrowserCoordinates getBrowserCoordinates(final Selenium session)
        throws NarcissusException {
        final UserAgent userAgent = UserAgent.parseUserAgentString(session.getEval("navigator.userAgent"));
        // Dots are removed and the first two characters are read as a number, so 45.0 gives 45 and
        // 9.0 gives 90, both above 36.
        final boolean isLegacyFirefox =
            Browser.FIREFOX.equals(userAgent.getBrowser()) &&
        	Integer.valueOf(
        			userAgent.getBrowserVersion().getVersion().
        				replaceAll("\\.", "").substring(0, 2)).intValue() > 36;
        System.out.println("Is legacy Firefox browser? " + isLegacyFirefox);
        // coordinates of browser window content top-left corner, relative to the upper-left
        // corner of the complete screen
        int winX;
        int winY;
        int winWidth;
        int winHeight;

        // get the window highest current DOM element size
        String[] coordinates = session.getEval(
            "(function(){var de=window.document.documentElement;return " +
                (Browser.IE.equals(getBrowser(session)) ? "window.screenLeft+';'+window.screenTop+';'+" :
                	!isLegacyFirefox ? "('mozInnerScreenX' in window?window.mozInnerScreenX+';'+window.mozInnerScreenY:(window.screenX+Math.round((window.outerWidth-window.innerWidth)/2))+';'+(window.screenY+window.outerHeight-window.innerHeight))+';'" : "window.screenX+';'+window.screenY+';'+") +
                "+de.clientWidth+';'+de.clientHeight})()").split(";", -1);
        // The script returns x;y;width;height. IE gives screenLeft/screenTop. Browsers not matched
        // above use mozInnerScreenX/Y when present, otherwise screenX plus half the
        // outer-minus-inner width and screenY plus the full outer-minus-inner height; e.g. screenX
        // 100, outerWidth 1040, innerWidth 1024 gives x 108. Matched Firefox versions get raw
        // screenX/screenY, corrected below.
        winX = Integer.valueOf(coordinates[0]);
        winY = Integer.valueOf(coordinates[1]);
        winWidth = Integer.valueOf(coordinates[2]);
        winHeight = Integer.valueOf(coordinates[3]);

        // Only the Firefox versions matched above reach here, so the script takes the
        // addEventListener/removeEventListener forms. The handler stores the pointer's screen
        // minus client coordinates, which is the content's top-left on screen, into storedVars,
        // then unregisters itself.
        if (!Browser.IE.equals(getBrowser(session)) && isLegacyFirefox) {
            // hook the mousemove event, move the mouse with a robot, and let the handler
            // store the window content offset
            session.getEval(
                "window.theTempMouseHandler=function(e){" +
                    "\tstoredVars['theWinContentX']=e.screenX-e.clientX;" +
                    "\tstoredVars['theWinContentY']=e.screenY-e.clientY;" +
                    "\twindow." + (Browser.IE.equals(getBrowser(session)) ?
                        "detachEvent('onmousemove',this)" : "removeEventListener('mousemove',this,false)};") +
                "window." + (Browser.IE.equals(getBrowser(session)) ?
                        "attachEvent('onmousemove',window.theTempMouseHandler)" : "addEventListener('mousemove',window.theTempMouseHandler,false)"));
            // The pointer's current position is saved so it can be restored after the probe.
            final Point mouseHere = MouseInfo.getPointerInfo().getLocation();
            // move the mouse to trigger the handler, then put it back where it was
            final ScreenCaptureRobot robot = new ScreenCaptureRobot();
            // Going to 0,0 first and then to the content centre makes the pointer actually move
            // onto the page, which fires the mousemove handler.
            robot.mouseMove(0, 0);
            robot.mouseMove(winX + winWidth / 2, winY + winHeight / 2);
            robot.mouseMove(mouseHere.x, mouseHere.y);
            // waiting 20 ms for the event
            try {
                // The pause gives the browser time to run the handler before storedVars is read;
                // an interruption is rethrown as a NarcissusException with a class-qualified
                // message key.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new NarcissusException(
                		BrowserConfiguration.class.getName() + ".imposssibleToGetDocumentCoordinatesEx", e);
            }
            // retrieve the window content coordinates
            coordinates = session.getEval("storedVars['theWinContentX']+';'+storedVars['theWinContentY']").split(";", -1);
            // Only the origin is replaced; width and height keep the documentElement client size
            // from the first script.
            winX = Integer.valueOf(coordinates[0]);
            winY = Integer.valueOf(coordinates[1]);
        } // if isLegacyFirefox

        return new BrowserCoordinates(winX, winY, winWidth, winHeight);
    }

    /**
     * Mutable holder for the page content's on-screen top-left corner and its client width and
     * height, in pixels.
     */
    public static class BrowserCoordinates {
        public int winX;
        public int winY;
        public int winWidth;
        public int winHeight;

        public BrowserCoordinates(final int winX, final int winY, final int winWidth, final int winHeight) {
            this.winX = winX;
            this.winY = winY;
            this.winWidth = winWidth;
            this.winHeight = winHeight;
        }
    }
}
