package com.google.code.p.narcissus.core.model;

import java.awt.Rectangle;
import java.util.List;

/**
 * Outcome of a picture comparison: the zones that differ, the zones taken for false positives
 * (a blinking caret) and the threshold used to group differing pixels.
 */
public class ComparisonResult {

    public enum PictureComparisonResult {verificationSuccess, verificationFail, noReferenceFound}

    private List<Rectangle> differenceZones;
    private List<Rectangle> falsePositiveZones;
    private int threshold;
    private PictureComparisonResult result;

    public ComparisonResult(final List<Rectangle> differenceZones, final List<Rectangle> falsePositiveZones,
        final int threshold, final PictureComparisonResult result) {
        this.differenceZones = differenceZones;
        this.falsePositiveZones = falsePositiveZones;
        this.threshold = threshold;
        this.result = result;
    }

    /**
     * The result follows from the zones: success when no difference zone is left.
     */
    public ComparisonResult(final List<Rectangle> differenceZones, final List<Rectangle> falsePositiveZones,
        final int threshold) {
        this(differenceZones, falsePositiveZones, threshold, differenceZones.isEmpty() ?
            PictureComparisonResult.verificationSuccess : PictureComparisonResult.verificationFail);
    }

    public List<Rectangle> getDifferenceZones() {
        return differenceZones;
    }

    public List<Rectangle> getFalsePositiveZones() {
        return falsePositiveZones;
    }

    public PictureComparisonResult getResult() {
        return result;
    }

    public boolean isAFalsePositivePixel(final int x, final int y) {
        if (falsePositiveZones != null) {
            for (final Rectangle currentZone: falsePositiveZones) {
                if (currentZone.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
