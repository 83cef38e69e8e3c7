/*
 * Shows a Swing internal frame where the user filters bug issues by project, status, assignee,
 * logged-date range and open/closed state, lists the matches in a sortable table, and opens issues
 * for creating or editing. The Run button, the New and Edit actions and the report all go through
 * run(): it copies each filter into a fresh ProcessListEnquiry, wraps the returned table model in
 * a TableSorter and installs that sorter in the table. Before any run, init() fills the table once
 * from an enquiry with no conditions, which is empty. The sorter field is shared by editing and by
 * the report, and both use getShadowValueAt to map a table row back to its BugIssue. The private
 * constructor calls initFields, then initComponents, then init; newIFrame returns the frame
 * reuseFrame finds for PAGENAME and builds a new one only when that is null.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.beans.AbstractReportable;
import ie.galrirel.beans.PanelReportIcons;
import ie.galrirel.beans.Reportable;
import ie.galrirel.beans.beanDatePicker;
import ie.galrirel.common.DCSInternalFrame;
import ie.galrirel.common.DCSReportJfree8;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.TableSorter;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Bug Issue query panel that finds and diplays bug issue records 
 *
 */
public class IFrameIssueEnquiry extends DCSInternalFrame	
{
		
	/**
	 * Key for this frame: newIFrame looks the frame up with it and getStringKey returns it, so
	 * both use the same string.
	 */
	private static final String PAGENAME = "ie.galrirel.bugtracker.IFrameIssueEnquiry";
	/**
	 * Report source handed to the report icon panel in init(); initFields creates it before init()
	 * runs.
	 */
	private Reportable reportable;
	/**
	 * Table model from the latest run(); each run replaces it with a new model rather than
	 * updating it.
	 */
	private DCSTableModel model;
	/**
	 * Wraps model so that clicking a header sorts the table; only run() sets it, and it maps a
	 * displayed row back to its BugIssue.
	 */
	private TableSorter sorter;
	
    /**
     * Returns the open enquiry frame, or a new one if none is open
     */
    public static IFrameIssueEnquiry newIFrame()
    {
    	
    	// The constructor is private, so this is the way to obtain the frame; a non-null result
    	// from reuseFrame is returned as it is, and only null leads to a new frame.
    	IFrameIssueEnquiry ref = (IFrameIssueEnquiry)reuseFrame(PAGENAME);
    	return ref == null ? new IFrameIssueEnquiry() : ref;
    	
    }

    @Override
    public String getStringKey()
    {    
    	// Same constant that newIFrame passes to reuseFrame.
    	return PAGENAME;    
    }
   
    @Override
    public String getMenuName()
    {
    	return "Issue Enquiry";
    }

    
    public void handleNewIssue()
    {
    	// Opens the issue dialog on a new, empty BugIssue; after showMe(true) returns, run()
    	// queries again with the filters now on screen.
    	DialogIssue dlg = new DialogIssue(new BugIssue());
    	dlg.showMe(true);
    	run();
    }
    
    public void handleEditIssue()
    {
    	// With no row selected getSelectedRow gives -1, so the method returns without opening a
    	// dialog.
    	if ( tblResults.getSelectedRow() < 0 )
    		return;
    	
    	// The table's model is the sorter, so the selected index is a sorter row in display order;
    	// getShadowValueAt for column 0 yields the BugIssue behind it, which the dialog receives.
    	BugIssue iss = (BugIssue)sorter.getShadowValueAt(tblResults.getSelectedRow(), 0);
    	DialogIssue dlg = new DialogIssue(iss);
    	dlg.showMe(true);
    	// Queries again after the dialog so the table shows the database as it now stands under
    	// the current filters.
    	run();
    }
    
    /**
     * Builds the whole frame: rows 0 to 4 of the content pane hold the report toolbar, a
     * separator, the search panel, the results panel and the Close button. Only the results row
     * has a vertical weight, so it takes all extra height when the frame grows.
     */
    private final void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        grpClosed = new ButtonGroup();
        panelParams = new JPanel();
        panelMainFilters = new JPanel();
        lblP = new JLabel();
        comboProject = new ie.galrirel.bugtracker.ComboProject();
        lblStatus = new JLabel();
        comboStatus = new ie.galrirel.bugtracker.ComboStatus();
        lblAssigned = new JLabel();
        comboAssigned = new ie.galrirel.bugtracker.ComboDeveloper();
        panelDate = new JPanel();
        beanDateFrom = new beanDatePicker();
        beanDateTo = new beanDatePicker();
        lblF = new JLabel();
        lblT = new JLabel();
        panelClosed = new JPanel();
        radioOpen = new JRadioButton();
        radioClosed = new JRadioButton();
        radioAll = new JRadioButton();
        butRun = new JButton();
        panelResults = new JPanel();
        scrollRes = new JScrollPane();
        tblResults = new JTable();
        btnNew = new JButton();
        btnEdit = new JButton();
        panelButtons = new JPanel();
        btnClose = new JButton();
        tbrReports = new javax.swing.JToolBar();
        reporter = new PanelReportIcons();
        sepReports = new javax.swing.JSeparator();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Bug Tracker - Issues List");
        // panelParams is a two-row grid: the three combos span columns 0 to 2 on row 0, and the
        // date panel, the closed radios and Run sit in columns 0, 1 and 2 on row 1.
        panelParams.setLayout(new java.awt.GridBagLayout());

        panelParams.setBorder(new TitledBorder("Search For"));
        panelMainFilters.setLayout(new java.awt.GridBagLayout());

        lblP.setText("Project");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        panelMainFilters.add(lblP, gridBagConstraints);

        // Setting the minimum, preferred and maximum sizes all to 150x20 keeps the combo the same
        // width whatever its entries.
        comboProject.setMaximumSize(new java.awt.Dimension(150, 20));
        comboProject.setMinimumSize(new java.awt.Dimension(150, 20));
        comboProject.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        panelMainFilters.add(comboProject, gridBagConstraints);

        lblStatus.setText("Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        panelMainFilters.add(lblStatus, gridBagConstraints);

        comboStatus.setMaximumSize(new java.awt.Dimension(150, 20));
        comboStatus.setMinimumSize(new java.awt.Dimension(150, 20));
        comboStatus.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panelMainFilters.add(comboStatus, gridBagConstraints);

        lblAssigned.setText("Assigned To");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        panelMainFilters.add(lblAssigned, gridBagConstraints);

        comboAssigned.setMaximumSize(new java.awt.Dimension(150, 20));
        comboAssigned.setMinimumSize(new java.awt.Dimension(150, 20));
        comboAssigned.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panelMainFilters.add(comboAssigned, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        // gridwidth 3 lets the filter row span the three cells of the row below it.
        panelParams.add(panelMainFilters, gridBagConstraints);

        panelDate.setLayout(new java.awt.GridBagLayout());

        panelDate.setBorder(new TitledBorder("Date"));
        panelDate.setMinimumSize(new java.awt.Dimension(300, 50));
        panelDate.setPreferredSize(new java.awt.Dimension(300, 50));
        // Date grid columns: 0 is From, 1 the start picker, 3 To and 4 the end picker; column 2
        // holds nothing, so it takes no width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        panelDate.add(beanDateFrom, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        panelDate.add(beanDateTo, gridBagConstraints);

        lblF.setText("From");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        panelDate.add(lblF, gridBagConstraints);

        lblT.setText("To");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        panelDate.add(lblT, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        panelParams.add(panelDate, gridBagConstraints);

        panelClosed.setLayout(new java.awt.GridBagLayout());

        panelClosed.setBorder(new TitledBorder("Closed"));
        panelClosed.setMinimumSize(new java.awt.Dimension(190, 50));
        panelClosed.setPreferredSize(new java.awt.Dimension(190, 50));
        // Joining grpClosed makes the three radios exclusive, and Open starts selected, so a first
        // Run lists open issues only.
        grpClosed.add(radioOpen);
        radioOpen.setSelected(true);
        radioOpen.setText("Open");
        panelClosed.add(radioOpen, new java.awt.GridBagConstraints());

        grpClosed.add(radioClosed);
        radioClosed.setText("Closed");
        panelClosed.add(radioClosed, new java.awt.GridBagConstraints());

        grpClosed.add(radioAll);
        radioAll.setText("All");
        panelClosed.add(radioAll, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        panelParams.add(panelClosed, gridBagConstraints);

        butRun.setText("Run");
        butRun.setMargin(new java.awt.Insets(2, 4, 2, 4));
        butRun.setMaximumSize(new java.awt.Dimension(50, 20));
        butRun.setMinimumSize(new java.awt.Dimension(50, 20));
        butRun.setPreferredSize(new java.awt.Dimension(50, 20));
        // Each press builds a new enquiry from the controls as they are now, through run().
        butRun.addActionListener(new java.awt.event.ActionListener() {
            public final void actionPerformed(java.awt.event.ActionEvent evt) {
                butRunActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // SOUTHEAST puts Run at the bottom right of its cell, level with the lower edge of the
        // date and closed panels.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        panelParams.add(butRun, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(panelParams, gridBagConstraints);

        panelResults.setLayout(new java.awt.GridBagLayout());

        panelResults.setBorder(new TitledBorder("Search Results"));
        // Empty one-column model that init() replaces in the constructor.
        tblResults.setModel(new DefaultTableModel(new Object [0][], new String [] {
            "Results"
        }));
        // mouseClicked passes every click on; tblResultsMouseClicked picks out the double clicks.
        tblResults.addMouseListener(new java.awt.event.MouseAdapter() {
            public final void mouseClicked(java.awt.event.MouseEvent evt) {
                tblResultsMouseClicked(evt);
            }
        });

        scrollRes.setViewportView(tblResults);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // gridheight 2 lets the table run beside both New and Edit, which are stacked in column 1
        // on rows 0 and 1.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelResults.add(scrollRes, gridBagConstraints);

        btnNew.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        btnNew.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif")));
        btnNew.setText("New");
        btnNew.setToolTipText("Create a New Item");
        btnNew.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNew.setMargin(new java.awt.Insets(2, 2, 3, 2));
        btnNew.setMaximumSize(new java.awt.Dimension(70, 20));
        btnNew.setMinimumSize(new java.awt.Dimension(70, 20));
        btnNew.setPreferredSize(new java.awt.Dimension(70, 20));
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public final void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 2);
        panelResults.add(btnNew, gridBagConstraints);

        btnEdit.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        btnEdit.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit16.gif")));
        btnEdit.setText("Edit");
        btnEdit.setToolTipText("Edit Selected Item");
        btnEdit.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnEdit.setMargin(new java.awt.Insets(2, 3, 3, 2));
        btnEdit.setMaximumSize(new java.awt.Dimension(70, 20));
        btnEdit.setMinimumSize(new java.awt.Dimension(70, 20));
        btnEdit.setPreferredSize(new java.awt.Dimension(70, 20));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public final void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 2);
        panelResults.add(btnEdit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(panelResults, gridBagConstraints);

        panelButtons.setLayout(new java.awt.GridBagLayout());

        btnClose.setText("Close");
        btnClose.setMaximumSize(new java.awt.Dimension(80, 20));
        btnClose.setMinimumSize(new java.awt.Dimension(80, 20));
        btnClose.setPreferredSize(new java.awt.Dimension(80, 20));
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public final void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 7, 0);
        panelButtons.add(btnClose, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(panelButtons, gridBagConstraints);

        // A non-floatable toolbar cannot be dragged out, so the report icons stay in the top row.
        tbrReports.setFloatable(false);
        tbrReports.add(reporter);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(tbrReports, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(sepReports, gridBagConstraints);

        // Sizes the frame from the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    /**
     * Only the left button with a click count of exactly 2 opens the editor; a single click just
     * selects, and a third click in the same burst does nothing more.
     */
    private final void tblResultsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblResultsMouseClicked
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1)
        {
            if ( evt.getClickCount() == 2)
            	handleEditIssue();
        }
    }//GEN-LAST:event_tblResultsMouseClicked

    private final void btnEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditActionPerformed
    	handleEditIssue();
    }//GEN-LAST:event_btnEditActionPerformed

    private final void btnNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
    	handleNewIssue();
    }//GEN-LAST:event_btnNewActionPerformed

    /**
     * Close disposes this frame.
     */
    private final void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
    	dispose();
    }//GEN-LAST:event_btnCloseActionPerformed

    private final void butRunActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butRunActionPerformed
    	run();
    }//GEN-LAST:event_butRunActionPerformed

    private final void run()
    {
    	// A new ProcessListEnquiry starts with no conditions, so nothing from an earlier run
    	// carries over. Each setter below skips a null value, so a combo with nothing chosen adds
    	// no condition.
    	ProcessListEnquiry p = new ProcessListEnquiry();

    	p.setFromDate(beanDateFrom.getDate());
    	p.setToDate(beanDateTo.getDate());
    	p.setStatus(comboStatus.getStatus());
    	p.setAssigned(comboAssigned.getDeveloper());
    	p.setProject(comboProject.getProject());
    	
    	// "All" matches open and closed issues; as a condition of its own it also keeps a run
    	// with every other filter on All from being an enquiry without conditions, which lists
    	// nothing.
    	if( radioAll.isSelected() )
    		p.setParam("closed", "in", "(0, 1)");

    	// Open and Closed each add one closed = condition. The radios share grpClosed, so just one
    	// of the three branches applies on a run.
    	if( radioOpen.isSelected() )
    		p.setClosed(false);
    	
    	if (radioClosed.isSelected() )
    		p.setClosed(true);
    	
    	// The database query happens here; an SQL error comes back as JDataRuntimeException from
    	// listResults.
    	model = p.run();

    	// The sorter has to be new each time because it wraps the model that this run returned.
    	sorter = new TableSorter(model);
    	// With its default settings JTable rebuilds its columns from a new model, which loses the
    	// earlier widths, so the widths below must be set after setModel. Column 4 (Desc) has no
    	// entry in the list.
    	tblResults.setModel(sorter);
    	sorter.addMouseListenerToHeaderInTable(tblResults);
    	// Set the column Widths
    	ie.galrirel.JData.Helper.fixTable(tblResults, "0=10,1=60,2=75,3=150,5=100,6=75,7=10");
    	// Reports can be requested once a run has filled the table.
    	reporter.setEnabled(true);  
    }

    private final void init()
    {
    	// The combos load their entries first, so setDeveloper can then select the logged-in
    	// developer, which makes that developer the default Assigned To filter.
    	comboProject.loadModel(true);
    	comboAssigned.loadModel(true);
    	comboStatus.loadModel(true);
    	comboAssigned.setDeveloper(BugDeveloper.getLoggedIn());
    	// An enquiry with no setters called has no conditions, so listResults returns an empty
    	// list without touching the database, and the table shows only the eight headings.
    	ProcessListEnquiry p = new ProcessListEnquiry();
    	tblResults.setModel(p.run());
    	// Set the column Widths
    	ie.galrirel.JData.Helper.fixTable(tblResults, "0=10,1=60,2=75,3=150,5=100,6=75,7=10");

    	// The report icons build their reports through reportable, which reads the table as it
    	// stands when a report is asked for.
    	reporter.setReportSource(reportable);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private beanDatePicker beanDateFrom;
    private beanDatePicker beanDateTo;
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton butRun;
    private ie.galrirel.bugtracker.ComboDeveloper comboAssigned;
    private ie.galrirel.bugtracker.ComboProject comboProject;
    private ie.galrirel.bugtracker.ComboStatus comboStatus;
    /**
     * Holds Open, Closed and All so only one can be selected at a time.
     */
    private javax.swing.ButtonGroup grpClosed;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblAssigned;
    private javax.swing.JSeparator sepReports;
    private javax.swing.JLabel lblF;
    private javax.swing.JLabel lblP;
    private javax.swing.JLabel lblT;
    private JPanel panelButtons;
    private JPanel panelClosed;
    private JPanel panelDate;
    private JPanel panelMainFilters;
    private JPanel panelParams;
    private JPanel panelResults;
    private javax.swing.JRadioButton radioAll;
    private javax.swing.JRadioButton radioClosed;
    private javax.swing.JRadioButton radioOpen;
    private PanelReportIcons reporter;
    private JScrollPane scrollRes;
    /**
     * Holds the unsorted model from init() until the first run() installs a sorter.
     */
    private JTable tblResults;
    private javax.swing.JToolBar tbrReports;
    // End of variables declaration//GEN-END:variables

    
    private void initFields()
    {
    	// Created before initComponents and init so that init() can hand it to the reporter.
    	reportable = new MyReportable();
    	model = null;
    	sorter = null;
    }

    /**
     * Report source that combines the rows as displayed with the text of the chosen filters.
     */
    private class MyReportable extends AbstractReportable
    {
    	@Override public DCSReportJfree8 getReport()
        {
        	rptBugTracker r = new rptBugTracker();
        	// After any run the table's model is the sorter, so the report rows follow the order
        	// on screen.
        	r.setTableModel(tblResults.getModel());
        	// Append description and details in the one field
        	for (int i = 0 ; i < r.getTableModel().getRowCount(); i++)
        	{
        		// Row i is read from the report's model and from the sorter. The report's model is a
        		// copy of the sorter's rows in the order shown, so both point at the same issue.
        		// Column 4 (Desc) becomes the short description, a newline, then the problem text.
        		String reason = (String)r.getTableModel().getValueAt(i, 4);
        		BugIssue issue = (BugIssue)sorter.getShadowValueAt(i, 0);
        		// For example a description "Crash on save" and problem "Null value" become "Crash
        		// on save", a line break, then "Null value".
        		r.getTableModel().setValueAt(reason + '\n' + issue.getProblem(), i, 4);
        	}
        	BugProject p = comboProject.getProject();
        	// A combo with nothing chosen prints N/A in the report heading instead of a name.
        	r.setProject(p==null?"N/A":p.getProjectName());
        	BugIssueStatus st = comboStatus.getStatus();
        	r.setStatus(st==null?"N/A":st.getDescription());
        	BugDeveloper d = comboAssigned.getDeveloper();
        	r.setAssignedTo(d==null?"N/A":d.getName());
        	return r;
        }
    }

    /**
     * The order matters: initFields creates reportable, initComponents creates the widgets, and
     * init needs both.
     */
    private IFrameIssueEnquiry()
    {
    	initFields();
        initComponents();
        init();
        // The leading "/" makes the icon path absolute from the classpath root, so it does not
        // depend on the package of BugIssue.
        setFrameIcon(new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_green.png")));

    }
}
