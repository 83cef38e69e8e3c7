/*
 * Builds and runs the main window of a desktop issue tracker: a maximized frame whose menu bar
 * opens issue lists, switches Alloy themes, sets a desktop wallpaper, shows an About box and
 * exits. main keeps the Alloy look and feel in a static field and passes a mode string to the
 * constructor. The constructor lays out the components, hands the mode to the base form's
 * setupPage, requires a successful login and then registers the desktop pane and Window menu with
 * HelperSwing. When the window opens an issue list appears, each menu item forwards to its own
 * private handler, and both Exit and closing the window end the process.
 */
package ie.galrirel.bugtracker;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.AlloyTheme;
import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.acid.AcidTheme;
import com.incors.plaf.alloy.themes.bedouin.BedouinTheme;
import com.incors.plaf.alloy.themes.glass.GlassTheme;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.HelperSwing;
import ie.galrirel.JData.waiting.NewWCEQ;
import ie.galrirel.common.DcsFormMain;
import ie.galrirel.common.dlgAboutJPoint;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class frmBugTrackerMain extends DcsFormMain {

	/**
	 * Set only by main, and every theme handler calls setTheme on it, so those handlers need main
	 * to have run first.
	 */
	private static AlloyLookAndFeel alloyLnF = null;

	private static final String TITLE = "Bug Tracker";
	private static final String VERSION = "1.08";
	private static final String RELEASE = "19/05/2005";
	private static final String LOGFILE = "C:\\DCS-JAVA\\logs\\BugTracker.log";

	private Logger logger;

	
	/**
	 * login.ok() is read once show() returns; if it is false the process exits with status 0, so
	 * the rest of the constructor never runs and main never shows the frame.
	 */
	private final void handleLogin()
	{
		DlgLogin login = new DlgLogin();
		login.setLocationRelativeTo(null);
		login.show();		
		if (login.ok() == false)
			System.exit(0);		
	}

	/**
	 * Creates the desktop pane and every menu, wires each item to its handler and packs the frame.
	 * The constructor calls it before HelperSwing is given desktop and mnuWindow, so both are
	 * already built by then.
	 */
	private final void initComponents()//GEN-BEGIN:initComponents
	{
        desktop = new JDesktopPane();
        mbrOptions = new JMenuBar();
        mnuFile = new JMenu();
        mnuList = new JMenuItem();
        jSeparator1 = new JSeparator();
        mnuFileLookFeel = new JMenu();
        mnuLookFeelAlloy = new JMenuItem();
        mnuLookFeelAcid = new JMenuItem();
        mnuLookFeelGlass = new JMenuItem();
        mnuLookFeelBedouin = new JMenuItem();
        mnuLookFeelSetBkGround = new JMenuItem();
        jSeparator10 = new JSeparator();
        mnuFileExit = new JMenuItem();
        mnuWindow = new JMenu();
        mnuHelp = new JMenu();
        mnuHelpAbout = new JMenuItem();

        setTitle("Bug Tracker");
        // windowClosing ends the JVM, and windowOpened opens the first issue list only after the
        // frame is on screen.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
            public final void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // fill BOTH with both weights at 1.0 lets the desktop pane stretch over all spare room in
        // its cell as the frame is resized or maximized.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        getContentPane().add(desktop, gridBagConstraints1);

        mnuFile.setMnemonic('F');
        mnuFile.setText("Bugs!");
        mnuFile.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuList.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuList.setMnemonic('i');
        mnuList.setText("List");
        mnuList.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuListActionPerformed(evt);
            }
        });

        mnuFile.add(mnuList);

        mnuFile.add(jSeparator1);

        // The look-and-feel submenu sits inside the Bugs! menu between the two separators; its
        // four theme items each replace the theme on the shared alloyLnF.
        mnuFileLookFeel.setMnemonic('L');
        mnuFileLookFeel.setText("Look & Feel");
        mnuFileLookFeel.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelAlloy.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelAlloy.setMnemonic('D');
        mnuLookFeelAlloy.setText("Alloy Default");
        mnuLookFeelAlloy.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuLookFeelAlloyActionPerformed(evt);
            }
        });

        mnuFileLookFeel.add(mnuLookFeelAlloy);

        mnuLookFeelAcid.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelAcid.setMnemonic('A');
        mnuLookFeelAcid.setText("Acid");
        mnuLookFeelAcid.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuLookFeelAcidActionPerformed(evt);
            }
        });

        mnuFileLookFeel.add(mnuLookFeelAcid);

        mnuLookFeelGlass.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelGlass.setMnemonic('G');
        mnuLookFeelGlass.setText("Glass");
        mnuLookFeelGlass.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuLookFeelGlassActionPerformed(evt);
            }
        });

        mnuFileLookFeel.add(mnuLookFeelGlass);

        mnuLookFeelBedouin.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelBedouin.setMnemonic('B');
        mnuLookFeelBedouin.setText("Bedouin");
        mnuLookFeelBedouin.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuLookFeelBedouinActionPerformed(evt);
            }
        });

        mnuFileLookFeel.add(mnuLookFeelBedouin);

        mnuLookFeelSetBkGround.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuLookFeelSetBkGround.setMnemonic('S');
        mnuLookFeelSetBkGround.setText("Set Background");
        mnuLookFeelSetBkGround.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuLookFeelSetBkGroundActionPerformed(evt);
            }
        });

        mnuFileLookFeel.add(mnuLookFeelSetBkGround);

        mnuFile.add(mnuFileLookFeel);

        mnuFile.add(jSeparator10);

        mnuFileExit.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuFileExit.setMnemonic('X');
        mnuFileExit.setText("Exit");
        mnuFileExit.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuFileExitActionPerformed(evt);
            }
        });

        mnuFile.add(mnuFileExit);

        mbrOptions.add(mnuFile);

        // Gets no items here; the constructor passes it to HelperSwing.setMenuOpenFrames.
        mnuWindow.setText("Window");
        mnuWindow.setFont(new Font("Dialog", Font.PLAIN, 11));
        mbrOptions.add(mnuWindow);

        mnuHelp.setText("Help");
        mnuHelp.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuHelpAbout.setFont(new Font("Dialog", Font.PLAIN, 11));
        mnuHelpAbout.setText("About");
        mnuHelpAbout.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                mnuHelpAboutActionPerformed(evt);
            }
        });

        mnuHelp.add(mnuHelpAbout);

        mbrOptions.add(mnuHelp);

        setJMenuBar(mbrOptions);

        pack();
    }//GEN-END:initComponents

    /**
     * AWT fires windowOpened only the first time the frame is shown, so this opens one issue list
     * at startup, the same as a click on List.
     */
    private final void formWindowOpened(WindowEvent evt)//GEN-FIRST:WindowOpened
    {
    	IFrameIssueEnquiry.newIFrame().showMe(true);
    }//GEN-LAST:WindowOpened

    private final void mnuHelpAboutActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuHelpAboutActionPerformed
    {
    	dlgAboutJPoint about = new dlgAboutJPoint();
    	about.showMe(true);
    }//GEN-LAST:event_mnuHelpAboutActionPerformed

    private final void mnuFileExitActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuFileExitActionPerformed
    {
    	System.exit(0);
    }//GEN-LAST:event_mnuFileExitActionPerformed

    /**
     * Each click asks IFrameIssueEnquiry.newIFrame() for a frame and shows it; no filter is passed
     * from the menu.
     */
    private final void mnuListActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuListActionPerformed
    {
    	IFrameIssueEnquiry.newIFrame().showMe(true);
    }//GEN-LAST:event_mnuListActionPerformed

    private final void mnuLookFeelSetBkGroundActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuLookFeelSetBkGroundActionPerformed
    {
        // The chooser starts in a fixed images folder; Cancel or closing the dialog returns
        // something other than APPROVE_OPTION and leaves the wallpaper unchanged.
        JFileChooser fc = new JFileChooser();
        
        fc.setCurrentDirectory(new File("C:\\dcs-java\\images"));

        if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            setWallpaper(fc.getSelectedFile().getPath());
    }//GEN-LAST:event_mnuLookFeelSetBkGroundActionPerformed

    private final void mnuLookFeelBedouinActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuLookFeelBedouinActionPerformed
    {
		// Each theme handler builds a new theme object and passes it to the look and feel that
		// main stored; the four handlers differ only in the theme class.
		AlloyTheme theme = new BedouinTheme();
		alloyLnF.setTheme(theme,true);    	
    }//GEN-LAST:event_mnuLookFeelBedouinActionPerformed

    private final void mnuLookFeelGlassActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuLookFeelGlassActionPerformed
    {
		AlloyTheme theme = new GlassTheme();
		alloyLnF.setTheme(theme,true);
    }//GEN-LAST:event_mnuLookFeelGlassActionPerformed

    private final void mnuLookFeelAcidActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuLookFeelAcidActionPerformed
    {
    	AlloyTheme theme = new AcidTheme();
    	alloyLnF.setTheme(theme,true);	     	
    }//GEN-LAST:event_mnuLookFeelAcidActionPerformed

    private final void mnuLookFeelAlloyActionPerformed(ActionEvent evt)//GEN-FIRST:event_mnuLookFeelAlloyActionPerformed
    {
		AlloyTheme theme = new DefaultAlloyTheme();
		alloyLnF.setTheme(theme,true);
    }//GEN-LAST:event_mnuLookFeelAlloyActionPerformed

    /**
     * Closing the main window ends the whole process, including any frames still open on the
     * desktop.
     */
    private final void exitForm(WindowEvent evt)//GEN-FIRST:event_exitForm
    {
        System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
    * @param args the command line arguments
    */
    public static void main(String args[])
    {
        // setupAlloy runs before any frame is built, and its result is kept so the theme menu can
        // change it later.
        alloyLnF = DcsFormMain.setupAlloy();
    
		String mode = "BUGTRACKER";
		// Only the first argument is read: with no arguments the mode is BUGTRACKER, and with "X
		// Y" it is X.
		if (args.length != 0)  mode = args[0];
        new frmBugTrackerMain(mode).show();
    }

	private final void initLogger()
	{
		// java.util.logging returns the same Logger for the same name, so this instance is shared
		// with any other code logging under JData.
		logger = Logger.getLogger("JData");
	}


	/**
	 * The override file name is set before setupPage receives the mode and log path, and login
	 * comes next; the TestMode check reads Configuration only after all of these have run.
	 */
	public frmBugTrackerMain(String mode)
    {
		initLogger();
		initComponents();
        setOverrideConfigFileName("BugTracker.ini");
		setupPage(mode, LOGFILE);
		handleLogin();

		
		// Calling equals on the literal means a missing TestMode value gives false rather than an
		// exception: null, NO or lower-case yes all push NewWCEQ(200) onto the system event queue,
		// and only exactly YES skips it.
		if (!("YES").equals(Configuration.get("TestMode")) )
		{
			Toolkit.getDefaultToolkit().getSystemEventQueue().push(new NewWCEQ(200));			
		}
		
		// Reached only after a successful login, since handleLogin exits otherwise.
		HelperSwing.setDesktop(desktop);
		HelperSwing.setMenuOpenFrames(mnuWindow);

		setVersion(VERSION);
		setReleaseDate(RELEASE);
		logVersionDetails(VERSION, RELEASE);
		
		setExtendedState(Frame.MAXIMIZED_BOTH);
		// Class.getResource treats the leading slash as an absolute classpath name, so the icon is
		// found from the classpath root regardless of BugIssue's package.
		setIconImage(new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_green.png")).getImage());		
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JDesktopPane desktop;
    private JSeparator jSeparator1;
    private JSeparator jSeparator10;
    private JMenuBar mbrOptions;
    private JMenu mnuFile;
    private JMenuItem mnuFileExit;
    private JMenu mnuFileLookFeel;
    private JMenu mnuHelp;
    private JMenuItem mnuHelpAbout;
    private JMenuItem mnuList;
    private JMenuItem mnuLookFeelAcid;
    private JMenuItem mnuLookFeelAlloy;
    private JMenuItem mnuLookFeelBedouin;
    private JMenuItem mnuLookFeelGlass;
    private JMenuItem mnuLookFeelSetBkGround;
    private JMenu mnuWindow;
    // End of variables declaration//GEN-END:variables

}
