package com.google.code.p.narcissus.ui.components;

import com.google.code.p.narcissus.core.model.ReferenceMetaData;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ReferenceImagePanel extends ImagePanel {
	private ReferenceMetaData metaData;
	
	public ReferenceImagePanel() {
		super();
	}

	public void setMetaData(ReferenceMetaData metaData) {
		this.metaData = metaData;
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D graph = (Graphics2D) g;
		// This runs after the image is painted, so zones are drawn at 30% opacity over it. It
		// applies to both the fill and the outline of every zone.
		graph.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.3));
		
		if (metaData != null) {
			for (Rectangle currentExclusionZone: metaData.getExclusionZones()) {
				g.setColor(Color.DARK_GRAY);
				
				// Zones are in image pixels, so they are scaled to follow the zoom.
				int x = Double.valueOf(currentExclusionZone.getX()).intValue();
				int y = Double.valueOf(currentExclusionZone.getY()).intValue();
				int width = Double.valueOf(currentExclusionZone.getWidth()).intValue();
				int height = Double.valueOf(currentExclusionZone.getHeight()).intValue();
				
				graph.fillRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
				g.setColor(Color.GREEN);
				graph.drawRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
			}
		}
	}
}
