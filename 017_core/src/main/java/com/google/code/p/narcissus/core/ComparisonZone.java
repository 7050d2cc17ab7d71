package com.google.code.p.narcissus.core;

/**
 * The square of pixels around one differing pixel that the comparator searches next: the pixel
 * plus or minus the threshold on each axis, kept inside the picture.
 */
public class ComparisonZone {
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    public ComparisonZone(final int x, final int y, final int threshold, final int pictureWidth, final int pictureHeight) {
        this.minX = Math.max(0, x - threshold);
        this.maxX = Math.min(pictureWidth - 1, x + threshold);
        this.minY = Math.max(0, y - threshold);
        this.maxY = Math.min(pictureHeight - 1, y + threshold);
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }
}
