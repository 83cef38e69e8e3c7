/*
 * Tests the issue enquiry frame and its query process against four seeded issues that differ in
 * project, status, assignee, closed flag and date. Issue 4 has no project or assignee and status
 * 9. The run helper sets every filter in one event-thread task, presses Run and returns the listed
 * Issue Nos sorted, so each filter case compares as a list. Other tests cover single-frame reuse,
 * header sorting that Edit must follow, placeholders for missing names, the query process used
 * directly, and the sorter's row mapping.
 */
package ie.galrirel.bugtracker;

import static ie.galrirel.bugtracker.TestProgram.*;
import static org.junit.Assert.*;

import ie.galrirel.beans.beanDatePicker;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.TableSorter;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Test;

public class IssueEnquiryTest
{
	private IFrameIssueEnquiry frame;

	@Before
	public void issues() throws Exception
	{
		start();
		resetData();
		// Issue 2 is logged just before midnight and issue 3 on the next day, so the date filters
		// test both ends of a day.
		sql("insert into issue (nsuk, logged_by, short_desc, problem, closed, project, when_logged, issue_status, assigned_to) values"
				+ " (1, 1, 'A1', 'p1', 0, 1, '2026-01-10 00:00:00', 1, 1),"
				+ " (2, 1, 'B2', 'p2', 0, 2, '2026-01-10 23:59:30', 2, 2),"
				+ " (3, 2, 'C3', 'p3', 1, 1, '2026-01-11 12:00:00', 4, 1),"
				+ " (4, 2, 'D4', 'p4', 0, null, '2026-01-09 08:00:00', 9, null)");
		frame = IFrameIssueEnquiry.newIFrame();
		edt(() -> frame.showMe(true));
	}

	/** Sets the filters (combo indexes, 0 is All) and runs; returns the Issue Nos listed, sorted. */
	private List run(int project, int status, int assigned, String closed, String from, String to) throws Exception
	{
		// Every filter is set before Run in the same task, so the query never sees a half-set
		// form.
		edt(() -> {
			((JComboBox) field(frame, "comboProject")).setSelectedIndex(project);
			((JComboBox) field(frame, "comboStatus")).setSelectedIndex(status);
			((JComboBox) field(frame, "comboAssigned")).setSelectedIndex(assigned);
			((AbstractButton) field(frame, closed)).setSelected(true);
			((beanDatePicker) field(frame, "beanDateFrom")).setText(from);
			((beanDatePicker) field(frame, "beanDateTo")).setText(to);
			((AbstractButton) field(frame, "butRun")).doClick();
		});
		JTable table = (JTable) field(frame, "tblResults");
		List nos = new ArrayList();
		for (int r = 0; r < table.getRowCount(); r++)
			nos.add(table.getValueAt(r, 1));
		// Sorting in natural order makes the result independent of the table's display order.
		nos.sort(null);
		return nos;
	}

	@Test
	public void listOpensOneFrameThatCloseEnds() throws Exception
	{
		// start returns the same main frame on every call; item 0 of its File menu opens the
		// enquiry.
		JMenu bugs = (JMenu) field(start(), "mnuFile");
		edt(() -> bugs.getItem(0).doClick());
		// newIFrame returns the frame that is already open, not a second one.
		assertSame(frame, IFrameIssueEnquiry.newIFrame());
		click((AbstractButton) field(frame, "btnClose"));
		waitClosed(frame);
		// Closing removes the frame from the reuse lookup, so the next menu click builds a new
		// one.
		assertNull(IFrameIssueEnquiry.reuseFrame(frame.getStringKey()));
		edt(() -> bugs.getItem(0).doClick());
		IFrameIssueEnquiry reopened = IFrameIssueEnquiry.newIFrame();
		assertNotSame(frame, reopened);
		assertTrue(reopened.isShowing());
		// a new frame's Assigned To filter starts at the logged-in developer
		assertEquals("Alice", ((ComboDeveloper) field(reopened, "comboAssigned")).getDeveloper().getName());
	}

	@Test
	public void eachFilterNarrowsTheList() throws Exception
	{
		assertEquals("All", ((JComboBox) field(frame, "comboStatus")).getItemAt(0));
		// All four issues are listed when every combo is at index 0 and All is selected.
		assertEquals(Arrays.asList(1, 2, 3, 4), run(0, 0, 0, "radioAll", "", ""));
		assertEquals(Arrays.asList(1, 3), run(1, 0, 0, "radioAll", "", ""));
		assertEquals(Arrays.asList(2), run(0, 2, 0, "radioAll", "", ""));
		assertEquals(Arrays.asList(2), run(0, 0, 2, "radioAll", "", ""));
		assertEquals(Arrays.asList(1, 2, 4), run(0, 0, 0, "radioOpen", "", ""));
		assertEquals(Arrays.asList(3), run(0, 0, 0, "radioClosed", "", ""));
		// From and To on the same day keep issues 1 and 2, including the one near midnight. From
		// alone also keeps issue 3 from the next day, and both drop issue 4 from the day before.
		assertEquals(Arrays.asList(1, 2), run(0, 0, 0, "radioAll", "10/01/2026", "10/01/2026"));
		assertEquals(Arrays.asList(1, 2, 3), run(0, 0, 0, "radioAll", "10/01/2026", ""));
		// with All at index 0, the filters select by id too
		ComboProject project = (ComboProject) field(frame, "comboProject");
		ComboStatus status = (ComboStatus) field(frame, "comboStatus");
		ComboDeveloper assigned = (ComboDeveloper) field(frame, "comboAssigned");
		// setProject, setStatus and setDeveloper choose by id, not by list index, even though All
		// sits at index 0.
		edt(() -> { project.setProject(2); status.setStatus(2); assigned.setDeveloper(2); });
		assertEquals("Website", project.getProject().getProjectName());
		assertEquals("Assigned", status.getStatus().getDescription());
		assertEquals("Bob", assigned.getDeveloper().getName());
	}

	@Test
	public void headingClickSortsAndEditOpensTheRowAsShown() throws Exception
	{
		run(0, 0, 0, "radioAll", "", "");
		JTable table = (JTable) field(frame, "tblResults");
		JTableHeader header = table.getTableHeader();
		// Column 1 is Issue No; the click lands 5 pixels inside its header.
		int x = header.getHeaderRect(1).x + 5;
		// The first click sorts ascending and the second reverses it, so the rows run from 4 down
		// to 1.
		for (int i = 0; i < 2; i++)
			edt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1)));
		assertEquals(4, table.getValueAt(0, 1));
		assertEquals(1, table.getValueAt(3, 1));
		// Row 0 as shown is issue 4, and the dialog title proves Edit maps the view row to the
		// right model row.
		edt(() -> table.setRowSelectionInterval(0, 0));
		click((AbstractButton) field(frame, "btnEdit"));
		DialogIssue dlg = (DialogIssue) window(DialogIssue.class);
		assertEquals("Issue - 4", dlg.getTitle());
		click((AbstractButton) field(dlg, "btnCancel"));
		waitClosed(dlg);
	}

	@Test
	public void missingNamesListAsUnknown() throws Exception
	{
		run(0, 0, 0, "radioAll", "", "");
		JTable table = (JTable) field(frame, "tblResults");
		for (int r = 0; r < table.getRowCount(); r++)
			if (table.getValueAt(r, 1).equals(4))
			{
				// Issue 4 has no project, no assignee and an unmatched status 9, so columns 3, 5
				// and 6 show the placeholder and column 0 holds no value.
				assertNull(table.getValueAt(r, 0));
				assertEquals("<UNKNOWN>", table.getValueAt(r, 3));
				assertEquals("<UNKNOWN>", table.getValueAt(r, 5));
				assertEquals("<UNKNOWN>", table.getValueAt(r, 6));
				return;
			}
		fail("issue 4 not listed");
	}

	@Test
	public void enquiryWithoutConditionsQueriesNothingAndConditionsAddUp() throws Exception
	{
		// With no conditions set, run returns an empty eight-column model instead of listing every
		// issue.
		ProcessListEnquiry p = new ProcessListEnquiry();
		DCSTableModel none = p.run();
		assertEquals(0, none.getRowCount());
		assertEquals(8, none.getColumnCount());
		assertEquals("Issue No", none.getColumnName(1));
		p.setProject(BugProject.findbyPK(1));
		assertEquals(2, p.run().getRowCount());
		// Adding closed to project 1 leaves only issue 3 of that project's two issues.
		p.setClosed(true);
		assertEquals(3, ((BugIssue) p.run().getShadowAt(0)).getNsuk());
		// Setting closed to false then returns no rows at all, not the project's open issue.
		p.setClosed(false);
		assertEquals(0, p.run().getRowCount());
	}

	@Test
	public void sorterMapsRowsAsShownToTheModel()
	{
		// Each row carries a shadow value, here a letter, that the sorter must return for the row
		// as shown.
		DCSTableModel model = new DCSTableModel(new String[] {"n"});
		model.addRow(new Object[] {2}, "b");
		model.addRow(new Object[] {null}, "none");
		model.addRow(new Object[] {1}, "a");
		TableSorter sorter = new TableSorter(model);
		// Ascending puts the null row first, then 1 and 2.
		sorter.sortByColumn(0);
		assertEquals(Arrays.asList("none", "a", "b"), Arrays.asList(sorter.getShadowValueAt(0, 0), sorter.getShadowValueAt(1, 0), sorter.getShadowValueAt(2, 0)));
		// Sorting the same column again reverses the order.
		sorter.sortByColumn(0);
		assertEquals("b", sorter.getShadowValueAt(0, 0));
		// Row 0 as shown is now model row 0 (value 2, shadow b), so the write lands in model row
		// 0.
		sorter.setValueAt(5, 0, 0);
		assertEquals(5, model.getValueAt(0, 0));
	}
}
