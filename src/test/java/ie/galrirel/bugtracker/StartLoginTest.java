/*
 * Covers start-up: the main window after login, the login dialog's checks and its memory of the
 * last developer, and the enquiry process's own main opening a new test connection.
 */
package ie.galrirel.bugtracker;

import static ie.galrirel.bugtracker.TestProgram.*;
import static org.junit.Assert.*;

import ie.galrirel.JData.DBConnection;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Test;

public class StartLoginTest
{
	@Test
	public void startOpensTheMainWindowWithTheEnquiryAfterLogin() throws Exception
	{
		frmBugTrackerMain main = start();
		assertEquals("Alice", BugDeveloper.getLoggedIn().getName());
		// maximised where a window manager can do it
		if (java.awt.Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH))
			assertEquals(Frame.MAXIMIZED_BOTH, main.getExtendedState() & Frame.MAXIMIZED_BOTH);
		assertNotNull(main.getIconImage());
		assertNotNull(firstEnquiry);
		// start deletes this log before launching, so the line found here was written by this
		// start.
		String log = new String(Files.readAllBytes(new File("C:\\DCS-JAVA\\logs\\BugTracker.log").toPath()));
		assertTrue(log.contains("version 1.08 released 19/05/2005"));
	}

	@Test
	public void loginChecksItsFieldsAndRemembersTheLastDeveloper() throws Exception
	{
		start();
		final DlgLogin[] login = new DlgLogin[1];
		edt(() -> login[0] = new DlgLogin());
		ComboDeveloper combo = (ComboDeveloper) field(login[0], "comboDeveloper");
		JTextField email = (JTextField) field(login[0], "txtEmail");
		// Alice was picked at the start, so she and her email come back
		assertEquals("Alice", combo.getDeveloper().getName());
		assertEquals("alice@example.com", email.getText());
		// Both seeded developers are listed in the combo.
		assertEquals(2, combo.getItemCount());

		edt(() -> login[0].setVisible(false));
		// setVisible on a modal dialog blocks, so it runs on another thread while window waits for
		// the dialog to show.
		new Thread(() -> login[0].setVisible(true)).start();
		window(DlgLogin.class);
		// A missing developer is reported before the email; an email of spaces alone is rejected
		// next.
		edt(() -> combo.setSelectedIndex(-1));
		click((javax.swing.AbstractButton) field(login[0], "btnOK"));
		assertEquals("Please select Developer Name!", message());
		edt(() -> { combo.setDeveloper(2); email.setText("   "); });
		click((javax.swing.AbstractButton) field(login[0], "btnOK"));
		assertEquals("Please enter Email Address!", message());
		assertTrue(login[0].isShowing());
		click((javax.swing.AbstractButton) field(login[0], "btnCancel"));
		waitClosed(login[0]);
		// Cancel closes the dialog with ok returning false.
		assertFalse(login[0].ok());
	}

	@Test
	public void processListEnquiryTestEntryOpensTheRochesConnection() throws Exception
	{
		java.sql.Connection before = DBConnection.getConnection();
		ProcessListEnquiry.main(new String[0]);
		// The process's main replaces the current connection with a new one to the test catalogue;
		// resetData reconnects afterwards for later tests.
		assertNotSame(before, DBConnection.getConnection());
		assertEquals("bugtracker_test", DBConnection.getConnection().getCatalog());
		TestProgram.resetData();
	}
}
