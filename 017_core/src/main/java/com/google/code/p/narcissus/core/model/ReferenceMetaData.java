package com.google.code.p.narcissus.core.model;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What is known of a reference picture besides its pixels: the zones left out of comparisons, a
 * comment and when it was made. Saved as the XML file beside the reference PNG.
 */
public class ReferenceMetaData {
    private List<Rectangle> exclusionZones;
    private String comment;
    private Date creationDate;

    /**
     * @param exclusionZones the zones never compared; null for none.
     */
    public ReferenceMetaData(final List<Rectangle> exclusionZones, final String comment) {
        this.exclusionZones = exclusionZones == null ? new ArrayList<Rectangle>() : exclusionZones;
        this.comment = comment;
        this.creationDate = new Date();
    }

    public List<Rectangle> getExclusionZones() {
        return exclusionZones;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isAnExclusionZonePixel(final int x, final int y) {
        for (final Rectangle currentZone: exclusionZones) {
            if (currentZone.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
