/*
 * Builds a fixed set of vertex layouts from six shared element descriptors, each layout being the
 * ordered list of elements added to it in the static initializers. Only primaryFormat and
 * secondaryFormat are reassignable: refreshFormats switches them between factory-built layouts and
 * the built-in ones captured at class load, depending on RenderConfig. It then copies the
 * secondary layout element by element into the format object reached through FieldAccessor, so
 * whoever holds that object sees the current layout.
 */
package com.google.code.ai.speech.client.code.render;

import net.minecraft.src.FieldAccessor;
import net.minecraft.src.RenderConfig;

public class VertexFormats {

    public static VertexFormat2 primaryFormat = new VertexFormat2();
    public static VertexFormat2 secondaryFormat = new VertexFormat2();
    /**
     * Static fields initialize in textual order, so these point at the very objects created just
     * above; filling primaryFormat and secondaryFormat later fills these too, and refreshFormats
     * can restore the built-in layouts after custom ones were installed.
     */
    private static final VertexFormat2 defaultPrimaryFormat = primaryFormat;
    private static final VertexFormat2 defaultSecondaryFormat = secondaryFormat;
    public static final VertexFormat2 uvNormalFormat = new VertexFormat2();
    public static final VertexFormat2 colorUvFormat = new VertexFormat2();
    public static final VertexFormat2 positionFormat = new VertexFormat2();
    public static final VertexFormat2 positionColorFormat = new VertexFormat2();
    public static final VertexFormat2 positionUvFormat = new VertexFormat2();
    public static final VertexFormat2 positionNormalFormat = new VertexFormat2();
    public static final VertexFormat2 colorFormat = new VertexFormat2();
    public static final VertexFormat2 positionUvNormalFormat = new VertexFormat2();
    public static final VertexFormat2 positionUvColorFormat = new VertexFormat2();
    public static final VertexFormat2 fullVertexFormat = new VertexFormat2();
    // Data format elements
    public static final VertexElement positionElement;
    public static final VertexElement colorElement;
    public static final VertexElement uvElement;
    public static final VertexElement uvShortElement;
    public static final VertexElement normalElement;
    public static final VertexElement paddingElement;

    static {
        // Per the byte counts noted here, secondaryFormat totals 12+4+8+3+1 = 28 bytes and
        // primaryFormat 12+4+8+4 = 28, so the two layouts have the same size.
        positionElement = new VertexElement(0, ElementType.FLOAT, ElementUsage.POSITION, 3); // 12 bytes
        colorElement = new VertexElement(0, ElementType.UBYTE, ElementUsage.COLOR, 4); // 4 bytes
        uvElement = new VertexElement(0, ElementType.FLOAT, ElementUsage.UV, 2); // 8 bytes
        uvShortElement = new VertexElement(1, ElementType.SHORT, ElementUsage.UV, 2); // 4 bytes
        normalElement = new VertexElement(0, ElementType.BYTE, ElementUsage.NORMAL, 3); // 3 bytes
        // The single padding byte follows each 3-byte normal in the layouts below, so normal plus
        // padding fill 4 bytes together.
        paddingElement = new VertexElement(0, ElementType.BYTE, ElementUsage.PADDING, 1); // 1 byte
    }

    static {
        // This block runs after the one above, so every element is already built; the order of
        // addElement calls per format is the element order, and changing it changes the layout.
        primaryFormat.addElement(positionElement);
        primaryFormat.addElement(colorElement);
        primaryFormat.addElement(uvElement);
        primaryFormat.addElement(uvShortElement);
        secondaryFormat.addElement(positionElement);
        secondaryFormat.addElement(colorElement);
        secondaryFormat.addElement(uvElement);
        secondaryFormat.addElement(normalElement);
        secondaryFormat.addElement(paddingElement);
        uvNormalFormat.addElement(positionElement);
        uvNormalFormat.addElement(uvElement);
        uvNormalFormat.addElement(normalElement);
        uvNormalFormat.addElement(paddingElement);
        colorUvFormat.addElement(positionElement);
        colorUvFormat.addElement(uvElement);
        colorUvFormat.addElement(colorElement);
        colorUvFormat.addElement(uvShortElement);
        positionFormat.addElement(positionElement);
        positionColorFormat.addElement(positionElement);
        positionColorFormat.addElement(colorElement);
        positionUvFormat.addElement(positionElement);
        positionUvFormat.addElement(uvElement);
        positionNormalFormat.addElement(positionElement);
        positionNormalFormat.addElement(normalElement);
        positionNormalFormat.addElement(paddingElement);
        colorFormat.addElement(positionElement);
        colorFormat.addElement(uvElement);
        colorFormat.addElement(colorElement);
        positionUvNormalFormat.addElement(positionElement);
        positionUvNormalFormat.addElement(uvElement);
        positionUvNormalFormat.addElement(normalElement);
        positionUvNormalFormat.addElement(paddingElement);
        positionUvColorFormat.addElement(positionElement);
        positionUvColorFormat.addElement(uvElement);
        positionUvColorFormat.addElement(uvShortElement);
        positionUvColorFormat.addElement(colorElement);
        fullVertexFormat.addElement(positionElement);
        fullVertexFormat.addElement(uvElement);
        fullVertexFormat.addElement(colorElement);
        fullVertexFormat.addElement(normalElement);
        fullVertexFormat.addElement(paddingElement);
    }

    /**
     * Call again whenever the custom-format setting may have changed, since the choice is made
     * only here.
     */
    public static void refreshFormats() {
        if (RenderConfig.useCustomVertexFormats()) {
            primaryFormat = FormatFactory.createPrimaryFormat();
            secondaryFormat = FormatFactory.createSecondaryFormat();
        } else {
            primaryFormat = defaultPrimaryFormat;
            secondaryFormat = defaultSecondaryFormat;
        }
        // Without the external field only the reassignment above takes effect, and nothing is
        // copied.
        if (!FieldAccessor.formatField.exists()) {
            return;
        }
        // Copy the secondary format's elements into the externally held format
        VertexFormat2 source = secondaryFormat;
        // The cast throws ClassCastException if the field holds something other than a
        // VertexFormat2.
        VertexFormat2 target =(VertexFormat2)FieldAccessor.getValue(FieldAccessor.formatField);
        // Clearing first stops elements of the previous layout from staying ahead of the new ones;
        // the loop then appends the source elements by index, keeping their order.
        target.clear();
        for (int i = 0; i < source.getElementCount(); i++) {
            target.addElement(source.getElement(i));
        }
    }
}
