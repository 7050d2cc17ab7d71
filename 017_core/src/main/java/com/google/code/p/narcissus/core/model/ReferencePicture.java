package com.google.code.p.narcissus.core.model;

import java.awt.image.BufferedImage;

/**
 * A reference image with its metadata (null when the reference has none).
 */
public class ReferencePicture {
    private final BufferedImage image;
    private final ReferenceMetaData referenceMetaData;

    public ReferencePicture(final BufferedImage image, final ReferenceMetaData referenceMetaData) {
        this.image = image;
        this.referenceMetaData = referenceMetaData;
    }

    public BufferedImage getImage() {
        return image;
    }

    public ReferenceMetaData getReferenceMetaData() {
        return referenceMetaData;
    }
}
