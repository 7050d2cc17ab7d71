package com.google.code.p.narcissus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.core.reference.ReferenceMetaDataMapper;
import com.google.code.p.narcissus.core.screenshots.PictureComparisonMapper;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MappersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void comparisonResultIsWrittenAndReadBack() throws Exception {
        File file = new File(folder.getRoot(), "run/login/box.xml");
        PictureComparisonMapper.toXml(new ComparisonResult(new ArrayList<Rectangle>(Arrays.asList(new Rectangle(1, 2, 3, 4))),
            new ArrayList<Rectangle>(Arrays.asList(new Rectangle(5, 6, 1, 16))), 10), file);
        ComparisonResult read = PictureComparisonMapper.fromXml(file);
        assertEquals(ComparisonResult.PictureComparisonResult.verificationFail, read.getResult());
        assertEquals(Arrays.asList(new Rectangle(1, 2, 3, 4)), read.getDifferenceZones());
        assertEquals(Arrays.asList(new Rectangle(5, 6, 1, 16)), read.getFalsePositiveZones());
    }

    @Test
    public void referenceMetaDataIsWrittenBesideItsPicture() throws Exception {
        File file = ReferenceMetaDataMapper.getMetaDataFile(new File(folder.getRoot(), "box.png"));
        assertEquals(new File(folder.getRoot(), "box.xml").getAbsolutePath(), file.getPath());
        ReferenceMetaData metaData = new ReferenceMetaData(new ArrayList<Rectangle>(), "header moved");
        metaData.getExclusionZones().add(new Rectangle(1, 1, 5, 5));
        ReferenceMetaDataMapper.toXml(metaData, file);
        ReferenceMetaData read = ReferenceMetaDataMapper.fromXml(file);
        assertEquals("header moved", read.getComment());
        assertEquals(Arrays.asList(new Rectangle(1, 1, 5, 5)), read.getExclusionZones());
        assertNull(ReferenceMetaDataMapper.fromXml(null));
    }

    @Test(expected = NarcissusException.class)
    public void missingResultFileFails() throws Exception {
        PictureComparisonMapper.fromXml(new File(folder.getRoot(), "none.xml"));
    }
}
