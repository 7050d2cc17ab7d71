package com.google.code.p.narcissus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.core.reference.ReferenceMetaDataMapper;
import com.google.code.p.narcissus.core.screenshots.PictureComparisonMapper;
import com.google.code.p.narcissus.ui.components.ReferenceImagePanel;
import com.google.code.p.narcissus.ui.preferences.NarcissusUIPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Needs a display. Preferences go to the build's own home folder (surefire's argLine). */
public class MainframeTest {
    private static File root;
    private static Mainframe frame;

    @BeforeClass
    public static void openRootFolder() throws Exception {
        root = Files.createTempDirectory("root").toFile();
        File reference = new File(root, "references/shop/home/menu.png");
        reference.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", reference);
        PictureComparisonMapper.toXml(new ComparisonResult(new ArrayList<Rectangle>(), new ArrayList<Rectangle>(), 10),
            new File(root, "2024-01-01 10h00 - testRun/shop/home/menu.xml"));
        PictureComparisonMapper.toXml(new ComparisonResult(new ArrayList<Rectangle>(Arrays.asList(new Rectangle(1, 1, 2, 2))),
            new ArrayList<Rectangle>(), 10), new File(root, "2024-01-01 10h05 - testRun/shop/home/menu.xml"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new Mainframe();
                frame.setVisible(true);
            }
        });
        choose("Open test root folder", root);
    }

    @AfterClass
    public static void close() {
        frame.dispose();
    }

    @Test
    public void rootFolderIsRememberedAcrossStarts() throws Exception {
        java.lang.reflect.Field instance = NarcissusUIPreferences.class.getDeclaredField("preferences");
        instance.setAccessible(true);
        Object current = instance.get(null);
        instance.set(null, null);
        try {
            assertEquals(root.getAbsolutePath(), NarcissusUIPreferences.getInstance().getRootFolder());
        } finally {
            instance.set(null, current);
        }
    }

    @Test
    public void frameTakesTheWidthOfItsPanels() {
        // the generated layout asks for about 1400 pixels
        assertTrue(frame.getWidth() < 2000);
    }

    @Test
    public void comparisonTreeShowsEachResult() throws Exception {
        JTree tree = tree("Test runs");
        assertTrue(Arrays.asList(tree.getMouseListeners()).contains(ToolTipManager.sharedInstance()));
        List<String> results = new ArrayList<String>();
        for (DefaultMutableTreeNode leaf : leaves(tree)) {
            Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false);
            results.add(leaf.getParent().getParent().getParent() + ": " + ((javax.swing.JComponent) cell).getToolTipText());
        }
        java.util.Collections.sort(results);
        assertEquals(Arrays.asList("2024-01-01 10h00 - testRun: Test passed", "2024-01-01 10h05 - testRun: Test failed"), results);
    }

    @Test
    public void commentsFileWritesTheMatchingReferencesMetaData() throws Exception {
        File comments = new File(root, "comments.csv");
        Files.write(comments.toPath(), "menu;Main menu\nother;Not a reference\n".getBytes("UTF-8"));
        choose("Open reference comments", comments);
        assertEquals("Main menu", ReferenceMetaDataMapper.fromXml(new File(root, "references/shop/home/menu.xml")).getComment());
    }

    @Test
    public void exclusionZoneIsDraggedAddedAndRemoved() throws Exception {
        final JTree tree = tree("references");
        final ReferenceImagePanel panel = (ReferenceImagePanel) find(frame, ReferenceImagePanel.class).get(0);
        final File metaData = new File(root, "references/shop/home/menu.xml");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tree.setSelectionPath(new TreePath(leaves(tree).get(0).getPath()));
                panel.scale(10); // 200%
                mouse(panel, MouseEvent.MOUSE_PRESSED, 4, 6);
                // dragged past the image's corner: the zone stops at the image's edges
                mouse(panel, MouseEvent.MOUSE_DRAGGED, 100, 60);
                button("Add exclusion zone").doClick();
            }
        });
        assertEquals(Arrays.asList(new Rectangle(2, 3, 38, 17)), ReferenceMetaDataMapper.fromXml(metaData).getExclusionZones());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                mouse(panel, MouseEvent.MOUSE_PRESSED, 10, 10);
                button("Remove exclusion zone").doClick();
            }
        });
        ReferenceMetaData read = ReferenceMetaDataMapper.fromXml(metaData);
        assertEquals(0, read.getExclusionZones().size());
    }

    @Test
    public void showLogsFollowsTheLogFile() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button("Show logs").doClick();
            }
        });
        for (int wait = 0; wait < 50; wait++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && "Logs".equals(((java.awt.Frame) window).getTitle())
                        && ((JTextPane) find(window, JTextPane.class).get(0)).getText().contains("Narcissus UI Started!")) {
                    window.dispose();
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the log window does not show the log file");
    }

    /** Picks a menu item whose file chooser then approves the given file, as a user would. */
    private static void choose(final String menuItem, File file) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button(menuItem).doClick();
            }
        });
        for (int wait = 0; wait < 100; wait++) {
            for (Window window : Window.getWindows()) {
                final List<Component> choosers = find(window, JFileChooser.class);
                if (window.isShowing() && !choosers.isEmpty()) {
                    final JFileChooser chooser = (JFileChooser) choosers.get(0);
                    final File chosen = file;
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            chooser.setSelectedFile(chosen);
                            chooser.approveSelection();
                        }
                    });
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                        }
                    });
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no file chooser");
    }

    private static AbstractButton button(String text) {
        List<Component> buttons = find(frame, AbstractButton.class);
        buttons.addAll(find(frame.getJMenuBar().getMenu(0).getPopupMenu(), AbstractButton.class));
        for (Component button : buttons) {
            if (text.equals(((AbstractButton) button).getText())) {
                return (AbstractButton) button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static JTree tree(String rootName) {
        for (Component tree : find(frame, JTree.class)) {
            if (rootName.equals(((DefaultMutableTreeNode) ((JTree) tree).getModel().getRoot()).getUserObject())) {
                return (JTree) tree;
            }
        }
        throw new AssertionError("no tree " + rootName);
    }

    private static List<DefaultMutableTreeNode> leaves(JTree tree) {
        List<DefaultMutableTreeNode> leaves = new ArrayList<DefaultMutableTreeNode>();
        for (DefaultMutableTreeNode node = ((DefaultMutableTreeNode) tree.getModel().getRoot()).getFirstLeaf(); node != null; node = node.getNextLeaf()) {
            leaves.add(node);
        }
        return leaves;
    }

    private static void mouse(Component component, int id, int x, int y) {
        component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(),
            MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static List<Component> find(Container container, Class<?> type) {
        List<Component> found = new ArrayList<Component>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(child);
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
