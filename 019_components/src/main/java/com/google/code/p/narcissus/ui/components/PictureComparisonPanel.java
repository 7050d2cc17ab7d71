/*
 * Draws a screenshot (the image given to setImage) against a reference picture and the result of
 * comparing them, in the mode chosen by setComparisonMode. The default mode draws the screenshot
 * with difference zones outlined in red and false positives in blue. The xor mode paints a
 * per-pixel map in which differing pixels outside exclusion and false-positive zones are red. The
 * flip and difference-zones-only modes alternate between the reference and the screenshot (or only
 * its difference zones) on a one-second Swing timer that is created on the first paint in either
 * mode and that hidden and displayed stop and restart.
 */
package com.google.code.p.narcissus.ui.components;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.ui.components.utils.ComparisonMode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class PictureComparisonPanel extends ImagePanel {
	private static final Logger LOGGER = Logger.getLogger(PictureComparisonPanel.class);
	
	/**
	 * Shared by the flip and difference-zones-only modes. Once created, it keeps ticking and
	 * repainting even after the mode changes, until hidden stops it.
	 */
	private Timer timer;
	
	/**
	 * Flipped by each tick. Because the first tick fires immediately, the first visible frame
	 * shows the screenshot.
	 */
	private boolean isDisplayingScreenshot = false;
	private BufferedImage reference;
	private ReferenceMetaData referenceMetaData;
	private ComparisonResult pictureComparison;
	private ComparisonMode mode = ComparisonMode.differencesZonesDrawn;

	public void setPictureComparison(ComparisonResult pictureComparison) {
		this.pictureComparison = pictureComparison;
	}
	
	public void setReference(File referenceFile) throws IOException {
		reference = ImageIO.read(referenceFile);
	}

	public void setReferenceMetaData(ReferenceMetaData referenceMetaData) {
		this.referenceMetaData = referenceMetaData;
	}
	
	public void setComparisonMode(ComparisonMode mode) {
		this.mode = mode;
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		// An exception thrown by any mode is logged, and the rest of that frame is left unpainted
		// instead of breaking the Swing paint cycle.
		try {
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			if (getImage() != null) {
				resizePanel();

				// differencesZonesDrawn, and any other value, falls through to the default
				// drawing.
				switch (mode) {
				case xor			 			 : paintXOR(g);
											       break;
				case differenceZonesOnly         : paintDifferenceZonesOnly(g);
					                               break;
				case flip                        : paintFlip(g);
					                               break;
				default                          : paintDifferenceZones(g);
					                               break;
				}
			}
		} catch (Exception anyEx) {
			LOGGER.error("Impossible to paint the Comparison panel!  See stacktrace for more info", anyEx);
		}
	}
	
	private boolean isAnExclusionZonePixel(int x, int y) {
		// Without metadata, no pixel counts as excluded.
		if (referenceMetaData != null) {
			return referenceMetaData.isAnExclusionZonePixel(x, y);
		}
		return false;
	}

	private void paintDifferenceZones(Graphics g) {
		g.drawImage(getImage(), 0, 0, getScaledValue(getImage().getWidth()), getScaledValue(getImage().getHeight()), this);
		
		if (pictureComparison != null) {
			g.setColor(Color.red);
			for (Rectangle currentDifferenceZone: pictureComparison.getDifferenceZones()) {
				// Zones are stored in image pixels and scaled like the image so outlines stay on
				// it; for example, at 150% a zone at x=40 with width 10 is drawn at 60 with width
				// 15.
				int x = Double.valueOf(currentDifferenceZone.getX()).intValue();
				int y = Double.valueOf(currentDifferenceZone.getY()).intValue();
				int width = Double.valueOf(currentDifferenceZone.getWidth()).intValue();
				int height = Double.valueOf(currentDifferenceZone.getHeight()).intValue();
				
				g.drawRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
			}
			
			g.setColor(Color.blue);
			// Blue outlines are drawn after the red ones, so where the two overlap the blue shows.
			for (Rectangle currentfalsePositive: pictureComparison.getFalsePositiveZones()) {
				int x = Double.valueOf(currentfalsePositive.getX()).intValue();
				int y = Double.valueOf(currentfalsePositive.getY()).intValue();
				int width = Double.valueOf(currentfalsePositive.getWidth()).intValue();
				int height = Double.valueOf(currentfalsePositive.getHeight()).intValue();
				
				g.drawRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
			}
		}
	}
	
	private void paintXOR(Graphics g) {
		if (reference != null) {
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, getScaledValue(reference.getWidth()), getScaledValue(reference.getHeight()));
			
			// The map has the reference's size, and the screenshot is read at the same
			// coordinates, so it must be at least as large as the reference.
			BufferedImage xorImage = getXorImage(reference, getImage(), Color.GRAY, false);
			g.drawImage(xorImage, 0, 0, getScaledValue(xorImage.getWidth()), getScaledValue(xorImage.getHeight()), this);
		}
	}

	private void paintDifferenceZonesOnly(Graphics g) {
		// The first call only starts the timer and draws nothing; the immediate tick repaints, and
		// the drawing happens on that pass.
		if (timer == null) {
			timer = new Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					timerTicked(e);
				}
			});
			
			timer.setInitialDelay(0);
			timer.start();
		} else {
			// On screenshot frames, only the difference zones are copied over the gray background;
			// on other frames, the whole reference is shown.
			if (isDisplayingScreenshot) {
				if (pictureComparison != null) {
					for (Rectangle currentDifferenceZone: pictureComparison.getDifferenceZones()) {
						// getSubimage takes unscaled image coordinates, while the destination
						// rectangle is scaled to the zoom.
						g.drawImage(getImage().getSubimage(currentDifferenceZone.x, currentDifferenceZone.y, currentDifferenceZone.width, currentDifferenceZone.height), 
									getScaledValue(currentDifferenceZone.x), getScaledValue(currentDifferenceZone.y), getScaledValue(currentDifferenceZone.width), getScaledValue(currentDifferenceZone.height), this);
					}
				}
			} else {
				g.drawImage(reference, 0, 0, getScaledValue(reference.getWidth()), getScaledValue(reference.getHeight()), this);
			}
		}
	}
	
	private void paintFlip(Graphics g) {
		if (timer == null) {
			timer = new Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					timerTicked(e);
				}
			});
			
			timer.setInitialDelay(0);
			timer.start();
		} else {
			if (isDisplayingScreenshot) {
				g.drawImage(getImage(), 0, 0, getScaledValue(getImage().getWidth()), getScaledValue(getImage().getHeight()), this);
			} else {
				g.drawImage(reference, 0, 0, getScaledValue(reference.getWidth()), getScaledValue(reference.getHeight()), this);
			}
		}
	}
	
	private BufferedImage getXorImage(BufferedImage reference, BufferedImage screenshot, Color backgroundColor, boolean useScreenshotColor) {
		BufferedImage xorImage = new BufferedImage(reference.getWidth(), reference.getHeight(), reference.getType());
		for (int y = 0; y < reference.getHeight(); y++) {
			for (int x = 0; x < reference.getWidth(); x++) {
				// Equal pixels, excluded pixels and false-positive pixels all get the background
				// color; paintXOR passes false, so the remaining differences are red.
				if (reference.getRGB(x, y) != screenshot.getRGB(x, y)) {
					if (isAnExclusionZonePixel(x, y)) {
						xorImage.setRGB(x, y, backgroundColor.getRGB());
					} else if (isAFalsePositivePixel(x, y)) {
						xorImage.setRGB(x, y, backgroundColor.getRGB());
					} else {
						if (useScreenshotColor) {
							xorImage.setRGB(x, y, screenshot.getRGB(x, y));
						} else {
							xorImage.setRGB(x, y, Color.RED.getRGB());
						}
					}
				} else {
					xorImage.setRGB(x, y, backgroundColor.getRGB());
				}
			}
		}
		
		return xorImage;
	}
	
	private boolean isAFalsePositivePixel(int x, int y) {
		// With no comparison set, no pixel is a false positive.
		return (pictureComparison != null && pictureComparison.isAFalsePositivePixel(x, y));
	}

	void timerTicked(ActionEvent e) {
		// Runs on the event thread through the Swing timer, so toggling the flag and repainting
		// need no locking.
		isDisplayingScreenshot = !isDisplayingScreenshot;
		repaint();
	}
	
	public void hidden() {
		// Pauses the alternation while keeping the timer; before the first flip or
		// difference-zones-only paint there is nothing to stop.
		if (timer != null) {
			timer.stop();
		}
	}
	
	public void displayed() {
		if (timer != null) {
			timer.start();
		}
	}
}
