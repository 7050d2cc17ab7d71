package com.google.code.kaptcha.impl;

import com.google.code.kaptcha.GimpyEngine;
import com.google.code.kaptcha.util.Configurable;

import java.awt.image.BufferedImage;

/**
 * A GimpyEngine that returns the image without any distortion.
 */
public class NoWater
        extends Configurable
        implements GimpyEngine {

    public NoWater() {
    }

    @Override
    public BufferedImage getDistortedImage(BufferedImage baseImage) {
        // Returns the same instance, not a copy, so drawing on the result changes baseImage.
        return baseImage;
    }

}
