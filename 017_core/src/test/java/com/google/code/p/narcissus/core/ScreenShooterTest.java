package com.google.code.p.narcissus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ComparisonResult.PictureComparisonResult;
import com.google.code.p.narcissus.core.screenshots.PictureComparisonMapper;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import nl.bitwalker.useragentutils.Browser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import seleniumrc.ChromiumSelenium;

/** Needs a display: Chromium runs in a real window and java.awt.Robot captures it. */
public class ScreenShooterTest {
    private static ChromiumSelenium selenium;

    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    @BeforeClass
    public static void openPage() throws Exception {
        File page = File.createTempFile("page", ".html");
        page.deleteOnExit();
        Files.write(page.toPath(), ("<html><body><p>text</p>"
            + "<div id='box' style='width:100px;height:50px;background:red;border:1px solid blue'></div>"
            + "</body></html>").getBytes("UTF-8"));
        selenium = new ChromiumSelenium("file:///");
        selenium.open(page.toURI().toString());
    }

    @AfterClass
    public static void stop() {
        selenium.stop();
    }

    @Test
    public void verifiesAnElementAgainstItsReference() throws Exception {
        ScreenShooter shooter = new ScreenShooter(root.getRoot().getPath(), "login", "home", selenium);
        assertEquals(PictureComparisonResult.noReferenceFound, shooter.verifyGuiElement("id=box", "box"));
        BufferedImage reference = ImageIO.read(new File(root.getRoot(), "references/login/home/box.png"));
        assertEquals(102, reference.getWidth());
        assertEquals(52, reference.getHeight());
        // the capture is the element itself: its blue border at the corners, red inside
        assertEquals(0x0000ff, reference.getRGB(0, 0) & 0xffffff);
        assertEquals(0x0000ff, reference.getRGB(101, 51) & 0xffffff);
        assertEquals(0xff0000, reference.getRGB(50, 25) & 0xffffff);

        assertEquals(PictureComparisonResult.verificationSuccess, shooter.verifyGuiElement("id=box", "box"));
        File run = testRunFolder();
        assertEquals(PictureComparisonResult.verificationSuccess,
            PictureComparisonMapper.fromXml(new File(run, "login/home/box.xml")).getResult());
        assertFalse(new File(run, "login/home/box.png").exists());

        selenium.getEval("this.browserbot.findElement('id=box').style.background = 'yellow';");
        assertEquals(PictureComparisonResult.verificationFail, shooter.verifyGuiElement("id=box", "box"));
        ComparisonResult result = PictureComparisonMapper.fromXml(new File(run, "login/home/box.xml"));
        assertEquals(new Rectangle(1, 1, 100, 50), result.getDifferenceZones().get(0));
        assertTrue(new File(run, "login/home/box.png").exists());
        selenium.getEval("this.browserbot.findElement('id=box').style.background = 'red';");
    }

    @Test
    public void verifiesAnElementBelowTheFirstScreenOfAStandardsModePage() throws Exception {
        File page = root.newFile("standards.html");
        Files.write(page.toPath(), ("<!DOCTYPE html><html><body><div style='height:1200px'></div>"
            + "<div id='below' style='width:100px;height:50px;background:lime'></div></body></html>").getBytes("UTF-8"));
        selenium.open(page.toURI().toString());
        try {
            ScreenShooter shooter = new ScreenShooter(root.getRoot().getPath(), "login", "home", selenium);
            assertEquals(PictureComparisonResult.noReferenceFound, shooter.verifyGuiElement("id=below", "below"));
            assertEquals(PictureComparisonResult.verificationSuccess, shooter.verifyGuiElement("id=below", "below"));
            BufferedImage reference = ImageIO.read(new File(root.getRoot(), "references/login/home/below.png"));
            assertEquals(0x00ff00, reference.getRGB(0, 0) & 0xffffff);
            assertEquals(0x00ff00, reference.getRGB(99, 49) & 0xffffff);
        } finally {
            selenium.goBack();
        }
    }

    @Test
    public void verifiesElementsTallerThanTheWindowOrTheirScrollingAncestorOnABodyWithAnId() throws Exception {
        String halves = "<div style='height:700px;background:lime'></div><div style='height:700px;background:blue'></div>";
        File page = root.newFile("tall.html");
        Files.write(page.toPath(), ("<!DOCTYPE html><html><body id='page'><div style='width:300px;height:300px;overflow:auto'>"
            + "<div style='height:50px'></div><div><div id='nested' style='width:100px'>" + halves + "</div></div></div>"
            + "<div id='tall' style='width:100px'>" + halves + "</div></body></html>").getBytes("UTF-8"));
        selenium.open(page.toURI().toString());
        try {
            ScreenShooter shooter = new ScreenShooter(root.getRoot().getPath(), "login", "home", selenium);
            for (String name : new String[] {"nested", "tall"}) {
                assertEquals(PictureComparisonResult.noReferenceFound, shooter.verifyGuiElement("id=" + name, name));
                BufferedImage reference = ImageIO.read(new File(root.getRoot(), "references/login/home/" + name + ".png"));
                assertEquals(1400, reference.getHeight());
                assertEquals(0x00ff00, reference.getRGB(50, 699) & 0xffffff);
                assertEquals(0x0000ff, reference.getRGB(50, 700) & 0xffffff);
                assertEquals(0x0000ff, reference.getRGB(99, 1399) & 0xffffff);
            }
        } finally {
            selenium.goBack();
        }
    }

    @Test
    public void missingElementFailsAndStoresNothing() {
        try {
            new ScreenShooter(root.getRoot().getPath(), "login", "home", selenium).verifyGuiElement("id=none", "none");
            fail();
        } catch (NarcissusException expected) {
            assertTrue(expected.getMessage().endsWith(".elementNotFoundEx"));
            assertFalse(new File(root.getRoot(), "references/login/home/none.png").exists());
        }
    }

    @Test
    public void browserHelpers() throws Exception {
        assertEquals(Browser.CHROME, BrowserConfiguration.getBrowser(selenium).getGroup());
        assertFalse(BrowserConfiguration.isIE(selenium) || BrowserConfiguration.isFirefox(selenium) || BrowserConfiguration.isOpera(selenium));
        BrowserConfiguration.setWindowSize(selenium, BrowserConfiguration.WindowSize.Size_800x600);
        Thread.sleep(300);
        assertEquals(new java.awt.Dimension(800, 600), BrowserConfiguration.getWindowSize(selenium));
        BrowserConfiguration.BrowserCoordinates coordinates = BrowserConfiguration.getBrowserCoordinates(selenium);
        assertEquals(0, coordinates.winX);
        assertTrue(coordinates.winY > 0 && coordinates.winY < 600);
        assertEquals(800, coordinates.winWidth);
        assertEquals(800, BrowserConfiguration.getDocumentSize(selenium).width);
        BrowserConfiguration.setWindowSize(selenium, BrowserConfiguration.WindowSize.Size_1024x768);
        Thread.sleep(300);
    }

    private File testRunFolder() {
        for (File folder : root.getRoot().listFiles()) {
            if (folder.getName().endsWith(" - testRun")) {
                return folder;
            }
        }
        throw new AssertionError("no test run folder");
    }
}
