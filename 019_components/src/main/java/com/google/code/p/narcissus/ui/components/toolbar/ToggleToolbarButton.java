/*
 * A toolbar toggle button with no margin around its icon and with any caption centered below the
 * icon; it can be built from an icon, an image path, or an image path and caption.
 */
package com.google.code.p.narcissus.ui.components.toolbar;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public class ToggleToolbarButton extends JToggleButton {
    private static final Insets margins = new Insets(0, 0, 0, 0);
	
    public ToggleToolbarButton(Icon icon) {
        super(icon);
        setMargin(margins);
        setVerticalTextPosition(JButton.BOTTOM);
        setHorizontalTextPosition(JButton.CENTER);
    }

    public ToggleToolbarButton(String imageFile) {
        this(new ImageIcon(imageFile));
    }

    public ToggleToolbarButton(String imageFile, String text) {
        this(new ImageIcon(imageFile));
        setText(text);
    }
    
    /**
     * Unlike the other constructors, this one leaves the default margin and text position.
     */
    public ToggleToolbarButton() {
    }
}
