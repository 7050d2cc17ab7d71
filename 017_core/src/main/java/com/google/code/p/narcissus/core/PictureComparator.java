package com.google.code.p.narcissus.core;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.core.model.ReferencePicture;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Engine to compare two pictures.
 *
 */
public class PictureComparator {
    /**
     * Compare two pictures, the first one being the reference and the second one the picture to be compared to the
     * reference.
	 *
     * @param reference
     * @param picture the picture itself.
     * @return the result of the comparison
     * @throws NarcissusException
     */
    public ComparisonResult compare(final ReferencePicture reference, final BufferedImage picture) throws NarcissusException {
        // 10 is the threshold in pixels to regroup all the detected different sub pictures into bigger pictures
        return compare(reference, picture, 10);
    }

    /**
     * Without metadata there are no exclusion zones, so every pixel is compared.
     */
    public ComparisonResult compare(final BufferedImage reference, final BufferedImage picture) throws NarcissusException {
        // 10 is the threshold in pixels to regroup all the detected different sub pictures into bigger pictures
        return compare(new ReferencePicture(reference, null), picture, 10);
    }

    public ComparisonResult compare(final BufferedImage reference, final ReferenceMetaData referenceMetaData, final BufferedImage picture) throws NarcissusException {
        // 10 is the threshold in pixels to regroup all the detected different sub pictures into bigger pictures
        return compare(new ReferencePicture(reference, referenceMetaData), picture, 10);
    }

    /**
     * Compare two pictures, the first one being the reference and the second one the picture to be compared to the
     * reference.
	 *
     * @param reference
     * @param picture the picture itself.
     * @param thresold the maximum distance in pixel under which two error frames will be merged into a single bigger
     * one.
     * @return the result of the comparison, with its error frames.
     * @throws NarcissusException
     */
    private ComparisonResult compare(final ReferencePicture reference, final BufferedImage secondPicture, final int thresold) throws NarcissusException {
        // This is also the length of checkedPixels. Pixel (x, y) sits at index y * width + x; x=3,
        // y=2 in a 100-wide image gives 203. Pictures of different size return verificationFail
        // with null lists and compare no pixel.
        final int referencePixelQuantity = reference.getImage().getWidth() * reference.getImage().getHeight();
        // Verify that the pictures are the same size
        if (reference.getImage().getWidth() != secondPicture.getWidth()
            || reference.getImage().getHeight() != secondPicture.getHeight()) return
            new ComparisonResult(null, null, thresold, ComparisonResult.PictureComparisonResult.verificationFail);

        final List<Rectangle> errorRectangles = new ArrayList<Rectangle>();
        final List<Rectangle> falsePositiveRectangles = new ArrayList<Rectangle>();
        // create an array to flag pixels already checked
        final boolean[] checkedPixels = new boolean[referencePixelQuantity];
        
		// Exclusion zones are pre-flagged as checked, so they are never compared and no error
		// rectangle grows into them.
		if (reference.getReferenceMetaData() != null) {
			this.flagExclusionZonePixels(checkedPixels, reference.getImage().getWidth(), reference.getReferenceMetaData());
		}

        // go through the array to check for pixel differences
        for(int y = 0; y < reference.getImage().getHeight(); y++) {
            for(int x = 0; x < reference.getImage().getWidth(); x++) {
                // pass over pixels already checked or excluded
                if (isPixelAlreadyChecked(x, y, reference.getImage().getWidth(), checkedPixels)) continue;
                // Flagging before the RGB test stops computeErrorRectangle from revisiting equal
                // pixels.
                setPixelAsChecked(x, y, reference.getImage().getWidth(), checkedPixels);
                if (reference.getImage().getRGB(x, y) == secondPicture.getRGB(x, y)) continue;
                // One differing pixel seeds a flood that absorbs every differing pixel reachable
                // within the threshold. Each cluster becomes one rectangle, and this loop later
                // skips its pixels.
                final Rectangle errorRectangle = createErrorRectangle(x, y, thresold, checkedPixels, reference.getImage().getWidth(),
                    reference.getImage().getHeight(), reference.getImage(), secondPicture);
                // Rectangles exactly 1 wide and 16 high go to the false positive list instead of
                // the error list.
                if (!this.isFalsePositive(errorRectangle)) {
                	errorRectangles.add(errorRectangle);
                } else {
                	falsePositiveRectangles.add(errorRectangle);
                }
            } // next x coordinate
        } // next y coordinate

        return new ComparisonResult(errorRectangles, falsePositiveRectangles, thresold);
    }
    
    /**
     * Only the size is tested, never the position.
     */
    private boolean isFalsePositive(final Rectangle errorRectangle) {
        return Integer.valueOf(1).equals(Double.valueOf(errorRectangle.getWidth()).intValue()) && Integer.valueOf(16).equals(Double.valueOf(errorRectangle.getHeight()).intValue());
    }

    /**
     * Takes a flagged array amd a list of rectangles, and retrieve all pixels belonging to each of said rectangles and
     * flag them as checked in the flagged array so that they will no longer be verified.
     */
    void flagExclusionZonePixels(final boolean[] checkedPixels, final int referencePictureWidth,
    	final ReferenceMetaData referenceExclusions) {
		// Zones must lie inside the picture. One running past the right edge flags pixels on the
		// next row; one past the bottom throws ArrayIndexOutOfBoundsException.
		for (final Rectangle currentExclusionRectangle: referenceExclusions.getExclusionZones()) {
	        for(int heightCounter = 0; heightCounter < currentExclusionRectangle.getHeight(); heightCounter++) {
	            for(int widthCounter = 0; widthCounter < currentExclusionRectangle.getWidth(); widthCounter++) {
	            	checkedPixels[Double.valueOf(currentExclusionRectangle.getX()).intValue() + widthCounter + referencePictureWidth * (heightCounter + Double.valueOf(currentExclusionRectangle.getY()).intValue())] = true;
	            }
	        }
		}
    }

    /**
     * Create a rectangle frame and start the process to find all pixel rectangle difference.
     */
    private Rectangle createErrorRectangle(final int x, final int y, final int thresold, final boolean[] checkedPixels, final int width,
        final int height, final BufferedImage reference, final BufferedImage picture) {
        // Starts as 1x1 on the seed pixel; computeErrorRectangle grows it in place.
        final Rectangle errorRectangle = new Rectangle(x, y, 1, 1);
        // launch the process to find other different pixels
        computeErrorRectangle(x, y, thresold, checkedPixels, width, height, reference, picture, errorRectangle);

        return errorRectangle;
    }

    private void computeErrorRectangle(final int x, final int y, final int threshold, final boolean[] checkedPixels,
        final int width, final int height, final BufferedImage reference, final BufferedImage picture, final Rectangle errorRectangle) {
        // create a queue to follow the expansion of the zones
        final LinkedBlockingQueue<ComparisonZone> zones = new LinkedBlockingQueue<ComparisonZone>();
        // Breadth-first expansion: each differing pixel queues a zone built from it, the threshold
        // and the picture size. poll returns null once the queue is empty. The loop ends because
        // each pixel is flagged once and only newly flagged differing pixels queue zones.
        for(ComparisonZone currentZone = new ComparisonZone(x, y, threshold, width, height); currentZone != null;
        currentZone = zones.poll()) {
            for(int currentY = currentZone.getMinY(); currentY <= currentZone.getMaxY(); currentY++) {
                for(int currentX = currentZone.getMinX(); currentX <= currentZone.getMaxX(); currentX++) {
                    // Pixels flagged earlier, including exclusions, are skipped, so each pixel
                    // queues at most one zone.
                    if (isPixelAlreadyChecked(currentX, currentY, reference.getWidth(), checkedPixels)) continue;
                    setPixelAsChecked(currentX, currentY, reference.getWidth(), checkedPixels);
                    // compare the two picture at the coordinates
                    if (reference.getRGB(currentX, currentY) == picture.getRGB(currentX, currentY)) continue;
                    // update the error rectangle size and location
                    if (currentX < errorRectangle.x) {
                        // Growing left keeps the right edge fixed: x=10, width=5 covers 10..14;
                        // currentX=7 gives x=7, width=8, covering 7..14.
                        errorRectangle.width += errorRectangle.x - currentX;
                        errorRectangle.x = currentX;
                    } else if (currentX >= errorRectangle.x + errorRectangle.width) {
                        // Growing right: x=10, width=5 and currentX=16 adds 16-14=2, so width 7
                        // covers 10..16.
                        errorRectangle.width += currentX - (errorRectangle.x + errorRectangle.width - 1);
                    }

                    if (currentY < errorRectangle.y) {
                        // Vertical growth follows the same rules as the horizontal case above.
                        errorRectangle.height += errorRectangle.y - currentY;
                        errorRectangle.y = currentY;
                    } else if (currentY >= errorRectangle.y + errorRectangle.height) {
                        errorRectangle.height += currentY - (errorRectangle.y + errorRectangle.height - 1);
                    }

                    // add a zone to the procedure queue
                    zones.add(new ComparisonZone(currentX, currentY, threshold, width, height));
                }
            }
        }
    }

    /**
     * No bounds check; coordinates outside the picture read the wrong pixel or throw.
     */
    boolean isPixelAlreadyChecked(final int x, final int y, final int pictureWidth, final boolean[] checkedPixels) {
        return checkedPixels[y * pictureWidth + x];
    }

    void setPixelAsChecked(final int x, final int y, final int pictureWidth, final boolean[] checkedPixels) {
        checkedPixels[y * pictureWidth + x] = true;
    }
}
