/*
 * Shows a desktop window for browsing a Narcissus root folder as two trees: reference PNG images,
 * and test-run comparison XML files. Selecting a node in either tree loads its images and metadata
 * into the panels beside it. The constructor builds the widgets, registers the listener objects,
 * then loads the saved comments CSV and root folder from the shared preferences singleton.
 * Choosing a new root folder calls every FolderListener, which rebuilds both trees. Choosing a
 * comments CSV calls every ReferenceCommentsListener, which writes CSV comments into each
 * reference's metadata XML. The exclusion-zone buttons edit the selected reference's metadata and
 * save it, and four toolbar toggles pick the screenshot panel's comparison mode.
 */
package com.google.code.p.narcissus.ui;

import com.google.code.p.narcissus.core.NarcissusException;
import com.google.code.p.narcissus.core.model.ReferenceMetaData;
import com.google.code.p.narcissus.core.reference.ReferenceMetaDataMapper;
import com.google.code.p.narcissus.ui.components.ComparisonTreeCellRenderer;
import com.google.code.p.narcissus.ui.components.LogFrame;
import com.google.code.p.narcissus.ui.components.PictureComparisonPanel;
import com.google.code.p.narcissus.ui.components.ReferenceImagePanel;
import com.google.code.p.narcissus.ui.components.toolbar.ToggleToolbarButton;
import com.google.code.p.narcissus.ui.components.utils.ComparisonMode;
import com.google.code.p.narcissus.ui.listeners.FolderListener;
import com.google.code.p.narcissus.ui.listeners.ReferenceCommentsListener;
import com.google.code.p.narcissus.ui.preferences.NarcissusUIPreferences;
import com.google.code.p.narcissus.ui.preferences.ReferenceComments;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.apache.log4j.Logger;

/**
 * The Narcissus UI main frame.
 */
public class Mainframe extends JFrame
{

   /**
    * Root node title for references.
    */
   public static final String REFERENCES = "References";

   /**
    * Root node title for test runs.
    */
   public static final String TEST_RUNS = "Test runs";

   /**
    * Root folder label text.
    */
   private static final String ROOT_FOLDER_LABEL = "Root folder: ";

   /**
    * The logger to use in the class.
    */
   private static final Logger LOGGER = Logger.getLogger(Mainframe.class.getName());

   /**
    * The user interface preferences (singleton).
    */
   private NarcissusUIPreferences preferences = NarcissusUIPreferences.getInstance();

   /**
    * List of listeners to notify when root folder is set
    */
   private List<FolderListener> rootFolderListeners = new ArrayList<FolderListener>();

   /**
    * List of listeners to notify when standard reference comments is set
    */
   private List<ReferenceCommentsListener> referenceCommentsListeners = new ArrayList<ReferenceCommentsListener>();

   /**
    * Root folder used only when the preferences hold none; the constructor stores and saves it, so
    * later starts read it back from the preferences instead.
    */
   private static final String DEFAULT_ROOT_FOLDER = "K:/Example_Team/Projects/Payments/3 - Output/4 - Testing/IT Testing/19 Selenium Regression Tests/Narcissus";

   /**
    * Creates new form Mainframe
    */
   public Mainframe()
   {
      // initComponents must run first, because the listeners, the cell renderer and the tooltip
      // registration below all use the widgets it creates.
      LOGGER.info("Narcissus UI Started!");
      initComponents();
      // This has to come before rootFolderUpdated, which only loops over rootFolderListeners;
      // called earlier, the list would be empty and both trees would stay unbuilt.
      addSpecificListeners();
      comparisonModeTree.setCellRenderer(new ComparisonTreeCellRenderer());
      // The renderer's tooltips tell each result; a tree shows tooltips only once registered.
      ToolTipManager.sharedInstance().registerComponent(comparisonModeTree);
      // The comments file is loaded before the trees are built, but referenceCommentsUpdated is
      // not called here, so no metadata file is written at startup.
      if (preferences.getReferenceCommentsFile() != null)
      {
         ReferenceComments.setReferenceCommentsFile(preferences.getReferenceCommentsFile());
      }
      // Both branches end in rootFolderUpdated. The else branch saves the default first because
      // the folder listener reads preferences.getRootFolder() and builds a File from it.
      if (preferences.getRootFolder() != null)
      {
         rootFolderUpdated();
      }
      else
      {
         preferences.setRootFolder(DEFAULT_ROOT_FOLDER);
         preferences.save();
         rootFolderUpdated();
      }
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */

   // <editor-fold defaultstate="collapsed" desc=" Generated Code ">

   private void initComponents()
   {

      // Widgets are created here in one batch and configured below; only the add and
      // setViewportView calls decide where each one ends up.
      aboutDialog = new JDialog();
      jPanel6 = new JPanel();
      jLabel5 = new JLabel();
      jLabel4 = new JLabel();
      jLabel6 = new JLabel();
      fileChooser = new JFileChooser();
      applicationInfoPanel = new JPanel();
      rootFolderLabel = new JLabel();
      jTabbedPane1 = new JTabbedPane();
      referenceModeSplitPane = new JSplitPane();
      referenceModeScrollPane = new JScrollPane();
      referenceModeTree = new JTree();
      ReferenceModePanel = new JPanel();
      optionsToolBar = new JToolBar();
      exclusionZoneAdd = new JButton();
      exclusionZoneRemove = new JButton();
      jPanel5 = new JPanel();
      jLabel3 = new JLabel();
      jScrollPane1 = new JScrollPane();
      referenceComment = new JTextArea();
      jScrollPane4 = new JScrollPane();
      referenceImagePanel = new ReferenceImagePanel();
      comparisonModeSplitPane = new JSplitPane();
      comparisonModeScrollPane = new JScrollPane();
      comparisonModeTree = new JTree();
      comparisonSplitPane = new JSplitPane();
      jPanel1 = new JPanel();
      jPanel4 = new JPanel();
      jLabel2 = new JLabel();
      jToolBar1 = new JToolBar();
      diffDrawnBtn = new ToggleToolbarButton();
      diffOnlyBtn = new ToggleToolbarButton();
      flipBtn = new ToggleToolbarButton();
      xorBtn = new ToggleToolbarButton();
      jScrollPane2 = new JScrollPane();
      comparisonScreenshotPanel = new PictureComparisonPanel();
      jPanel2 = new JPanel();
      jPanel3 = new JPanel();
      jLabel1 = new JLabel();
      jToolBar2 = new JToolBar();
      jScrollPane3 = new JScrollPane();
      comparisonReferencePanel = new ReferenceImagePanel();
      menuBar = new JMenuBar();
      fileMenu = new JMenu();
      openMenuItem = new JMenuItem();
      openReferenceCommentsMenuItem = new JMenuItem();
      showLogsMenuItem = new JMenuItem();
      exitMenuItem = new JMenuItem();
      helpMenu = new JMenu();
      aboutMenuItem = new JMenuItem();

      // The about dialog is built now but stays hidden until aboutMenuItemActionPerformed shows
      // it.
      aboutDialog.setTitle("About");
      aboutDialog.setMinimumSize(new Dimension(230, 170));
      aboutDialog.setResizable(false);

      jPanel6.setMinimumSize(new Dimension(230, 150));
      jPanel6.setPreferredSize(new Dimension(230, 150));
      // Three rows of equal height, one per label: 150 px split three ways gives 50 px each.
      jPanel6.setLayout(new GridLayout(3, 1));

      // Style 3 is Font.BOLD | Font.ITALIC (1 | 2), at 24 points.
      jLabel5.setFont(new Font("Lucida Sans Typewriter", 3, 24)); // NOI18N
      jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel5.setText("Narcissus UI");
      jLabel5.setPreferredSize(new Dimension(264, 50));
      jPanel6.add(jLabel5);

      jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel4.setText("Jane Doe - Example Team");
      jPanel6.add(jLabel4);

      jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel6.setText("Example Organisation - 2010");
      jPanel6.add(jLabel6);

      // The group layout pins the dialog's content to the panel's 230 px preferred width.
      GroupLayout aboutDialogLayout = new GroupLayout(aboutDialog.getContentPane());
      aboutDialog.getContentPane().setLayout(aboutDialogLayout);
      aboutDialogLayout.setHorizontalGroup(
         aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
      );
      aboutDialogLayout.setVerticalGroup(
         aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      );

      // Closing the window ends the JVM, as the Exit menu item does.
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      setTitle("Narcissus");
      setMinimumSize(new Dimension(1280, 768));
      setName("mainFrame");

      // The content pane has two grid rows: row 0 holds the root folder strip and row 1 holds the
      // tabs.
      getContentPane().setLayout(new GridBagLayout());

      // The width is 0 so the info strip only takes the width the tabs give it (it fills its
      // row), while its height stays at 30.
      applicationInfoPanel.setPreferredSize(new Dimension(0, 30));
      applicationInfoPanel.setLayout(new BorderLayout());

      rootFolderLabel.setText("Root folder: ");
      applicationInfoPanel.add(rootFolderLabel, BorderLayout.CENTER);

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      // With no weight set, row 0 keeps its 30 px preferred height and all extra height goes to
      // the tabs in row 1.
      getContentPane().add(applicationInfoPanel, gridBagConstraints);

      jTabbedPane1.setMaximumSize(null);
      // The tab change is passed to jTabbedPane1StateChanged, which compares the selected index
      // with 1, the position of the comparison tab.
      jTabbedPane1.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent evt)
         {
            jTabbedPane1StateChanged(evt);
         }
      });

      referenceModeSplitPane.setDividerSize(4);
      // On a resize, 20% of the width change goes to the tree and 80% to the image side; widening
      // by 100 px gives the tree 20 px.
      referenceModeSplitPane.setResizeWeight(0.2);

      referenceModeScrollPane.setAutoscrolls(true);
      // Caps the tree column at 400 px wide.
      referenceModeScrollPane.setMaximumSize(new Dimension(400, 2000));
      referenceModeScrollPane.setMinimumSize(null);
      referenceModeScrollPane.setPreferredSize(new Dimension(250, 400));

      referenceModeTree.setMaximumSize(null);
      referenceModeTree.setMinimumSize(new Dimension(100, 100));
      referenceModeTree.setPreferredSize(new Dimension(210, 210));
      // Selecting a reference node loads its image, zones and comment into the right-hand panel.
      referenceModeTree.addTreeSelectionListener(new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent evt)
         {
            referenceModeTreeValueChanged(evt);
         }
      });
      referenceModeScrollPane.setViewportView(referenceModeTree);

      referenceModeSplitPane.setLeftComponent(referenceModeScrollPane);

      // Right side of the reference tab: row 0 is the zone toolbar, row 1 the image (which takes
      // all spare space) and row 2 the comment strip.
      ReferenceModePanel.setLayout(new GridBagLayout());

      optionsToolBar.setRollover(true);

      exclusionZoneAdd.setText("Add exclusion zone");
      exclusionZoneAdd.setFocusable(false);
      exclusionZoneAdd.setHorizontalTextPosition(SwingConstants.CENTER);
      exclusionZoneAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
      // The zone buttons read the selected tree node and the rectangle selected on
      // referenceImagePanel, so both must be set before a click does anything.
      exclusionZoneAdd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            exclusionZoneAddActionPerformed(evt);
         }
      });
      optionsToolBar.add(exclusionZoneAdd);

      exclusionZoneRemove.setText("Remove exclusion zone");
      exclusionZoneRemove.setFocusable(false);
      exclusionZoneRemove.setHorizontalTextPosition(SwingConstants.CENTER);
      exclusionZoneRemove.setVerticalTextPosition(SwingConstants.BOTTOM);
      exclusionZoneRemove.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            exclusionZoneRemoveActionPerformed(evt);
         }
      });
      optionsToolBar.add(exclusionZoneRemove);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      ReferenceModePanel.add(optionsToolBar, gridBagConstraints);

      // The comment strip's height stays at 50 px; its width is taken from the horizontal fill it
      // gets in row 2.
      jPanel5.setMaximumSize(new Dimension(50, 50));
      jPanel5.setMinimumSize(new Dimension(50, 50));
      jPanel5.setPreferredSize(new Dimension(50, 50));
      jPanel5.setLayout(new GridBagLayout());

      jLabel3.setText("Reference comment: ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel5.add(jLabel3, gridBagConstraints);

      jScrollPane1.setMaximumSize(null);
      jScrollPane1.setMinimumSize(null);

      referenceComment.setColumns(1);
      // The comment is read-only here; it changes only through the metadata, which the comments
      // CSV updates.
      referenceComment.setEditable(false);
      referenceComment.setRows(1);
      referenceComment.setMaximumSize(null);
      referenceComment.setMinimumSize(null);
      jScrollPane1.setViewportView(referenceComment);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      // The weights give the comment scroll pane all the width to the right of the label.
      jPanel5.add(jScrollPane1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.SOUTH;
      ReferenceModePanel.add(jPanel5, gridBagConstraints);

      GroupLayout referenceImagePanelLayout = new GroupLayout(referenceImagePanel);
      referenceImagePanel.setLayout(referenceImagePanelLayout);
      // The gaps give the image panel a preferred size of 898 x 478 and let it grow up to
      // Short.MAX_VALUE in both directions.
      referenceImagePanelLayout.setHorizontalGroup(
         referenceImagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 898, Short.MAX_VALUE)
      );
      referenceImagePanelLayout.setVerticalGroup(
         referenceImagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 478, Short.MAX_VALUE)
      );

      jScrollPane4.setViewportView(referenceImagePanel);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      // Weights of 1.0 make the image area take all the panel's spare space, so the toolbar and
      // comment strip keep their preferred heights.
      ReferenceModePanel.add(jScrollPane4, gridBagConstraints);

      referenceModeSplitPane.setRightComponent(ReferenceModePanel);

      // Added first, so this tab has index 0.
      jTabbedPane1.addTab("Reference mode", referenceModeSplitPane);

      comparisonModeSplitPane.setDividerSize(4);
      // Same 20/80 split of width changes as the reference tab.
      comparisonModeSplitPane.setResizeWeight(0.2);
      comparisonModeSplitPane.setMaximumSize(null);

      comparisonModeScrollPane.setMaximumSize(new Dimension(400, 2000));
      comparisonModeScrollPane.setMinimumSize(null);
      comparisonModeScrollPane.setPreferredSize(new Dimension(250, 400));

      comparisonModeTree.setMaximumSize(null);
      comparisonModeTree.setMinimumSize(null);
      // With a null preferred size the tree sizes itself from its rows, so its scroll pane scrolls
      // across the whole tree content.
      comparisonModeTree.setPreferredSize(null);
      // Selecting a test run node fills both comparison panels.
      comparisonModeTree.addTreeSelectionListener(new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent evt)
         {
            comparisonModeTreeValueChanged(evt);
         }
      });
      comparisonModeScrollPane.setViewportView(comparisonModeTree);

      comparisonModeSplitPane.setLeftComponent(comparisonModeScrollPane);

      comparisonSplitPane.setDividerSize(4);
      // Extra width is shared equally between the screenshot side and the reference side.
      comparisonSplitPane.setResizeWeight(0.5);
      comparisonSplitPane.setMaximumSize(null);

      jPanel1.setLayout(new GridBagLayout());

      jPanel4.setMaximumSize(new Dimension(20, 20));
      jPanel4.setMinimumSize(new Dimension(20, 20));
      jPanel4.setPreferredSize(new Dimension(20, 20));
      jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));

      jLabel2.setText("Screenshot:");
      jPanel4.add(jLabel2);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      jPanel1.add(jPanel4, gridBagConstraints);

      jToolBar1.setFloatable(false);
      jToolBar1.setRollover(true);
      // The width of 13 is overridden by the horizontal fill; the 26 px height is what counts.
      jToolBar1.setMaximumSize(new Dimension(13, 26));
      jToolBar1.setMinimumSize(new Dimension(13, 26));
      jToolBar1.setPreferredSize(new Dimension(13, 26));

      // The four icons are loaded from the classpath, so those resources must be packaged with the
      // class for the frame to build.
      diffDrawnBtn.setIcon(new ImageIcon(getClass().getResource("/com/google/code/p/narcissus/ui/icons/difference.png")));
      // Only this button starts selected. The shared listener in addSpecificListeners clears the
      // other three whenever one of them is clicked.
      diffDrawnBtn.setSelected(true);
      diffDrawnBtn.setToolTipText("Differences zone drawn over screenshot");
      diffDrawnBtn.setFocusable(false);
      diffDrawnBtn.setHorizontalTextPosition(SwingConstants.CENTER);
      diffDrawnBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
      jToolBar1.add(diffDrawnBtn);

      diffOnlyBtn.setIcon(new ImageIcon(getClass().getResource("/com/google/code/p/narcissus/ui/icons/differencesOnly.png")));
      diffOnlyBtn.setToolTipText("Differences zones only are displayed");
      diffOnlyBtn.setFocusable(false);
      diffOnlyBtn.setHorizontalTextPosition(SwingConstants.CENTER);
      diffOnlyBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
      jToolBar1.add(diffOnlyBtn);

      flipBtn.setIcon(new ImageIcon(getClass().getResource("/com/google/code/p/narcissus/ui/icons/flip.png")));
      flipBtn.setToolTipText("Flipping from reference to screenshot");
      flipBtn.setFocusable(false);
      flipBtn.setHorizontalTextPosition(SwingConstants.CENTER);
      flipBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
      jToolBar1.add(flipBtn);

      xorBtn.setIcon(new ImageIcon(getClass().getResource("/com/google/code/p/narcissus/ui/icons/xor.png")));
      xorBtn.setToolTipText("Only different pixels are displayed");
      xorBtn.setFocusable(false);
      xorBtn.setHorizontalTextPosition(SwingConstants.CENTER);
      xorBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
      jToolBar1.add(xorBtn);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      jPanel1.add(jToolBar1, gridBagConstraints);

      jScrollPane2.setMaximumSize(null);
      jScrollPane2.setMinimumSize(null);

      comparisonScreenshotPanel.setMaximumSize(null);
      // The screenshot panel starts with no comparison, until a test run is selected.
      comparisonScreenshotPanel.setPictureComparison(null);

      GroupLayout comparisonScreenshotPanelLayout = new GroupLayout(comparisonScreenshotPanel);
      comparisonScreenshotPanel.setLayout(comparisonScreenshotPanelLayout);
      // The panel has a preferred size of 500 x 500 and can grow without limit.
      comparisonScreenshotPanelLayout.setHorizontalGroup(
         comparisonScreenshotPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 500, Short.MAX_VALUE)
      );
      comparisonScreenshotPanelLayout.setVerticalGroup(
         comparisonScreenshotPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 500, Short.MAX_VALUE)
      );

      jScrollPane2.setViewportView(comparisonScreenshotPanel);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      jPanel1.add(jScrollPane2, gridBagConstraints);

      comparisonSplitPane.setLeftComponent(jPanel1);

      jPanel2.setLayout(new GridBagLayout());

      jPanel3.setMaximumSize(new Dimension(20, 20));
      jPanel3.setMinimumSize(new Dimension(20, 20));
      jPanel3.setPreferredSize(new Dimension(20, 20));
      jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

      jLabel1.setText("Reference:");
      jPanel3.add(jLabel1);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      jPanel2.add(jPanel3, gridBagConstraints);

      // jToolBar2 has no buttons. It is the same 26 px tall as jToolBar1 and sits in the same row,
      // so the reference image starts at the same height as the screenshot.
      jToolBar2.setFloatable(false);
      jToolBar2.setRollover(true);
      jToolBar2.setMaximumSize(new Dimension(13, 26));
      jToolBar2.setMinimumSize(new Dimension(13, 26));
      jToolBar2.setPreferredSize(new Dimension(13, 26));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      jPanel2.add(jToolBar2, gridBagConstraints);

      comparisonReferencePanel.setMaximumSize(null);

      GroupLayout comparisonReferencePanelLayout = new GroupLayout(comparisonReferencePanel);
      comparisonReferencePanel.setLayout(comparisonReferencePanelLayout);
      // Preferred size of 602 x 501, growing without limit.
      comparisonReferencePanelLayout.setHorizontalGroup(
         comparisonReferencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 602, Short.MAX_VALUE)
      );
      comparisonReferencePanelLayout.setVerticalGroup(
         comparisonReferencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 501, Short.MAX_VALUE)
      );

      jScrollPane3.setViewportView(comparisonReferencePanel);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      jPanel2.add(jScrollPane3, gridBagConstraints);

      comparisonSplitPane.setRightComponent(jPanel2);

      comparisonModeSplitPane.setRightComponent(comparisonSplitPane);

      // Added second, so this tab has index 1, the value jTabbedPane1StateChanged tests.
      jTabbedPane1.addTab("Comparison mode", comparisonModeSplitPane);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      // The tabs take all spare width and height of the frame.
      getContentPane().add(jTabbedPane1, gridBagConstraints);

      fileMenu.setText("File");

      // Each menu item forwards to a private handler below.
      openMenuItem.setText("Open test root folder");
      openMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            openMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(openMenuItem);

      openReferenceCommentsMenuItem.setText("Open reference comments");
      openReferenceCommentsMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            openReferenceCommentsMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(openReferenceCommentsMenuItem);

      showLogsMenuItem.setText("Show logs");
      showLogsMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            showLogsMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(showLogsMenuItem);

      exitMenuItem.setText("Exit");
      exitMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            exitMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(exitMenuItem);

      menuBar.add(fileMenu);

      helpMenu.setText("Help");

      aboutMenuItem.setText("About");
      aboutMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            aboutMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(aboutMenuItem);

      menuBar.add(helpMenu);

      setJMenuBar(menuBar);

      // pack sizes the frame to its preferred sizes, but never below the 1280 x 768 minimum set
      // above.
      pack();
   }// </editor-fold>//GEN-END:initComponents

   private void showLogsMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_showLogsMenuItemActionPerformed
   {//GEN-HEADEREND:event_showLogsMenuItemActionPerformed
      // Each click opens a new log window.
      showLogFrame();
   }//GEN-LAST:event_showLogsMenuItemActionPerformed

   private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
   {//GEN-HEADEREND:event_exitMenuItemActionPerformed
      // Ends the process with status 0 without disposing the frame.
      System.exit(0);
   }//GEN-LAST:event_exitMenuItemActionPerformed

   private void openMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openMenuItemActionPerformed
   {//GEN-HEADEREND:event_openMenuItemActionPerformed
      // The one file chooser is shared with the comments picker, which sets FILES_ONLY, so the
      // mode is reset on each use.
      fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (preferences.getRootFolder() != null)
      {
         // The chooser opens at the current root, if one is set.
         fileChooser.setCurrentDirectory(new File(preferences.getRootFolder()));
      }
      int returnVal = fileChooser.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
         File rootFolder = fileChooser.getSelectedFile();
         // The preferences are saved only when the path differs, but the trees are reloaded in
         // both cases, so picking the same folder rereads it from disk.
         if (!rootFolder.getAbsolutePath().equals(preferences.getRootFolder()))
         {
            preferences.setRootFolder(rootFolder.getAbsolutePath());
            preferences.save();
         }
         rootFolderUpdated();
      }
   }//GEN-LAST:event_openMenuItemActionPerformed

   private void exclusionZoneAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exclusionZoneAddActionPerformed
   {//GEN-HEADEREND:event_exclusionZoneAddActionPerformed
      // The rectangle dragged on the reference image becomes an exclusion zone of that reference.
      TestReference reference = getSelectedTestReference();
      // The rectangle selected on the image panel; it may be null when nothing has been selected
      // yet.
      Rectangle selection = referenceImagePanel.getSelection();
      // An empty rectangle (zero width or height, as from a plain click) adds no zone.
      if (reference != null && selection != null && !selection.isEmpty())
      {
         // A reference without a metadata file gets a blank one, with a null first argument and a
         // null comment, so the zone has somewhere to go.
         if (!reference.metaDataExists())
         {
            reference.setMetaData(new ReferenceMetaData(null, null));
         }
         reference.getMetaData().getExclusionZones().add(selection);
         // Redraws the zones and writes the metadata file.
         exclusionZonesUpdated(reference);
      }
   }//GEN-LAST:event_exclusionZoneAddActionPerformed

   private void exclusionZoneRemoveActionPerformed(java.awt.event.ActionEvent evt)
   {
      // Removes the exclusion zone of the selected reference where the selection starts (a click
      // in the zone is enough).
      TestReference reference = getSelectedTestReference();
      // Unlike add, an empty selection is accepted here; only the selection's top-left point is
      // tested.
      Rectangle selection = referenceImagePanel.getSelection();
      if (reference != null && reference.metaDataExists() && selection != null)
      {
         // Only the first zone that holds the point is removed, even where zones overlap. The
         // return right after the removal stops the loop, so iteration never goes on over a list
         // it has just changed.
         for (Rectangle currentZone : reference.getMetaData().getExclusionZones())
         {
            // Rectangle.contains counts the left and top edges but not the right and bottom ones:
            // zone (10,10,20,20) contains (10,10) but not (30,30).
            if (currentZone.contains(selection.getLocation()))
            {
               reference.getMetaData().getExclusionZones().remove(currentZone);
               exclusionZonesUpdated(reference);
               return;
            }
         }
      }
   }

   private TestReference getSelectedTestReference()
   {
      // Returns null when nothing is selected, or when the selected node is a folder, whose user
      // object is its name as a String.
      DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) referenceModeTree.getLastSelectedPathComponent();
      return selectedNode != null && selectedNode.getUserObject() instanceof TestReference ? (TestReference) selectedNode.getUserObject() : null;
   }

   /**
    * Shows the reference's exclusion zones and saves its metadata file.
    */
   private void exclusionZonesUpdated(TestReference reference)
   {
      // The panel is given the same metadata object, so it shows the zone just added or removed.
      referenceImagePanel.setMetaData(reference.getMetaData());
      try
      {
         // A failed write is only logged. The in-memory zones keep the change, so the display and
         // the file can then disagree until the next successful save.
         ReferenceMetaDataMapper.toXml(reference.getMetaData(), ReferenceMetaDataMapper.getMetaDataFile(reference.getReferenceFile()));
      }
      catch (FileNotFoundException | NarcissusException ex)
      {
         LOGGER.error("Impossible to save reference meta data file for reference: " + reference.getReferenceFile().getName(), ex);
      }
   }

   private void referenceModeTreeValueChanged(javax.swing.event.TreeSelectionEvent evt)//GEN-FIRST:event_referenceModeTreeValueChanged
   {//GEN-HEADEREND:event_referenceModeTreeValueChanged
      // select the reference and update the current image panel
      Object lastSelectedPathComponent = referenceModeTree.getLastSelectedPathComponent();
      // A new tree model clears the selection and fires this listener with no node selected; that
      // case is ignored.
      if (lastSelectedPathComponent != null)
      {
         Object selectedNode = ((DefaultMutableTreeNode) lastSelectedPathComponent).getUserObject();
         // Folder nodes hold a String, so selecting a folder leaves the previous image and comment
         // on screen.
         if (selectedNode instanceof TestReference)
         {
            try
            {
               TestReference selectedTestReference = (TestReference) selectedNode;
               // If the image cannot be read, the IOException skips the metadata and comment
               // updates, so the panel keeps what it showed before.
               referenceImagePanel.setImage(selectedTestReference.getReferenceFile());
               referenceImagePanel.setMetaData(selectedTestReference.getMetaData());
               String comment;
               // Without metadata the comment is set to "", so the previously shown reference's
               // comment does not linger.
               if (selectedTestReference.metaDataExists())
               {
                  comment = selectedTestReference.getMetaData().getComment();
               }
               else
               {
                  comment = "";
               }
               referenceComment.setText(comment);
            }
            catch (IOException referenceFileNotLoadableEx)
            {
               LOGGER.error(referenceFileNotLoadableEx);
               // The dialog text is the class's qualified name followed by
               // ".referenceFileNotLoadableEx", not a full sentence.
               JOptionPane.showMessageDialog(this, this.getClass().getName() + ".referenceFileNotLoadableEx");
            }
         }
      }
   }//GEN-LAST:event_referenceModeTreeValueChanged

   private void comparisonModeTreeValueChanged(javax.swing.event.TreeSelectionEvent evt)//GEN-FIRST:event_comparisonModeTreeValueChanged
   {
      Object lastSelectedPathComponent = comparisonModeTree.getLastSelectedPathComponent();
      if (lastSelectedPathComponent != null)
      {
         Object selectedNode = ((DefaultMutableTreeNode) lastSelectedPathComponent).getUserObject();
         // Only TestRun leaves fill the panels; folder nodes are ignored.
         if (selectedNode instanceof TestRun)
         {
            try
            {
               TestRun selectedTestRun = (TestRun) selectedNode;
               // The six setters run in order. An IOException part-way leaves the earlier panels
               // showing the new run and the later ones showing the old run.
               this.comparisonReferencePanel.setImage(selectedTestRun.getReferenceFile());
               this.comparisonReferencePanel.setMetaData(selectedTestRun.getMetaData());
               this.comparisonScreenshotPanel.setImage(selectedTestRun.getComparisonScreenshot());
               this.comparisonScreenshotPanel.setPictureComparison(selectedTestRun.getComparison());
               this.comparisonScreenshotPanel.setReference(selectedTestRun.getReferenceFile());
               this.comparisonScreenshotPanel.setReferenceMetaData(selectedTestRun.getMetaData());
            }
            catch (IOException fileNotReadableEx)
            {
               LOGGER.error(fileNotReadableEx);
               JOptionPane.showMessageDialog(this, this.getClass().getName() + ".fileNotLoadableEx");
            }
         }
      }
   }//GEN-LAST:event_comparisonModeTreeValueChanged

    private void jTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jTabbedPane1StateChanged
    {//GEN-HEADEREND:event_jTabbedPane1StateChanged
        JTabbedPane tabbedPane = (JTabbedPane) evt.getSource();
        // hidden() is called for every tab except index 1, and displayed() for the comparison tab.
        // The index follows the order of the addTab calls, so reordering the tabs means changing
        // this number.
        if (tabbedPane.getSelectedIndex() != 1)
        {
            comparisonScreenshotPanel.hidden();
        }
        else
        {
            comparisonScreenshotPanel.displayed();
        }
    }//GEN-LAST:event_jTabbedPane1StateChanged

   private void openReferenceCommentsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openReferenceCommentsMenuItemActionPerformed
   {//GEN-HEADEREND:event_openReferenceCommentsMenuItemActionPerformed
      // Switches the shared chooser back to file selection after the folder picker.
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      // The filter lets folders through so the user can browse, and matches ".csv" in any case:
      // "Comments.CSV" is accepted.
      fileChooser.setFileFilter(new FileFilter()
      {
         @Override
         public boolean accept(File f)
         {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
         }

         @Override
         public String getDescription()
         {
            return "Reference comments files (.csv)";
         }
      });
      if (preferences.getReferenceCommentsFile() != null)
      {
         // Opens in the folder that holds the saved comments file.
         fileChooser.setCurrentDirectory(new File(preferences.getReferenceCommentsFile()).getParentFile());
      }
      int returnVal = fileChooser.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
         File referenceCommentsFile = fileChooser.getSelectedFile();
         // As with the root folder, preferences are saved only on a change, but the file is
         // reloaded and the listeners run every time.
         if (!referenceCommentsFile.getAbsolutePath().equals(preferences.getReferenceCommentsFile()))
         {
            preferences.setReferenceCommentsFile(referenceCommentsFile.getAbsolutePath());
            preferences.save();
         }
         // The comments are loaded before referenceCommentsUpdated runs, because the listener
         // reads them through getCommentFromCSV.
         ReferenceComments.setReferenceCommentsFile(referenceCommentsFile);
         referenceCommentsUpdated();
      }
   }//GEN-LAST:event_openReferenceCommentsMenuItemActionPerformed

   private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_aboutMenuItemActionPerformed
   {//GEN-HEADEREND:event_aboutMenuItemActionPerformed
      // The dialog was made with no owner and is not modal, so this call returns at once and the
      // main window stays usable.
      aboutDialog.setVisible(true);
   }//GEN-LAST:event_aboutMenuItemActionPerformed

   /**
    * @param args the command line arguments
    */
   public static void main(String args[])
   {
      // The frame is built and shown on the event dispatch thread, as Swing requires.
      EventQueue.invokeLater(new Runnable()
      {
         public void run()
         {
            new Mainframe().setVisible(true);
         }
      });
   }

   /**
    * Rebuilds the main reference tree. The reference tree is completly rebuild by looking in the supplied folder.
    * 
    * @param rootFolder The folder to look in.
    * @throws NarcissusException If there is an unrecoverable error building the tree.
    */
   private void rebuildReferenceTree(File rootFolder) throws NarcissusException
   {
      // References must sit in a subfolder named "references" under the root.
      File referenceFolder = new File(rootFolder, "references");
      if (referenceFolder.exists() && referenceFolder.isDirectory())
      {
         // The root node is titled with the folder's own name, "references", not with the
         // REFERENCES constant; that constant is used only when the folder is missing.
         referenceModeTree.setModel(new DefaultTreeModel(buildReferenceTreeNode(referenceFolder)));
      }
      else
      {
         // A missing reference folder gives a tree with a single empty root node.
         referenceModeTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(REFERENCES)));
      }
   }

   /**
    * Rebuilds the main comparison tree. The comparison tree is completly rebuild by looking in the supplied folder.
    * 
    * @param rootFolder The folder to look in.
    * @throws NarcissusException If there is an unrecoverable error building the tree.
    */
   private void rebuildComparisonTree(File rootFolder) throws NarcissusException
   {
      // analyse the root folder to retrieve all the test runs included in it
      if (rootFolder.exists() && rootFolder.isDirectory())
      {
         // The TEST_RUNS node roots the comparison tree, with one child per test run folder.
         DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(TEST_RUNS);
         // Only direct subfolders whose names end with "testRun" (case-sensitive) are taken:
         // "2010_01_testRun" is kept, while "references" and "run_TESTRUN" are not. They appear in
         // the order listFiles returns, which is not sorted.
         for (File currentFolder : rootFolder.listFiles(new java.io.FileFilter()
         {
            @Override
            public boolean accept(File pathname)
            {
               // Only test run folder and not the "references" folder
               // Only the folders whose name ends with "testRun"
               return pathname.isDirectory() && !"references".equals(pathname.getName()) && pathname.getName().endsWith("testRun");
            }
         }))
         {
            // Each test run folder is walked recursively by buildTestRunTreeNode.
            rootNode.add(buildTestRunTreeNode(currentFolder));
         }
         // Replacing the model clears the comparison selection, while the panels keep showing the
         // last run.
         comparisonModeTree.setModel(new DefaultTreeModel(rootNode));
      }
      else
      {
         // A missing root gives an empty test runs tree, so a stale tree is never left on screen.
         comparisonModeTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(TEST_RUNS)));
      }
   }

   /**
    * Recursively create reference tree nodes based on the contents of the current node folder.
    * 
    * @param nodeFolder The current folder to parse.
    * @return A mutable tree node with all the information contained in the folder and its subfolders.
    */
   private MutableTreeNode buildReferenceTreeNode(File nodeFolder)
   {
      // Folder nodes hold their folder name as a String, which the selection handlers use to tell
      // them apart from references.
      DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(nodeFolder.getName());
      // add each subfolder recursively
      for (File currentFolder : nodeFolder.listFiles(new java.io.FileFilter()
      {
         @Override
         public boolean accept(File pathname)
         {
            return pathname.isDirectory();
         }
      }))
      {
         // Subfolders are added before files, so under each folder its subfolders come first and
         // its images after. Every subfolder gets a node, even one with no images.
         currentNode.add(buildReferenceTreeNode(currentFolder));
      }
      // add each file
      for (File currentTest : nodeFolder.listFiles(new java.io.FileFilter()
      {
         @Override
         public boolean accept(File pathname)
         {
            // only png files
            return pathname.isFile() && pathname.getName().toLowerCase().endsWith(".png");
         }
      }))
      {
         try
         {
            // A PNG whose TestReference cannot be built is logged and left out, and the rest of
            // the tree is still built.
            currentNode.add(new DefaultMutableTreeNode(new TestReference(currentTest)));
         }
         catch (NarcissusException impossibleToReadReferenceEx)
         {
            LOGGER.error("Impossible to create reference tree node", impossibleToReadReferenceEx);
         }
      }
      // The returned node is a leaf when the folder holds neither subfolders nor PNG files.
      return currentNode;
   }

   /**
    * Recursively create test run tree nodes based on the contents of the current node folder.
    * 
    * @param nodeFolder The current folder to parse.
    * @return A mutable tree node with all the information contained in the folder and its subfolders.
    */
   private MutableTreeNode buildTestRunTreeNode(File nodeFolder)
   {
      // Same shape as buildReferenceTreeNode, but the leaves are TestRun objects built from
      // comparison XML files.
      DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(nodeFolder.getName());
      // add each subfolder
      for (File currentFolder : nodeFolder.listFiles(new java.io.FileFilter()
      {
         @Override
         public boolean accept(File pathname)
         {
            return pathname.isDirectory();
         }
      }))
      {
         // Subfolders come before XML files in each folder node.
         currentNode.add(buildTestRunTreeNode(currentFolder));
      }
      // add each file
      // only XML files (comparison results) are taken
      for (File currentComparisonXML : nodeFolder.listFiles(new java.io.FileFilter()
      {
         @Override
         public boolean accept(File file)
         {
            // ".xml" is matched in any case; other files in the run folders are ignored.
            return file.isFile() && file.getName().toLowerCase().endsWith(".xml");
         }
      }))
      {
         try
         {
            // Each XML file is paired with the reference PNG path derived from it and the saved
            // root. That path is only computed here; this code does not check that the PNG exists.
            currentNode.add(new DefaultMutableTreeNode(new TestRun(currentComparisonXML,
                  getReferenceScreenshotFromComparisonXML(currentComparisonXML, preferences.getRootFolder()))));
         }
         catch (NarcissusException impossibleToReadComparisonEx)
         {
            // An unreadable comparison is logged and skipped, so one bad file does not block the
            // tree.
            LOGGER.error("Impossible to create test screenshot tree node", impossibleToReadComparisonEx);
         }
      }
      return currentNode;
   }

   /**
    * Call all listener on event "root folder updated".
    */
   private void rootFolderUpdated()
   {
      // Listeners run in the order they were added; addSpecificListeners adds exactly one.
      for (FolderListener currentListener : rootFolderListeners)
      {
         currentListener.folderUpdated();
      }
   }

   /**
    * Add specific listeners and actions.
    */
   private void addSpecificListeners()
   {
      // listeners when the root folder is changed
      rootFolderListeners.add(new FolderListener()
      {
         @Override
         public void folderUpdated()
         {
            // rebuild the whole reference tree based on the new folder
            File rootFolder = new File(preferences.getRootFolder());
            // The reference tree is rebuilt before the comparison tree. A NarcissusException from
            // the first call skips the second, but the label below is still updated.
            try
            {
               rebuildReferenceTree(rootFolder);
               rebuildComparisonTree(rootFolder);
            }
            catch (NarcissusException ex)
            {
               // The error is shown in a dialog placed over the main frame.
               JOptionPane.showMessageDialog(Mainframe.this, "Impossible to reload trees: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            // update the root folder text
            rootFolderLabel.setText(ROOT_FOLDER_LABEL + rootFolder.getAbsolutePath());
         }
      });

      // listeners when the standard comments file is changed
      referenceCommentsListeners.add(new ReferenceCommentsListener()
      {
         public void referenceCommentsUpdated()
         {
            // The cast holds because both rebuild methods install a DefaultTreeModel, and a new
            // JTree also starts with one.
            final DefaultTreeModel referenceModel = (DefaultTreeModel) referenceModeTree.getModel();
            // Update comments that still match a reference.
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) referenceModel.getRoot();
            // Walks the whole reference tree, creating or updating the metadata of each reference
            // leaf.
            updateReferenceComment(rootNode);

            // If a reference is currently selected, update its comment
            DefaultMutableTreeNode lastSelectedNode = ((DefaultMutableTreeNode) referenceModeTree.getLastSelectedPathComponent());
            // The visible comment is refreshed only for a selected reference leaf with metadata.
            // After the walk, every reference leaf has metadata.
            if (lastSelectedNode != null)
            {
               if (lastSelectedNode.isLeaf() && lastSelectedNode.getUserObject() instanceof TestReference)
               {
                  ReferenceMetaData referenceMetaData = ((TestReference) lastSelectedNode.getUserObject()).getMetaData();
                  if (referenceMetaData != null)
                  {
                     // The comment box shows the value just written, without reselecting the node.
                     referenceComment.setText(referenceMetaData.getComment());
                  }
               }

            }
         }

         /**
          * Update comments from current node and its children.
          * 
          * @param node The node to update.
          */
         private void updateReferenceComment(DefaultMutableTreeNode node)
         {
            // Test if the current node refer to a reference
            // If the node contain a reference, update it. If not, update its children
            // (this way, only nodes with a reference are updated)
            if (node.isLeaf() && node.getUserObject() != null && node.getUserObject() instanceof TestReference)
            {
               // The CSV key is the file name minus its last four characters: "login_home.png"
               // gives "login_home". Tree leaves come only from names ending in ".png" in any
               // case, so those four characters are exactly the extension.
               TestReference reference = (TestReference) node.getUserObject();
               // Strip the ".png" extension with the substring.
               String csvComment = getCommentFromCSV(
                     reference.getReferenceFile().getName().substring(0, reference.getReferenceFile().getName().length() - 4));
               // If no meta data exists, use the CSV comment as the new comment for this reference
               if (reference.getMetaData() == null)
               {
                  // A reference without metadata always gets a new metadata file, even when the
                  // CSV has no comment for it. Its creation date is the PNG's last-modified time.
                  ReferenceMetaData referenceMetaData = new ReferenceMetaData(null, csvComment);
                  referenceMetaData.setCreationDate(new Date(reference.getReferenceFile().lastModified()));
                  reference.setMetaData(referenceMetaData);
                  try
                  {
                     // Write failures are only logged; the in-memory metadata is kept either way.
                     ReferenceMetaDataMapper.toXml(referenceMetaData, ReferenceMetaDataMapper.getMetaDataFile(reference.getReferenceFile()));
                  }
                  catch (FileNotFoundException ex)
                  {
                     LOGGER.error("Impossible to save reference meta data file for reference: " + reference.getReferenceFile().getName(), ex);
                  }
                  catch (NarcissusException ex)
                  {
                     LOGGER.error("Impossible to save reference meta data file for reference: " + reference.getReferenceFile().getName(), ex);
                  }
               }
               // update comment only if a new comment from CSV is provided
               else if (csvComment != null && !csvComment.equals(reference.getMetaData().getComment()))
               {
                  // Metadata that already exists is changed and rewritten only when the CSV gives
                  // a non-null comment that differs from the current one, so unchanged references
                  // are not rewritten.
                  reference.getMetaData().setComment(csvComment);
                  try
                  {
                     ReferenceMetaDataMapper.toXml(reference.getMetaData(), ReferenceMetaDataMapper.getMetaDataFile(reference.getReferenceFile()));
                  }
                  catch (FileNotFoundException ex)
                  {
                     LOGGER.error("Impossible to save reference meta data file for reference: " + reference.getReferenceFile().getName(), ex);
                  }
                  catch (NarcissusException ex)
                  {
                     LOGGER.error("Impossible to save reference meta data file for reference: " + reference.getReferenceFile().getName(), ex);
                  }
               }
            }
            else
            {
               // Update children
               for (int childCounter = 0; childCounter < node.getChildCount(); ++childCounter)
               {
                  // Folder nodes are walked through their children. An empty folder is a leaf
                  // holding a String, so it matches neither branch's work and nothing happens.
                  updateReferenceComment((DefaultMutableTreeNode) node.getChildAt(childCounter));
               }
            }
         }
      });

      // One listener serves the four comparison buttons, dispatching on which button fired the
      // event.
      ActionListener toolbarActionListener = new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // The cast holds because this listener is registered only on the four
            // ToggleToolbarButtons below.
            final ToggleToolbarButton sourceButton = (ToggleToolbarButton) e.getSource();
            if (sourceButton.equals(diffDrawnBtn))
            {
               diffDrawnButtonSelected();
            }
            else if (sourceButton.equals(diffOnlyBtn))
            {
               diffOnlyButtonSelected();
            }
            else if (sourceButton.equals(xorBtn))
            {
               xorButtonSelected();
            }
            else if (sourceButton.equals(flipBtn))
            {
               flipButtonSelected();
            }
         }

         /**
          * Reset all buttons to not selected except the diffDrawnBtn
          */
         private void diffDrawnButtonSelected()
         {
            // The clicked button's own selection is left to the button itself; only the other
            // three are cleared, and then the panel's mode is set.
            diffOnlyBtn.setSelected(false);
            xorBtn.setSelected(false);
            flipBtn.setSelected(false);
            // Switches the screenshot panel to drawing the difference zones over the screenshot.
            comparisonScreenshotPanel.setComparisonMode(ComparisonMode.differencesZonesDrawn);
         }

         /**
          * Reset all buttons to not selected except the diffOnlyBtn
          */
         private void diffOnlyButtonSelected()
         {
            xorBtn.setSelected(false);
            flipBtn.setSelected(false);
            diffDrawnBtn.setSelected(false);
            // Shows only the difference zones.
            comparisonScreenshotPanel.setComparisonMode(ComparisonMode.differenceZonesOnly);
         }

         /**
          * Reset all buttons to not selected except the xorBtn
          */
         private void xorButtonSelected()
         {
            diffOnlyBtn.setSelected(false);
            flipBtn.setSelected(false);
            diffDrawnBtn.setSelected(false);
            // Shows only the pixels that differ.
            comparisonScreenshotPanel.setComparisonMode(ComparisonMode.xor);
         }

         /**
          * Reset all buttons to not selected except the flipBtn
          */
         private void flipButtonSelected()
         {
            diffOnlyBtn.setSelected(false);
            xorBtn.setSelected(false);
            diffDrawnBtn.setSelected(false);
            // Alternates between the reference and the screenshot.
            comparisonScreenshotPanel.setComparisonMode(ComparisonMode.flip);
         }
      };
      // Set listener on each button
      this.diffDrawnBtn.addActionListener(toolbarActionListener);
      // A button with no listener would change the mode without clearing the other buttons, so all
      // four must be registered.
      this.diffOnlyBtn.addActionListener(toolbarActionListener);
      this.xorBtn.addActionListener(toolbarActionListener);
      this.flipBtn.addActionListener(toolbarActionListener);
   }

   /**
    * Retrieve the comment of the reference with the given name. This comment is retrieve from the CSV file containing the common comments.
    * 
    * @param referenceName The reference name (file name).
    * @return The comment for reference with the given name.
    */
   private String getCommentFromCSV(String referenceName)
   {
      // Reads from the file last passed to ReferenceComments.setReferenceCommentsFile, so it
      // depends on that being called first.
      return ReferenceComments.get(referenceName);
   }

   /**
    * Retrieve the Reference used in a test comparison. This is based on the comparison file.
    * 
    * @param comparisonXML The XML File containing the comparison information.
    * @param rootFolder The standard root folder for all Narcissus data.
    * @return Get the Reference used for the given comparison.
    */
   private File getReferenceScreenshotFromComparisonXML(File comparisonXML, String rootFolder)
   {
      // First build the path to the associated reference
      StringBuilder builder = new StringBuilder();
      // The result is root + "/references" + a relative path that begins with "/", because the
      // substring below keeps the slash after the test run folder.
      builder.append(rootFolder);
      builder.append("/");
      // All the references must be in the "references" folder.
      builder.append("references");
      // Worked example with forward slashes: root "/data/narc" and comparison
      // "/data/narc/run1testRun/login/home.xml" give "/run1testRun/login/home.xml" here. Removing
      // the leading slash gives "run1testRun/login/home.xml". Dropping the test run folder gives
      // "/login/home.xml", and swapping the extension gives "/login/home.png". The result is
      // "/data/narc/references/login/home.png". Backslashes are turned into slashes in the path and
      // in the stored root alike before the root is removed, since the root may be saved with
      // either separator (the default uses forward slashes).
      // The regular expression "\\\\" matches a single backslash, so Windows separators become
      // forward slashes from here on.
      String localTestPath = comparisonXML.getAbsolutePath().replaceAll("\\\\", "/");
      localTestPath = localTestPath.replace(rootFolder.replaceAll("\\\\", "/"), "");
      if (localTestPath.startsWith("/"))
      {
         // remove the first slash
         localTestPath = localTestPath.replaceFirst("/", "");
      }
      // ignore the first folder (the test run).
      localTestPath = localTestPath.substring(localTestPath.indexOf("/"), localTestPath.length());
      // Replace the ".xml" extension with ".png"
      localTestPath = localTestPath.replaceAll("\\.xml$", ".png");
      // The built path is not checked for existence; the caller passes it straight to TestRun.
      builder.append(localTestPath);
      return new File(builder.toString());
   }

   /**
    * Call all listener on event "reference comments updated".
    */
   private void referenceCommentsUpdated()
   {
      // Only the one listener added in addSpecificListeners is registered.
      for (ReferenceCommentsListener currentListener : referenceCommentsListeners)
      {
         currentListener.referenceCommentsUpdated();
      }
   }

   /**
    * Shows the Logs window.
    */
   private void showLogFrame()
   {
      LOGGER.info("displaying log frame...");
      // A new log window is made on each call; start() runs after it is shown.
      final LogFrame logFrame = new LogFrame();
      logFrame.setVisible(true);
      logFrame.start();
   }

   /**
    * Right-hand side of the reference tab, holding the zone toolbar, the reference image and the
    * comment strip.
    */
   private JPanel ReferenceModePanel;

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JDialog aboutDialog;

   private JMenuItem aboutMenuItem;

   private JPanel applicationInfoPanel;

   private JScrollPane comparisonModeScrollPane;

   private JSplitPane comparisonModeSplitPane;

   private JTree comparisonModeTree;

   private ReferenceImagePanel comparisonReferencePanel;

   /**
    * Shows the selected run's screenshot with the comparison drawn according to the mode chosen on
    * the toolbar.
    */
   private PictureComparisonPanel comparisonScreenshotPanel;

   private JSplitPane comparisonSplitPane;

   private ToggleToolbarButton diffDrawnBtn;

   private ToggleToolbarButton diffOnlyBtn;

   private JButton exclusionZoneAdd;

   private JButton exclusionZoneRemove;

   private JMenuItem exitMenuItem;

   /**
    * Shared by the root folder and comments pickers; each one sets its own selection mode before
    * opening it.
    */
   private JFileChooser fileChooser;

   private JMenu fileMenu;

   private ToggleToolbarButton flipBtn;

   private JMenu helpMenu;

   private JLabel jLabel1;

   private JLabel jLabel2;

   private JLabel jLabel3;

   private JLabel jLabel4;

   private JLabel jLabel5;

   private JLabel jLabel6;

   private JPanel jPanel1;

   private JPanel jPanel2;

   private JPanel jPanel3;

   private JPanel jPanel4;

   private JPanel jPanel5;

   private JPanel jPanel6;

   private JScrollPane jScrollPane1;

   private JScrollPane jScrollPane2;

   private JScrollPane jScrollPane3;

   private JScrollPane jScrollPane4;

   private JTabbedPane jTabbedPane1;

   private JToolBar jToolBar1;

   private JToolBar jToolBar2;

   private JMenuBar menuBar;

   private JMenuItem openMenuItem;

   private JMenuItem openReferenceCommentsMenuItem;

   private JToolBar optionsToolBar;

   /**
    * Read-only box showing the selected reference's metadata comment, or an empty string when the
    * reference has none.
    */
   private JTextArea referenceComment;

   /**
    * Shows the selected reference and its exclusion zones, and supplies the selection rectangle
    * the zone buttons use.
    */
   private ReferenceImagePanel referenceImagePanel;

   private JScrollPane referenceModeScrollPane;

   private JSplitPane referenceModeSplitPane;

   /**
    * Rebuilt from the root folder's references subfolder on each root folder change.
    */
   private JTree referenceModeTree;

   /**
    * Shows ROOT_FOLDER_LABEL followed by the root's absolute path after every reload.
    */
   private JLabel rootFolderLabel;

   private JMenuItem showLogsMenuItem;

   private ToggleToolbarButton xorBtn;
   // End of variables declaration//GEN-END:variables

}
