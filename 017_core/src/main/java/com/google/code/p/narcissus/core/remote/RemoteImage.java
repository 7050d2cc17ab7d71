package com.google.code.p.narcissus.core.remote;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;

/**
 * A screen capture sent over RMI, as PNG bytes (BufferedImage is not serializable).
 */
public class RemoteImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final byte[] png;

    public RemoteImage(final BufferedImage image) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        ImageIO.write(image, "png", output);
        this.png = output.toByteArray();
    }

    public BufferedImage getBufferedImage() throws IOException {
        return ImageIO.read(new ByteArrayInputStream(png));
    }
}
