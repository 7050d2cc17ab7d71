package com.google.code.p.narcissus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ComparisonResult.PictureComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class PictureComparatorTest {

    private static BufferedImage white(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, 0xffffff);
            }
        }
        return image;
    }

    private static BufferedImage paint(BufferedImage image, Rectangle... zones) {
        for (Rectangle zone : zones) {
            for (int y = zone.y; y < zone.y + zone.height; y++) {
                for (int x = zone.x; x < zone.x + zone.width; x++) {
                    image.setRGB(x, y, 0xff0000);
                }
            }
        }
        return image;
    }

    @Test
    public void sameImagesMatch() throws Exception {
        ComparisonResult result = new PictureComparator().compare(white(40, 30), white(40, 30));
        assertEquals(PictureComparisonResult.verificationSuccess, result.getResult());
        assertEquals(0, result.getDifferenceZones().size());
    }

    @Test
    public void differencesAreGroupedWithinTheThreshold() throws Exception {
        // two spots 3 pixels apart make one zone; a spot further than 10 pixels makes another
        BufferedImage picture = paint(white(60, 40), new Rectangle(5, 5, 2, 2), new Rectangle(10, 6, 1, 3), new Rectangle(40, 30, 1, 1));
        ComparisonResult result = new PictureComparator().compare(white(60, 40), picture);
        assertEquals(PictureComparisonResult.verificationFail, result.getResult());
        assertEquals(Arrays.asList(new Rectangle(5, 5, 6, 4), new Rectangle(40, 30, 1, 1)), result.getDifferenceZones());
    }

    @Test
    public void exclusionZonesAndCaretAreNotDifferences() throws Exception {
        BufferedImage picture = paint(white(60, 40), new Rectangle(2, 2, 5, 5), new Rectangle(40, 10, 1, 16));
        ReferenceMetaData metaData = new ReferenceMetaData(Arrays.asList(new Rectangle(0, 0, 10, 10)), null);
        ComparisonResult result = new PictureComparator().compare(white(60, 40), metaData, picture);
        assertEquals(PictureComparisonResult.verificationSuccess, result.getResult());
        assertEquals(Arrays.asList(new Rectangle(40, 10, 1, 16)), result.getFalsePositiveZones());
    }

    @Test
    public void picturesOfAnotherSizeFail() throws Exception {
        ComparisonResult result = new PictureComparator().compare(white(40, 30), white(40, 31));
        assertEquals(PictureComparisonResult.verificationFail, result.getResult());
        assertNull(result.getDifferenceZones());
    }
}
