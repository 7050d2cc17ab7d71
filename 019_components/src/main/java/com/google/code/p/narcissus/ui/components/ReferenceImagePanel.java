/*
 * Extends the zoomable image panel so that a reference picture is shown with its exclusion zones
 * shaded and outlined, and a rectangle can be picked with the mouse. A press records the drag
 * start, and both press and drag convert the mouse rectangle back to image pixels. Painting draws
 * the base image, then the zones at 30% opacity, then the selection in opaque red; loading a new
 * image clears the selection.
 */
package com.google.code.p.narcissus.ui.components;

import com.google.code.p.narcissus.core.model.ReferenceMetaData;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.event.MouseInputAdapter;

public class ReferenceImagePanel extends ImagePanel {
	private ReferenceMetaData metaData;
	private Point dragStart;
	private Rectangle selection;
	
	public ReferenceImagePanel() {
		super();
		// A rectangle dragged on the image becomes the selection that exclusion zones are made from.
		MouseInputAdapter selectionListener = new MouseInputAdapter() {
			public void mousePressed(MouseEvent evt) {
				dragStart = evt.getPoint();
				select(evt.getPoint());
			}

			public void mouseDragged(MouseEvent evt) {
				select(evt.getPoint());
			}
		};
		addMouseListener(selectionListener);
		addMouseMotionListener(selectionListener);
	}

	@Override
	public void setImage(File imageLocation) throws IOException {
		// Cleared before reading, so a selection from the previous picture is gone even if the
		// read fails.
		selection = null;
		super.setImage(imageLocation);
	}

	/**
	 * The rectangle last dragged on the image, in image pixels (the zoom undone); a click gives an
	 * empty one at that pixel. Null before any.
	 */
	public Rectangle getSelection() {
		return selection;
	}

	private void select(Point dragEnd) {
		// Example at 200%: a drag from (50,20) to (10,80) gives x 5, y 10, width 20, height 30.
		selection = new Rectangle(getUnscaledValue(Math.min(dragStart.x, dragEnd.x)), getUnscaledValue(Math.min(dragStart.y, dragEnd.y)),
				getUnscaledValue(Math.abs(dragEnd.x - dragStart.x)), getUnscaledValue(Math.abs(dragEnd.y - dragStart.y)));
		// Kept inside the image: the comparator takes exclusion zones to lie within the picture.
		if (getImage() != null) {
			selection = selection.intersection(new Rectangle(0, 0, getImage().getWidth(), getImage().getHeight()));
		}
		repaint();
	}

	private int getUnscaledValue(int scaledValue) {
		// Inverse of getScaledValue using integer division, so results truncate; for example 25 at
		// 150% gives 16.
		return scaledValue * 100 / getScalePercentage();
	}

	public void setMetaData(ReferenceMetaData metaData) {
		this.metaData = metaData;
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D graph = (Graphics2D) g;
		// Every fill and outline after this stays translucent until the composite is reset.
		graph.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.3));
		
		if (metaData != null) {
			for (Rectangle currentExclusionZone: metaData.getExclusionZones()) {
				g.setColor(Color.DARK_GRAY);
				
				int x = Double.valueOf(currentExclusionZone.getX()).intValue();
				int y = Double.valueOf(currentExclusionZone.getY()).intValue();
				int width = Double.valueOf(currentExclusionZone.getWidth()).intValue();
				int height = Double.valueOf(currentExclusionZone.getHeight()).intValue();
				
				graph.fillRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
				g.setColor(Color.GREEN);
				graph.drawRect(getScaledValue(x), getScaledValue(y), getScaledValue(width), getScaledValue(height));
			}
		}
		if (selection != null) {
			// The selection is drawn fully opaque so it stands out over the shaded zones.
			graph.setComposite(AlphaComposite.SrcOver);
			g.setColor(Color.RED);
			g.drawRect(getScaledValue(selection.x), getScaledValue(selection.y), getScaledValue(selection.width), getScaledValue(selection.height));
		}
	}
}
