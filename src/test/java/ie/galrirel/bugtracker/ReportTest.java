/*
 * Checks that the enquiry's report holds the listed rows and the filters, in the order shown. The
 * text helper renders a report to a plain-text file and reads it back, so the assertions can match
 * the layout with regular expressions.
 */
package ie.galrirel.bugtracker;

import static ie.galrirel.bugtracker.TestProgram.*;
import static org.junit.Assert.*;

import ie.galrirel.beans.Reportable;
import ie.galrirel.common.DCSReportJfree8;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jfree.report.modules.output.pageable.plaintext.PlainTextReportUtil;
import org.jfree.report.modules.output.pageable.pdf.PDFReportUtil;
import org.junit.Test;

public class ReportTest
{
	private static String text(DCSReportJfree8 report) throws Exception
	{
		File out = new File("target/report.txt");
		PlainTextReportUtil.createTextFile(report.createReport(), out.getPath());
		return new String(Files.readAllBytes(out.toPath()));
	}

	@Test
	public void reportOfTheListHoldsItsRowsAndFilters() throws Exception
	{
		start();
		resetData();
		// Two open issues, both assigned to developer 1, in different projects and with different
		// statuses.
		sql("insert into issue (nsuk, logged_by, short_desc, problem, closed, project, when_logged, issue_status, assigned_to) values"
				+ " (21, 1, 'FIRST', 'first problem', 0, 1, '2026-01-10 10:00:00', 1, 1),"
				+ " (22, 1, 'SECOND', 'second problem', 0, 2, '2026-01-11 10:00:00', 2, 1)");
		IFrameIssueEnquiry frame = IFrameIssueEnquiry.newIFrame();
		edt(() -> frame.showMe(true));
		AbstractButton reportButton = (AbstractButton) find((java.awt.Container) field(frame, "reporter"), AbstractButton.class);
		// Assigned index 1 picks developer 1; project and status stay at All and only open issues
		// are listed.
		edt(() -> {
			((JComboBox) field(frame, "comboProject")).setSelectedIndex(0);
			((JComboBox) field(frame, "comboStatus")).setSelectedIndex(0);
			((JComboBox) field(frame, "comboAssigned")).setSelectedIndex(1);
			((AbstractButton) field(frame, "radioOpen")).setSelected(true);
			((AbstractButton) field(frame, "butRun")).doClick();
		});
		// The report button is enabled once the run has listed rows.
		assertTrue(reportButton.isEnabled());
		Reportable source = (Reportable) field(frame, "reportable");
		DCSReportJfree8 report = source.getReport();
		assertEquals("Bug Tracker Issues", report.getReportName());
		String text = text(report);
		assertTrue(text, text.contains("Bug Tracker Issues"));
		// Filters left at All print as N/A, and the assignee filter prints the developer's name.
		assertTrue(text, text.matches("(?s).*Project: +N/A.*Status: +N/A.*Assigned \\S* *Alice.*"));
		assertTrue(text, text.matches("(?s).*21 +10/01/\\S* +Payroll +FIRST +Alice +Logged.*first problem.*22 +11/01/\\S* +Website +SECOND.*second problem.*"));
		// The same report also renders to a PDF file.
		assertTrue(PDFReportUtil.createPDF(report.createReport(), "target/report.pdf"));

		JTable table = (JTable) field(frame, "tblResults");
		assertEquals("FIRST", table.getValueAt(0, 4));
		// Building the report a second time gives identical text.
		assertEquals(text, text(source.getReport()));

		// in the order shown
		ie.galrirel.common.TableSorter sorter = (ie.galrirel.common.TableSorter) table.getModel();
		// Sorting Issue No twice gives descending order, and the report follows it, listing 22
		// before 21.
		edt(() -> { sorter.sortByColumn(1); sorter.sortByColumn(1); });
		assertTrue(text(source.getReport()).matches("(?s).*22 +11/01/\\S* +Website +SECOND.*second problem.*21 .*first problem.*"));
	}
}
