package com.google.code.kaptcha.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.code.kaptcha.util.Config;

import java.awt.image.BufferedImage;
import java.util.Properties;

import org.junit.Test;

public class NoWaterTest {

    @Test
    public void kaptchaWithNoWaterDrawsTheTextUndistorted() {
        Properties properties = new Properties();
        properties.setProperty("kaptcha.obscurificator.impl", "com.google.code.kaptcha.impl.NoWater");
        properties.setProperty("kaptcha.textproducer.font.names", "Dialog");
        properties.setProperty("kaptcha.border", "no");
        Config config = new Config(properties);
        DefaultKaptcha kaptcha = new DefaultKaptcha();
        kaptcha.setConfig(config);

        BufferedImage image = kaptcha.createImage("x7k2p");

        BufferedImage plain = config.getWordRendererImpl().renderWord("x7k2p", config.getWidth(), config.getHeight());
        plain = config.getBackgroundImpl().addBackground(plain);
        assertEquals(plain.getWidth(), image.getWidth());
        assertArrayEquals(pixels(plain), pixels(image));
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
