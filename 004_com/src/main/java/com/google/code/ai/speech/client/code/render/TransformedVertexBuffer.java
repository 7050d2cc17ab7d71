package com.google.code.ai.speech.client.code.render;

import java.util.Arrays;

/**
 * Copy of a base buffer whose texture coordinates are remapped onto another transform.
 *
 */
public class TransformedVertexBuffer extends VertexBufferBase {

    private final TransformMatrix transform;
    private final TransformMatrix inverseTransform;
    
    public TransformedVertexBuffer(VertexBufferBase base, TransformMatrix matrix) {
        // The vertex data is copied, so remapping below leaves the base buffer's array unchanged.
        super(Arrays.copyOf(base.getVertexData(), base.getVertexData().length), base.tintIndex, VertexUtil.getFacingFromVertexData(base.getVertexData()), matrix);
        transform = matrix;

        this.format = base.format;
        this.applyDiffuseLighting = base.applyDiffuseLighting;

        // The base's transform is kept to unmap the coordinates it already applied.
        inverseTransform = base.getTransform();

        transformVertices();
        updateVertexData();
    }
    
    // Maps the U/V coordinates of the four vertices back through the base transform and onto this one.
    private void transformVertices() {
        // Assumes exactly four vertices per buffer.
        for (int vIdx = 0; vIdx < 4; vIdx++) {
            int iBase = vIdx * format.getIntegerSize();
            // The UV offset is in bytes, so it is divided by 4 to index the int array. V sits one
            // int after U.
            int vertexOffset = format.getUvOffset(0)/4;
            vertexData[iBase + vertexOffset] = Float.floatToRawIntBits(transform.mapU(inverseTransform.unmapU(
                    Float.intBitsToFloat(vertexData[iBase + vertexOffset]))));
            vertexData[iBase + vertexOffset + 1] = Float.floatToRawIntBits(transform.mapV(
                    inverseTransform.unmapV(Float.intBitsToFloat(vertexData[iBase + vertexOffset + 1]))));
        }
    }
    
    
}
