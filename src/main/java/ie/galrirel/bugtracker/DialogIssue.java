/*
 * Edits one BugIssue in a dialog by copying its fields into Swing controls and, on OK, copying the
 * controls back into the same object before calling its save. The constructor lays out the
 * widgets, then init loads the three combo models, then display fills the controls; init must run
 * before display because display selects entries by key in those combos. OK goes through check,
 * which rejects a missing project, status, description or assignee with a message and keeps the
 * dialog open. A successful save disposes the dialog, and Cancel reverts the issue and disposes
 * it. An issue that is not yet persistent gets the title "New Issue", the logged-in developer as
 * assignee, the first status entry and a disabled Closed box.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataRuntimeException;
import ie.galrirel.JData.JDataUserException;
import ie.galrirel.common.DCSDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog view for a single issue
 *
 */
public class DialogIssue extends DCSDialog
{
	/**
	 * The object being edited, held by reference, so the setters in save change the caller's
	 * instance directly. It is also the instance asked to revert on Cancel.
	 */
	private BugIssue issue;
	
	/* GUI */
	
	private JButton btnCancel;
	private JButton btnOK;
	private JCheckBox chkClosed;
	private ComboDeveloper comboAssigned;
	private JComboBox comboClass;
	private JComboBox comboPackage;
	private ComboProject comboProject;
	private ComboStatus comboStatus;
	private JEditorPane ftxtShortDesc;
	private JLabel lblAT;
	private JLabel lblCl;
	private JLabel lblDt;
	private JLabel lblID;
	private JLabel lblPj;
	private JLabel lblPk;
	private JLabel lblRB;
	private JLabel lblRes;
	private JLabel lblSD;
	private JLabel lblStatus;
	private JPanel panelButtons;
	private JPanel panelDetails;
	private JPanel panelRaised;
	private JPanel panelRaisedLayout;
	private JPanel panelStatus;
	private JPanel panelText;
	private JScrollPane srlProblem;
	private JScrollPane srlResolution;
	private JScrollPane srlShortDesc;
	private JTextField txtDateRaised;
	private JEditorPane txtProblem;
	private JTextField txtRaisedBy;
	private JEditorPane txtResolution;
	
	/**
	 * Initialisation
	 *
	 */
	private final void init()
	{
		// The combos start disabled with no model, so these loads must come before display selects
		// anything in them. The status combo passes false as its blankIncluded flag.
		comboProject.loadModel(false);
		comboAssigned.loadModel(false);
		comboStatus.loadModel(false);
	}
	
	/**
	 * Display the issue
	 *
	 */
	private final void display()
	{
		// The result is used without a null check, so the issue's logged-by key must resolve to a
		// developer or display fails before the dialog is shown.
		BugDeveloper dev = BugDeveloper.getDeveloper(issue.getLoggedBy());
		txtRaisedBy.setText(dev.getName());
		// Both raised fields are read-only and only set here, so the original logger and date are
		// shown but never written back.
		txtDateRaised.setText(Helper.UK_FORMATWITHDAY.format(issue.getWhenLogged()));
		
		ftxtShortDesc.setText(issue.getShortDesc());

		comboProject.setProject(issue.getProject());
		// Nothing ever fills these two combos, and they stay disabled for every issue, new or
		// saved.
		comboPackage.setEnabled(false);
		comboClass.setEnabled(false);

		comboAssigned.setDeveloper(issue.getAssignedTo());
		// Goes through ComboStatus.setStatus(int), which scans the model for a matching key and
		// clears the selection when none matches. An unknown stored status therefore shows as
		// blank, and check would then refuse the save.
		comboStatus.setStatus(issue.getIssueStatus());
		chkClosed.setSelected(issue.isClosed());
		
		txtProblem.setText(issue.getProblem());
		txtResolution.setText(issue.getResolution());
				
		// These lines run after the general fill above, so for a new issue they override the
		// assignee and status taken from the issue.
		if( issue.isPersistent() == false )
		{
			chkClosed.setEnabled(false);
			setTitle("New Issue");
			// Replaces whatever assignee the issue carried with the logged-in developer's key.
			comboAssigned.setDeveloper(BugDeveloper.getLoggedIn().getNsuk());
			// Picks the first entry of the status model, so a new issue starts with a status that
			// passes check without the user touching the combo.
			comboStatus.setSelectedIndex(0);
		}
		else
		{
			setTitle("Issue - " + issue.getNsuk());	
		}
	}
	
	/**
	 * Check the issue 
	 * 
	 * @throws JDataUserException
	 */
	private final void check() throws JDataUserException
	{
		// Each rule throws on the first failure, so the user sees one message at a time in the
		// order project, status, description, assignee. A description of only spaces counts as
		// empty because of the trim.
		if( comboProject.getProject() == null )
			throw new JDataUserException("You must select a project");
		if( comboStatus.getStatus() == null )
			throw new JDataUserException("You must select a status");
		if( ftxtShortDesc.getText().trim().length() == 0 )
			throw new JDataUserException("You must enter a short descriptiom");
		if( comboAssigned.getDeveloper() == null )
			throw new JDataUserException("You must assign this issue");
	}
	
	/**
	 * Save the issue
	 * 
	 *
	 */
	private final void save()
	{
		// A failed check shows the message and returns before any setter runs, leaving the issue
		// and the open dialog as they were, so the user can correct the fields and press OK again.
		try
		{
			check();
		}
		catch (JDataUserException e)
		{
			Helper.errorMessage(this, e, "Cannot Save");
			return;
		}
		
		// Stored upper-cased but not trimmed; for example, " crash on load" is saved as " CRASH ON
		// LOAD" with its leading space. The trim in check only decides emptiness.
		issue.setShortDesc(ftxtShortDesc.getText().toUpperCase());
		// getProject and getDeveloper cannot be null here because check has just passed, so these
		// dereferences rely on the validation above running first.
		issue.setProject(comboProject.getProject().getNsuk());
		issue.setAssignedTo(comboAssigned.getDeveloper().getNsuk());
		issue.setClosed(chkClosed.isSelected());
		// Set to 1 on every save, whatever the disabled class combo shows.
		issue.setIssueClass(1);
		issue.setIssueStatus(comboStatus.getStatus().getNsuk());
		issue.setProblem(txtProblem.getText());
		issue.setResolution(txtResolution.getText());
		
		// dispose runs only if issue.save returns normally. A JDataUserException from the issue is
		// rethrown unchecked, so the dialog stays open while the issue already holds the copied
		// control values.
		try
		{
			issue.save();
			dispose();
		}
		catch (JDataUserException e)
		{
			throw new JDataRuntimeException("cannot save", e);
		}
	}
	
	private final void clearIssue()
	{
		issue = null;
	}

	/** Creates new form DialogIssue */
	public DialogIssue(BugIssue issue)
	{
		// issue stays null while the components are built and is assigned before init and display,
		// which are the first steps that read it.
		clearIssue();
		initComponents();
		setPreferredSize(580, 480);

		this.issue = issue;
		
		init();
		display();
	}
	
	/**
	 * The content pane stacks five panels in one column: Raised, Details, Status, the
	 * problem/resolution text panel, and the buttons. Each child panel uses its own GridBagLayout,
	 * and pack at the end sizes the dialog from the preferred sizes set here.
	 */
	private final void initComponents()//GEN-BEGIN:initComponents
	{
		panelRaised = new JPanel();
		panelRaisedLayout = new JPanel();
		lblRB = new JLabel();
		lblDt = new JLabel();
		txtDateRaised = new JTextField();
		txtRaisedBy = new JTextField();
		panelDetails = new JPanel();
		lblSD = new JLabel();
		lblPj = new JLabel();
		comboProject = new ComboProject();
		lblPk = new JLabel();
		comboPackage = new JComboBox();
		lblCl = new JLabel();
		comboClass = new JComboBox();
		srlShortDesc = new JScrollPane();
		ftxtShortDesc = new JEditorPane();
		panelStatus = new JPanel();
		lblAT = new JLabel();
		comboAssigned = new ComboDeveloper();
		comboStatus = new ComboStatus();
		lblStatus = new JLabel();
		chkClosed = new JCheckBox();
		panelText = new JPanel();
		lblID = new JLabel();
		srlProblem = new JScrollPane();
		txtProblem = new JEditorPane();
		lblRes = new JLabel();
		srlResolution = new JScrollPane();
		txtResolution = new JEditorPane();
		panelButtons = new JPanel();
		btnOK = new JButton();
		btnCancel = new JButton();

		getContentPane().setLayout(new GridBagLayout());

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		panelRaised.setLayout(new GridBagLayout());

		// The Raised panel is pinned to 570 by 47 for both minimum and preferred size, so its
		// height does not grow with the dialog.
		panelRaised.setBorder(new TitledBorder(null, "Raised", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 11)));
		panelRaised.setMinimumSize(new Dimension(570, 47));
		panelRaised.setPreferredSize(new Dimension(570, 47));
		panelRaisedLayout.setLayout(new GridBagLayout());

		lblRB.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblRB.setText("Raised By");
		// Inside the raised row, "Raised By" sits in column 0, the name field in column 1, "Date"
		// in column 3 and the date field in column 4. Column 2 holds nothing, so the gap between
		// the groups comes from the insets.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
		panelRaisedLayout.add(lblRB, gridBagConstraints1);

		lblDt.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblDt.setText("Date");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 3;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(0, 10, 0, 0);
		panelRaisedLayout.add(lblDt, gridBagConstraints2);

		// A pale yellow background marks the fields that are set with setEditable(false).
		txtDateRaised.setBackground(new Color(255, 255, 204));
		txtDateRaised.setEditable(false);
		txtDateRaised.setFont(new Font("Dialog", Font.PLAIN, 11));
		txtDateRaised.setMaximumSize(new Dimension(100, 20));
		txtDateRaised.setMinimumSize(new Dimension(100, 20));
		txtDateRaised.setPreferredSize(new Dimension(100, 20));
		// Routes Enter in the date field to txtDateRaisedActionPerformed.
		txtDateRaised.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				txtDateRaisedActionPerformed(e);
			}
		});

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 4;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
		panelRaisedLayout.add(txtDateRaised, gridBagConstraints3);

		txtRaisedBy.setBackground(new Color(255, 255, 204));
		txtRaisedBy.setEditable(false);
		txtRaisedBy.setFont(new Font("Dialog", Font.PLAIN, 11));
		txtRaisedBy.setMinimumSize(new Dimension(150, 20));
		txtRaisedBy.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		panelRaisedLayout.add(txtRaisedBy, gridBagConstraints4);

		// Added with default constraints, so the inner row sits centred at its preferred size
		// within the titled border rather than stretching.
		panelRaised.add(panelRaisedLayout, new GridBagConstraints());

		// With no gridx or gridy set, this first panel falls into the first cell of the content
		// pane's column. It stretches only horizontally.
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		getContentPane().add(panelRaised, gridBagConstraints5);

		panelDetails.setLayout(new GridBagLayout());

		panelDetails.setBorder(new TitledBorder("Details"));
		panelDetails.setPreferredSize(new Dimension(310, 157));
		lblSD.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblSD.setText("Description");
		// Details rows: project at row 0, description at row 1, package at row 3 and class at row
		// 4, leaving row 2 empty. Labels go in column 0 and controls in column 1.
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints6.insets = new Insets(2, 0, 0, 0);
		panelDetails.add(lblSD, gridBagConstraints6);

		lblPj.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblPj.setText("Project");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.insets = new Insets(2, 0, 0, 0);
		panelDetails.add(lblPj, gridBagConstraints7);

		comboProject.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboProject.setMaximumSize(new Dimension(120, 20));
		comboProject.setMinimumSize(new Dimension(120, 20));
		comboProject.setPreferredSize(new Dimension(120, 20));
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(2, 4, 0, 0);
		panelDetails.add(comboProject, gridBagConstraints8);

		lblPk.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblPk.setText("Package");
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 3;
		gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints9.insets = new Insets(2, 0, 0, 0);
		panelDetails.add(lblPk, gridBagConstraints9);

		comboPackage.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboPackage.setMaximumSize(new Dimension(120, 20));
		comboPackage.setMinimumSize(new Dimension(120, 20));
		comboPackage.setPreferredSize(new Dimension(120, 20));
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 3;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.insets = new Insets(2, 4, 0, 0);
		panelDetails.add(comboPackage, gridBagConstraints10);

		lblCl.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblCl.setText("Class");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 4;
		gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints11.insets = new Insets(2, 0, 0, 0);
		panelDetails.add(lblCl, gridBagConstraints11);

		comboClass.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboClass.setMaximumSize(new Dimension(120, 20));
		comboClass.setMinimumSize(new Dimension(120, 20));
		comboClass.setPreferredSize(new Dimension(120, 20));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 4;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.insets = new Insets(2, 4, 0, 0);
		panelDetails.add(comboClass, gridBagConstraints12);

		// The description editor is 400 by 40 inside a 400 by 60 scroll pane, giving it a little
		// vertical room before scrolling starts.
		srlShortDesc.setMinimumSize(new Dimension(400, 60));
		srlShortDesc.setPreferredSize(new Dimension(400, 60));
		ftxtShortDesc.setPreferredSize(new Dimension(400, 40));
		srlShortDesc.setViewportView(ftxtShortDesc);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 1;
		gridBagConstraints13.insets = new Insets(2, 4, 0, 0);
		panelDetails.add(srlShortDesc, gridBagConstraints13);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.fill = GridBagConstraints.BOTH;
		gridBagConstraints14.weightx = 1.0;
		// Details takes row 1 of the content pane and fills its cell in both directions.
		getContentPane().add(panelDetails, gridBagConstraints14);

		panelStatus.setLayout(new GridBagLayout());

		panelStatus.setBorder(new TitledBorder("Status"));
		lblAT.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblAT.setText("Assigned To");
		// Default constraints place "Assigned To" at the first cell of the status grid, beside the
		// assignee combo at column 1, row 0. Status is on row 1 and Closed on row 2.
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.anchor = GridBagConstraints.WEST;
		panelStatus.add(lblAT, gridBagConstraints15);

		comboAssigned.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboAssigned.setMaximumSize(new Dimension(150, 20));
		comboAssigned.setMinimumSize(new Dimension(150, 20));
		comboAssigned.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 1;
		gridBagConstraints16.gridy = 0;
		gridBagConstraints16.insets = new Insets(0, 4, 0, 0);
		panelStatus.add(comboAssigned, gridBagConstraints16);

		comboStatus.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboStatus.setMaximumSize(new Dimension(150, 20));
		comboStatus.setMinimumSize(new Dimension(150, 20));
		comboStatus.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 1;
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.anchor = GridBagConstraints.WEST;
		gridBagConstraints17.insets = new Insets(0, 4, 0, 0);
		panelStatus.add(comboStatus, gridBagConstraints17);

		lblStatus.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblStatus.setText("Status");
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 1;
		gridBagConstraints18.anchor = GridBagConstraints.WEST;
		panelStatus.add(lblStatus, gridBagConstraints18);

		chkClosed.setFont(new Font("Dialog", Font.PLAIN, 11));
		chkClosed.setText("Closed");
		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 1;
		gridBagConstraints19.gridy = 2;
		gridBagConstraints19.anchor = GridBagConstraints.WEST;
		gridBagConstraints19.insets = new Insets(0, 4, 0, 0);
		panelStatus.add(chkClosed, gridBagConstraints19);

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 2;
		gridBagConstraints20.fill = GridBagConstraints.BOTH;
		getContentPane().add(panelStatus, gridBagConstraints20);

		panelText.setLayout(new GridBagLayout());

		panelText.setBorder(new EtchedBorder());
		panelText.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblID.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblID.setText("Issue Description");
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.anchor = GridBagConstraints.WEST;
		panelText.add(lblID, gridBagConstraints21);

		// A preferred width of 0 leaves the width to the BOTH fill of the scroll pane's cell. Each
		// text area still asks for 60 pixels of height.
		txtProblem.setMinimumSize(new Dimension(0, 60));
		txtProblem.setPreferredSize(new Dimension(0, 60));
		srlProblem.setViewportView(txtProblem);

		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 1;
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.weighty = 1.0;
		// Problem and resolution scroll panes both have weighty 1.0, so any extra height given to
		// the text panel is split between them equally.
		panelText.add(srlProblem, gridBagConstraints22);

		lblRes.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblRes.setText("Resolution");
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 2;
		gridBagConstraints23.anchor = GridBagConstraints.WEST;
		gridBagConstraints23.weightx = 1.0;
		panelText.add(lblRes, gridBagConstraints23);

		txtResolution.setMinimumSize(new Dimension(0, 60));
		txtResolution.setPreferredSize(new Dimension(0, 60));
		srlResolution.setViewportView(txtResolution);

		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 3;
		gridBagConstraints24.fill = GridBagConstraints.BOTH;
		gridBagConstraints24.weightx = 1.0;
		gridBagConstraints24.weighty = 1.0;
		panelText.add(srlResolution, gridBagConstraints24);

		// The text panel sits at row 3 and is the only content-pane child with weighty 1.0, so
		// resizing the dialog vertically grows the two text areas and nothing else.
		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 3;
		gridBagConstraints25.fill = GridBagConstraints.BOTH;
		gridBagConstraints25.weighty = 1.0;
		getContentPane().add(panelText, gridBagConstraints25);

		panelButtons.setLayout(new GridBagLayout());

		btnOK.setFont(new Font("Dialog", Font.PLAIN, 11));
		btnOK.setText("OK");
		btnOK.setMaximumSize(new Dimension(80, 20));
		btnOK.setMinimumSize(new Dimension(80, 20));
		btnOK.setPreferredSize(new Dimension(80, 20));
		btnOK.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				btnOKActionPerformed(e);
			}
		});

		// The buttons use default constraints, so OK and Cancel line up left to right in one row,
		// each with 7 pixels of inset on every side.
		GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.insets = new Insets(7, 7, 7, 7);
		panelButtons.add(btnOK, gridBagConstraints26);

		btnCancel.setFont(new Font("Dialog", Font.PLAIN, 11));
		btnCancel.setText("Cancel");
		btnCancel.setMaximumSize(new Dimension(80, 20));
		btnCancel.setMinimumSize(new Dimension(80, 20));
		btnCancel.setPreferredSize(new Dimension(80, 20));
		btnCancel.addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				btnCancelActionPerformed(e);
			}
		});

		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.insets = new Insets(7, 7, 7, 7);
		panelButtons.add(btnCancel, gridBagConstraints27);

		// The button panel goes in row 4, below the text panel.
		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 4;
		gridBagConstraints28.fill = GridBagConstraints.BOTH;
		getContentPane().add(panelButtons, gridBagConstraints28);

		pack();
	}//GEN-END:initComponents
	
	private final void btnCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnCancelActionPerformed
	{
		// Runs on every Cancel before closing, including after a save whose issue.save threw once
		// the control values had already been copied into issue.
		issue.revert();
		dispose();
	}//GEN-LAST:event_btnCancelActionPerformed
	
	private final void btnOKActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnOKActionPerformed
	{
		// Only save decides whether the dialog closes.
		save();
	}//GEN-LAST:event_btnOKActionPerformed
	
	private final void txtDateRaisedActionPerformed(ActionEvent evt)//GEN-FIRST:event_txtDateRaisedActionPerformed
	{
	}//GEN-LAST:event_txtDateRaisedActionPerformed
}
