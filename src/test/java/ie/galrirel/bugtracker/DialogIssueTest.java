/*
 * Drives the issue dialog through the enquiry frame's New and Edit buttons on the running program.
 * Before each test the program is started once, the data is reset and a fresh enquiry frame is
 * shown. The helpers click a frame button and wait for the dialog, or set a dialog text field on
 * the event thread. The tests cover the defaults of a new issue, the order of the OK checks, and
 * editing a stored issue, discarded on Cancel and saved on OK.
 */
package ie.galrirel.bugtracker;

import static ie.galrirel.bugtracker.TestProgram.*;
import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

public class DialogIssueTest
{
	private IFrameIssueEnquiry frame;

	@Before
	public void enquiry() throws Exception
	{
		start();
		resetData();
		frame = IFrameIssueEnquiry.newIFrame();
		edt(() -> frame.showMe(true));
	}

	private DialogIssue open(String button) throws Exception
	{
		// click queues the press with invokeLater, because the dialog is modal and a direct
		// doClick would not return until it closed; window then polls until the dialog shows.
		click((AbstractButton) field(frame, button));
		return (DialogIssue) window(DialogIssue.class);
	}

	private static void text(DialogIssue dlg, String name, String value) throws Exception
	{
		JTextComponent field = (JTextComponent) field(dlg, name);
		// Swing text must change on the event thread, and edt waits for it so the next step sees
		// the new text.
		edt(() -> field.setText(value));
	}

	@Test
	public void newIssueIsSavedAndListed() throws Exception
	{
		DialogIssue dlg = open("btnNew");
		assertEquals("New Issue", dlg.getTitle());
		// A new issue is raised by, and assigned to, the logged-in developer, starts as Logged,
		// and cannot yet be closed.
		assertEquals("Alice", ((JTextComponent) field(dlg, "txtRaisedBy")).getText());
		assertEquals("Alice", ((ComboDeveloper) field(dlg, "comboAssigned")).getDeveloper().getName());
		assertEquals("Logged", ((ComboStatus) field(dlg, "comboStatus")).getStatus().getDescription());
		assertFalse(((AbstractButton) field(dlg, "chkClosed")).isEnabled());
		assertSame(BugIssue.IMAGE_LOGGED, new BugIssue().getIcon());
		ComboProject project = (ComboProject) field(dlg, "comboProject");
		edt(() -> project.setProject(2));
		text(dlg, "ftxtShortDesc", "crash on save");
		text(dlg, "txtProblem", "it crashes");
		click((AbstractButton) field(dlg, "btnOK"));
		waitClosed(dlg);
		JTable table = (JTable) field(frame, "tblResults");
		assertEquals(1, table.getRowCount());
		// Column 4 shows the short description upper-cased and column 3 the name of project 2.
		assertEquals("CRASH ON SAVE", table.getValueAt(0, 4));
		assertEquals("Website", table.getValueAt(0, 3));
		BugIssue saved = BugIssue.findbyPK((Integer) table.getValueAt(0, 1));
		assertEquals("it crashes", saved.getProblem());
		// Logged-by stores the logged-in developer's key, 1.
		assertEquals(1, saved.getLoggedBy());

		// Cancel on a second new dialog inserts nothing, so the count stays at one.
		dlg = open("btnNew");
		click((AbstractButton) field(dlg, "btnCancel"));
		waitClosed(dlg);
		assertEquals(1, countIssues());
	}

	@Test
	public void checksStopTheSaveInOrder() throws Exception
	{
		DialogIssue dlg = open("btnNew");
		AbstractButton ok = (AbstractButton) field(dlg, "btnOK");
		// With nothing chosen, the first failing check is the project. Each later step fixes one
		// field and empties the next, so the messages show the check order: project, status, short
		// description, assignee.
		click(ok);
		assertEquals("You must select a project", message());
		edt(() -> { ((ComboProject) field(dlg, "comboProject")).setProject(1); ((ComboStatus) field(dlg, "comboStatus")).setSelectedIndex(-1); });
		click(ok);
		assertEquals("You must select a status", message());
		edt(() -> ((ComboStatus) field(dlg, "comboStatus")).setStatus(2));
		// Spaces alone count as an empty short description.
		text(dlg, "ftxtShortDesc", "  ");
		click(ok);
		assertEquals("You must enter a short descriptiom", message());
		text(dlg, "ftxtShortDesc", "x");
		edt(() -> ((ComboDeveloper) field(dlg, "comboAssigned")).setSelectedIndex(-1));
		click(ok);
		assertEquals("You must assign this issue", message());
		// A failed check keeps the dialog open and saves nothing.
		assertTrue(dlg.isShowing());
		click((AbstractButton) field(dlg, "btnCancel"));
		waitClosed(dlg);
		assertEquals(0, countIssues());
	}

	@Test
	public void editShowsTheStoredIssueAndSavesOrCancelsChanges() throws Exception
	{
		// Issue 7 is inserted straight into the table: open, status 3, project 2, assigned to
		// developer 2.
		sql("insert into issue (nsuk, logged_by, short_desc, problem, resolution, closed, project, when_logged, issue_status, assigned_to)"
				+ " values (7, 2, 'OLD', 'the problem', 'the fix', 0, 2, '2026-01-10 10:00:00', 3, 2)");
		// Index 0 of the Assigned filter is All, so an Open run lists issue 7 as the only row.
		edt(() -> {
			((ComboDeveloper) field(frame, "comboAssigned")).setSelectedIndex(0);
			((AbstractButton) field(frame, "radioOpen")).setSelected(true);
			((AbstractButton) field(frame, "butRun")).doClick();
		});
		JTable table = (JTable) field(frame, "tblResults");
		click((AbstractButton) field(frame, "btnEdit"));
		// Edit with no row selected opens nothing; the pause gives a dialog time to appear if one
		// would.
		Thread.sleep(300);
		assertNoneShowing(DialogIssue.class);

		edt(() -> table.setRowSelectionInterval(0, 0));
		DialogIssue dlg = open("btnEdit");
		assertEquals("Issue - 7", dlg.getTitle());
		assertEquals("Bob", ((JTextComponent) field(dlg, "txtRaisedBy")).getText());
		assertEquals("Sat 10/01/2026", ((JTextComponent) field(dlg, "txtDateRaised")).getText());
		assertEquals("OLD", ((JTextComponent) field(dlg, "ftxtShortDesc")).getText());
		assertEquals("Website", ((ComboProject) field(dlg, "comboProject")).getProject().getProjectName());
		assertEquals("Bob", ((ComboDeveloper) field(dlg, "comboAssigned")).getDeveloper().getName());
		assertEquals("Fixed", ((ComboStatus) field(dlg, "comboStatus")).getStatus().getDescription());
		assertEquals("the problem", ((JTextComponent) field(dlg, "txtProblem")).getText());
		assertEquals("the fix", ((JTextComponent) field(dlg, "txtResolution")).getText());
		text(dlg, "ftxtShortDesc", "changed");
		// Cancel must leave both the listed row and the stored issue unchanged.
		click((AbstractButton) field(dlg, "btnCancel"));
		waitClosed(dlg);
		assertEquals("OLD", table.getValueAt(0, 4));
		assertEquals("OLD", BugIssue.findbyPK(7).getShortDesc());

		edt(() -> table.setRowSelectionInterval(0, 0));
		dlg = open("btnEdit");
		assertEquals("OLD", ((JTextComponent) field(dlg, "ftxtShortDesc")).getText());
		text(dlg, "ftxtShortDesc", "new text");
		AbstractButton closed = (AbstractButton) field(dlg, "chkClosed");
		edt(() -> closed.setSelected(true));
		click((AbstractButton) field(dlg, "btnOK"));
		waitClosed(dlg);
		// Once closed, the issue drops out of the list because the frame's filter is Open.
		assertEquals(0, table.getRowCount());
		assertTrue(BugIssue.findbyPK(7).isClosed());
		assertEquals("NEW TEXT", BugIssue.findbyPK(7).getShortDesc());
	}
}
