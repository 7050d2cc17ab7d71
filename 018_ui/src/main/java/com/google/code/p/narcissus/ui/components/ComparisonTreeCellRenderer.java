/*
 * Tree cell renderer that keeps the default label rendering and, for leaf nodes holding a TestRun,
 * swaps in a pass, fail or unknown icon with a matching tooltip based on the run's comparison
 * result. Icons are loaded from classpath resources the first time they are needed and then cached
 * in static fields shared by every renderer instance.
 */
package com.google.code.p.narcissus.ui.components;

import com.google.code.p.narcissus.core.model.ComparisonResult;
import com.google.code.p.narcissus.ui.TestRun;

import java.awt.Component;
import java.security.InvalidParameterException;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ComparisonTreeCellRenderer extends DefaultTreeCellRenderer {
	private static final String TEST_OK_ICON_PATH = "/com/google/code/p/narcissus/ui/icons/test-ok.png";
	private static final String TEST_ERROR_ICON_PATH = "/com/google/code/p/narcissus/ui/icons/test-error.png";
	private static final String TEST_UNKNOWN_ICON_PATH = "/com/google/code/p/narcissus/ui/icons/test-unknown.png";

	/**
	 * Filled lazily by getIcon and reused across all renderer instances and all cells.
	 */
	private static ImageIcon okIcon, errorIcon, unknownIcon;

	/**
	 * Only reached after isTestRun has confirmed a TestRun user object, so the exception branch is
	 * not hit from the renderer.
	 */
	private boolean isFailingTest(Object treeNode) {
		DefaultMutableTreeNode theTreeNode = (DefaultMutableTreeNode) treeNode;

		if (theTreeNode.getUserObject() instanceof TestRun) {
			return (ComparisonResult.PictureComparisonResult.verificationFail
					.equals(((TestRun) theTreeNode.getUserObject())
							.getComparison().getResult()));
		} else {
			throw new InvalidParameterException("Not yet implemented");
		}
	}

	private boolean isWorkingTest(Object treeNode) {
		DefaultMutableTreeNode theTreeNode = (DefaultMutableTreeNode) treeNode;

		if (theTreeNode.getUserObject() instanceof TestRun) {
			return (ComparisonResult.PictureComparisonResult.verificationSuccess
					.equals(((TestRun) theTreeNode.getUserObject())
							.getComparison().getResult()));
		} else {
			throw new InvalidParameterException("Not yet implemented");
		}
	}

	private boolean isTestRun(Object treeNode) {
		return ((DefaultMutableTreeNode) treeNode).getUserObject() instanceof TestRun;
	}

	private static enum TestIcon {
		ok, error, unknown
	};

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Called first so the text, selection colours and default icon are set. The branches below
		// only override the icon and the tooltip.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		// Non-leaf nodes and leaves without a TestRun keep the default icon. Their tooltip is
		// cleared because this renderer instance is reused for every cell.
		if (leaf && isTestRun(value)) {
			if (isFailingTest(value)) {
				setIcon(getIcon(TestIcon.error));
				this.setToolTipText("Test failed");
			} else if (isWorkingTest(value)) {
				setIcon(getIcon(TestIcon.ok));
				this.setToolTipText("Test passed");
			} else {
				setIcon(getIcon(TestIcon.unknown));
				this.setToolTipText("Unknown test result!");
			}
		} else {
			this.setToolTipText(null);
		}

		return this;
	}

	/**
	 * The default branch covers unknown, so each enum value maps to exactly one cached icon.
	 */
	private ImageIcon getIcon(TestIcon icon) {
		switch (icon) {
		case ok:
			if (okIcon == null) {
				okIcon = new ImageIcon(ComparisonTreeCellRenderer.class
						.getResource(getIconPath(icon)));
			}
			return okIcon;
		case error:
			if (errorIcon == null) {
				errorIcon = new ImageIcon(ComparisonTreeCellRenderer.class
						.getResource(getIconPath(icon)));
			}
			return errorIcon;
		default:
			if (unknownIcon == null) {
				unknownIcon = new ImageIcon(ComparisonTreeCellRenderer.class
						.getResource(getIconPath(icon)));
			}
			return unknownIcon;
		}
	}

	/**
	 * Maps error and ok to their own paths and anything else to the unknown icon path.
	 */
	private String getIconPath(TestIcon icon) {
		return TestIcon.error.equals(icon) ? TEST_ERROR_ICON_PATH
				: (TestIcon.ok.equals(icon) ? TEST_OK_ICON_PATH
						: TEST_UNKNOWN_ICON_PATH);
	}
}
