/*
 * Checks the colours PictureComparisonPanel paints in each comparison mode, using two 40x20 PNG
 * files written to a temporary folder: an all-white reference and a screenshot with a red 4x4
 * square at (10,5). The panel is built and painted inside SwingUtilities.invokeAndWait, and any
 * Exception caught there is carried back and rethrown on the test thread.
 */
package com.google.code.p.narcissus.ui.components;

import static org.junit.Assert.assertEquals;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.ui.components.utils.ComparisonMode;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PictureComparisonPanelTest {
    /**
     * Stored as packed ints so they compare directly with BufferedImage.getRGB, which for
     * TYPE_INT_RGB returns opaque values like Color.getRGB does.
     */
    private static final int RED = Color.RED.getRGB(), GRAY = Color.GRAY.getRGB(), WHITE = Color.WHITE.getRGB();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Paints every pixel inside redZone red and all others white, so a null zone gives a plain
     * white picture; the TemporaryFolder rule removes the file after the test.
     */
    private File picture(String name, Rectangle redZone) throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                image.setRGB(x, y, redZone != null && redZone.contains(x, y) ? RED : WHITE);
            }
        }
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Calls paintComponent directly on an offscreen 80x40 canvas, twice the picture size, so no
     * window is needed; the panel is sized to match the canvas first.
     */
    private static BufferedImage paint(ImagePanel panel) {
        BufferedImage canvas = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
        panel.setSize(80, 40);
        panel.paintComponent(canvas.getGraphics());
        return canvas;
    }

    @Test
    public void displayModes() throws Exception {
        final File reference = picture("reference.png", null);
        final File screenshot = picture("screenshot.png", new Rectangle(10, 5, 4, 4));
        // A one-element array, because the anonymous Runnable cannot assign a captured local but
        // can write into an array it captures.
        final Exception[] failure = new Exception[1];
        // on the event thread, so that the flip timer can be stopped before it ticks
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    PictureComparisonPanel panel = new PictureComparisonPanel();
                    panel.setImage(screenshot);
                    panel.setReference(reference);
                    panel.setPictureComparison(new ComparisonResult(new ArrayList<Rectangle>(Arrays.asList(new Rectangle(10, 5, 4, 4))),
                        new ArrayList<Rectangle>(), 10));
                    // This exclusion zone covers columns 12 and 13 of the difference square, so in
                    // XOR mode (11,6) stays red while (12,6) turns gray.
                    panel.setReferenceMetaData(new ReferenceMetaData(new ArrayList<Rectangle>(Arrays.asList(new Rectangle(12, 5, 2, 4))), null));

                    // differences drawn: the zone outlined in red over the screenshot
                    assertEquals(RED, paint(panel).getRGB(10, 5));
                    assertEquals(WHITE, paint(panel).getRGB(30, 15));

                    // XOR: differing pixels red, except in exclusion zones; the rest gray
                    panel.setComparisonMode(ComparisonMode.xor);
                    assertEquals(RED, paint(panel).getRGB(11, 6));
                    assertEquals(GRAY, paint(panel).getRGB(12, 6));
                    assertEquals(GRAY, paint(panel).getRGB(30, 15));

                    // flip: screenshot and reference in turn
                    panel.setComparisonMode(ComparisonMode.flip);
                    paint(panel);
                    panel.hidden();
                    // Ticking by hand with a null event makes the alternation deterministic: the
                    // first tick shows the screenshot (red at 11,6) and the second shows the
                    // reference (white).
                    panel.timerTicked(null);
                    assertEquals(RED, paint(panel).getRGB(11, 6));
                    panel.timerTicked(null);
                    assertEquals(WHITE, paint(panel).getRGB(11, 6));

                    // differences only: the reference, then the difference zones alone over gray
                    panel.setComparisonMode(ComparisonMode.differenceZonesOnly);
                    // Before any tick this mode shows the reference, which is white at (11,6).
                    assertEquals(WHITE, paint(panel).getRGB(11, 6));
                    panel.timerTicked(null);
                    assertEquals(RED, paint(panel).getRGB(11, 6));
                    assertEquals(GRAY, paint(panel).getRGB(30, 15));

                    // zoom: two wheel notches up make 80%
                    panel.scale(-2);
                    panel.setComparisonMode(ComparisonMode.xor);
                    assertEquals(RED, paint(panel).getRGB(9, 5));
                } catch (Exception ex) {
                    failure[0] = ex;
                }
            }
        });
        // Rethrown only after invokeAndWait has returned, so the test fails on its own thread.
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
