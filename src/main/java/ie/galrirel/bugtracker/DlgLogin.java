/*
 * Shows a modal login dialog where the operator picks a developer and enters an email address,
 * with both prefilled from a properties file and saved back on confirmation. Each constructor sets
 * up the fields, builds the Swing layout, and then calls init, which loads the properties file and
 * the developer list and reselects the stored developer. OK checks both inputs, saves them,
 * registers the developer through BugDeveloper.setLoggedIn, sets the ok flag and disposes. Cancel
 * or closing the window only disposes. Because the dialog is modal, a caller that shows it can
 * read ok() once it closes.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.JData.Helper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Operator login.
 * 
 */

@SuppressWarnings("serial")
public class DlgLogin extends JDialog {

	private JButton btnCancel;

	private JButton btnOK;

	private ComboDeveloper comboDeveloper;

	/**
	 * Stays false unless handleOK passes both checks, so Cancel and the window close button both
	 * leave it false.
	 */
	private boolean ok;

	private JLabel lblBanner;

	private JLabel lblDeveloper;

	private JLabel lblEmailAddr;

	private JLabel lblMessage;

	private JTextField txtEmail;
	
	private JPanel panelButtons;

	private JPanel panelUP;

	private Logger logger;

	/**
	 * Filled by loadOpProperties in init and written back by saveProperties, so keys read at
	 * startup are kept in the saved file.
	 */
	private Properties prop;

	/**
	 * This one file is read when the dialog opens and rewritten on each successful login.
	 */
	private static final String LOGIN_PROPERTIES = "c://dcs-java//bugtracker.properties";
	private static final String PROP_LAST_DEV = "lastDeveloper";
	private static final String PROP_LAST_EMAIL = "lastEmailAddr";

	/**
	 * Default Constructor for a JLogin Windows.
	 * 
	 */
	public DlgLogin() {
		// The order matters: init needs prop and logger from initFields and the combo and OK
		// button from initComponents.
		super(Helper.getMasterFrame(), true);
		initFields();
		initComponents();
		init(null);
	}

	/**
	 * Constructor taking the username of the last operator (currently unused).
	 * 
	 * @param user -
	 *            username of the last operator.
	 */
	public DlgLogin(String user) {
		super(Helper.getMasterFrame(), true);
		initFields();
		initComponents();
		init(user);
	}

	private void btnOKActionPerformed(ActionEvent e) {
		handleOK();
	}

	private void btnCancelActionPerformed(ActionEvent e) {
		handleCancel();
	}

	/**
	 * Properties and the developer list must be loaded before the stored id is applied. For
	 * example, "12" is passed to setDeveloper as 12, while "" (missing or failed file) or a
	 * non-numeric value leaves the combo's own default selection.
	 */
	private void init(String lastOP) {
		// Pressing Enter anywhere in the dialog triggers OK and runs the same checks.
		getRootPane().setDefaultButton(btnOK);
		loadOpProperties();
		comboDeveloper.loadModel(false);
		String lastD = prop.getProperty(PROP_LAST_DEV, "");
		if (Helper.isNumeric(lastD)) {
			comboDeveloper.setDeveloper(Integer.parseInt(lastD));
		}
		txtEmail.setText(prop.getProperty(PROP_LAST_EMAIL,""));
	}

	/**
	 * The checks run in order, and the first one that fails shows a message and keeps the dialog
	 * open. An email made only of spaces counts as empty.
	 */
	private void handleOK() {
		int index = comboDeveloper.getSelectedIndex();
		if (index < 0) {
			Helper.msgBoxI(this, "Please select Developer Name!",
					"Not enough Information");
			return;
		}
		if (txtEmail.getText().trim().length() == 0) {
			Helper.msgBoxI(this, "Please enter Email Address!",
					"Not enough Information");
			return;
		}
		handleUsername();
	}

	/**
	 * The developer's nsuk is stored as text so that init can parse it back next time, and the
	 * email is stored trimmed. A failed save is only reported, so the login still goes ahead.
	 */
	private void handleUsername() {
		BugDeveloper dev = comboDeveloper.getDeveloper();
		prop.setProperty(PROP_LAST_DEV, String.valueOf(dev.getNsuk() ));
		prop.setProperty(PROP_LAST_EMAIL, txtEmail.getText().trim());
		saveProperties();
		BugDeveloper.setLoggedIn(dev);
		ok = true;
		dispose();
	}

	private void handleCancel() {
		dispose();
	}

	/**
	 * Any failure, including a missing file, is only logged. prop then stays empty and init falls
	 * back to "" for both keys.
	 */
	private void loadOpProperties() {
		// Attempt to load the bugtracker.properties file.
		try (FileInputStream input = new FileInputStream(LOGIN_PROPERTIES)) {
			prop.load(input);
		} catch (Exception e) {
			logger.warning("Cannot open bugtracker.properties file");
		}
	}

	public boolean ok() {
		return ok;
	}

	private void saveProperties() {
		// Rewrites the whole file from prop's current contents.
		try (FileOutputStream output = new FileOutputStream(LOGIN_PROPERTIES)) {
			prop
					.store(output,
							"Auto Generated Properties file for Operator");
		} catch (IOException ex) {
			Helper
					.errorMessageLogged(this, ex,
							"Cannot Create a Propeties file on this PC");
		}
	}

	/**
	 * Runs first in both constructors, so every later step finds prop and logger already created.
	 */
	private void initFields() {
		ok = false;
		prop = new Properties();
		logger = Logger.getLogger("JData");
	}

	/**
	 * The content pane has three rows: banner (0), input panel (1) and buttons (2). Inside the
	 * input panel, the message sits in row 0 across two columns, the developer row is 3 and the
	 * email row is 4.
	 */
	private void initComponents() // GEN-BEGIN:initComponents
	{
		lblBanner = new JLabel();
		panelUP = new JPanel();
		lblDeveloper = new JLabel();
		lblMessage = new JLabel();
		comboDeveloper = new ComboDeveloper();
		lblEmailAddr = new JLabel();
		txtEmail = new JTextField();

		panelButtons = new JPanel();
		btnOK = new JButton();
		btnCancel = new JButton();

		GridBagConstraints gridBagConstraints;

		getContentPane().setLayout(new GridBagLayout());

		// Closing the window disposes the dialog without setting ok, which works the same as
		// Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Login");
		lblBanner.setFont(new Font("MS Sans Serif", Font.BOLD, 18));
		lblBanner.setHorizontalAlignment(SwingConstants.CENTER);
		lblBanner.setText("JPoint Software");
		lblBanner.setHorizontalTextPosition(SwingConstants.LEFT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(lblBanner, gridBagConstraints);

		panelUP.setLayout(new GridBagLayout());

		lblDeveloper.setText("Developer");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 4, 2);
		panelUP.add(lblDeveloper, gridBagConstraints);

		lblMessage.setText("Please enter your Operator Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(0, 10, 5, 5);
		panelUP.add(lblMessage, gridBagConstraints);

		comboDeveloper.setFont(new Font("Dialog", Font.PLAIN, 11));
		comboDeveloper.setMaximumSize(new Dimension(150, 20));
		comboDeveloper.setMinimumSize(new Dimension(150, 20));
		comboDeveloper.setPreferredSize(new Dimension(150, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 4, 4, 0);
		panelUP.add(comboDeveloper, gridBagConstraints);

		lblEmailAddr.setText("Email Addr");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 10, 4, 0);
		panelUP.add(lblEmailAddr, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		// Horizontal fill lets the email field take the column width, since it has no fixed size
		// like the 150x20 combo.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 4, 4, 0);
		panelUP.add(txtEmail, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;

		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 10, 15, 10);
		getContentPane().add(panelUP, gridBagConstraints);

		panelButtons.setLayout(new GridBagLayout());

		btnOK.setText("OK");
		btnOK.setMaximumSize(new Dimension(100, 20));
		btnOK.setMinimumSize(new Dimension(100, 20));
		btnOK.setPreferredSize(new Dimension(100, 20));
		btnOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnOKActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Both buttons have weightx 1.0, so any extra width is split equally between their two
		// columns.
		gridBagConstraints.weightx = 1.0;
		panelButtons.add(btnOK, gridBagConstraints);

		btnCancel.setText("Cancel");
		btnCancel.setMaximumSize(new Dimension(100, 20));
		btnCancel.setMinimumSize(new Dimension(100, 20));
		btnCancel.setPreferredSize(new Dimension(100, 20));
		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCancelActionPerformed(e);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		panelButtons.add(btnCancel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 10, 10, 10);
		getContentPane().add(panelButtons, gridBagConstraints);

		// Sizes the dialog to its components' preferred sizes, such as the 150x20 combo and the
		// 100x20 buttons, plus their insets.
		pack();
	}

}
