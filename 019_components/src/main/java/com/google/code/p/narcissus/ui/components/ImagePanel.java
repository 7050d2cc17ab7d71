/*
 * Shows a picture read from a file on a gray background and zooms it with the mouse wheel. Each
 * wheel notch moves a step counter clamped to -9..30, which getScalePercentage turns into 100 plus
 * 10 per step (10% to 400%). Painting first sets the preferred size to the scaled image, then
 * draws the image at that size; subclasses reuse getImage, getScaledValue and resizePanel to draw
 * at the same zoom.
 */
package com.google.code.p.narcissus.ui.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * This simple panel displays the image set through {@link #setImage(File)}, zoomable with the mouse wheel.
 */
public class ImagePanel extends JPanel{

	private BufferedImage image;
	private int scale = 0;
	
	public ImagePanel() {
		addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent evt) {
				scale(evt.getWheelRotation());
			}
		});
	}

	public void setImage(File imageLocation) throws IOException {
		image = ImageIO.read(imageLocation);
		repaint();
	}

	protected BufferedImage getImage() {
		return image;
	}

	protected int getScale() {
		return scale;
	}

	public void scale(int scale) {
		// Steps add up; for example a total of -20 is clamped to -9, which gives 10%.
		this.scale += scale;
		if (this.scale < -9) {
			this.scale = -9;
		} else if (this.scale > 30) {
			this.scale = 30;
		}
		repaint();
	}

	protected int getScalePercentage() {
		int scalePercentage = 100 + (scale * 10);
		return (scalePercentage < 10) ? 10 : (scalePercentage > 400) ? 400 : scalePercentage;
	}

	public int getScaledValue(int originalValue) {
		// Converts an image length to screen pixels and truncates toward zero; for example 200 px
		// at 150% gives 2.0 * 150 = 300.
		return (new Double(((double)originalValue / 100) * getScalePercentage())).intValue();
	}

	@Override
	public void paintComponent(Graphics g) {
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if (getImage() != null) {
			// The preferred size is updated before drawing so that an enclosing scroll pane can
			// follow the zoom.
			resizePanel();
			g.drawImage(getImage(), 0, 0, getScaledValue(getImage().getWidth()), getScaledValue(getImage().getHeight()), this);
		} 
	}

	protected void resizePanel() {
		if (getImage() != null) {
			setPreferredSize(new Dimension(getScaledValue(image.getWidth()), getScaledValue(image.getHeight())));
			revalidate();
		}
	}
}
