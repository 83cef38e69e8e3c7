/*
 * Checks row persistence through the issue and project records. Saving inserts, updates or deletes
 * according to the row's state, and revert restores the values from the last load or save. Key
 * lookup returns the row or null, and equality depends on table and key. Each test starts from
 * reset data with projects 1 and 2 and no issues.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.bugtracker.BugIssue;
import ie.galrirel.bugtracker.BugProject;
import ie.galrirel.bugtracker.TestProgram;

import org.junit.Before;
import org.junit.Test;

public class JDataRowTest
{
	@Before
	public void data() throws Exception
	{
		TestProgram.resetData();
	}

	@Test
	public void saveInsertsUpdatesAndDeletes() throws Exception
	{
		// A row built from the table's entity type is not persistent until save inserts it and
		// assigns a key above zero.
		BugIssue issue = new BugIssue(new JDataRow(BugIssue.getET()));
		issue.setShortDesc("NEW");
		issue.setClosed(true);
		issue.save();
		assertTrue(issue.isPersistent());
		assertTrue(issue.getNsuk() > 0);
		BugIssue stored = BugIssue.findbyPK(issue.getNsuk());
		assertEquals("NEW", stored.getShortDesc());
		assertTrue(stored.isClosed());
		// The project was never set, so the stored column is null; the int getter reports 0 and
		// isnullProject tells the two cases apart.
		assertEquals(0, stored.getProject());
		assertTrue(stored.isnullProject());

		stored.setShortDesc("CHANGED");
		stored.save();
		assertEquals("CHANGED", BugIssue.findbyPK(issue.getNsuk()).getShortDesc());
		assertEquals(1, TestProgram.countIssues());

		// Marking the row deleted and then saving removes it from the table and leaves the object
		// non-persistent.
		stored.setDeleted();
		stored.save();
		assertNull(BugIssue.findbyPK(issue.getNsuk()));
		assertFalse(stored.isPersistent());
	}

	@Test
	public void revertGoesBackToTheLastLoadOrSave() throws Exception
	{
		BugProject project = BugProject.findbyPK(1);
		project.setProjectName("Other");
		project.revert();
		assertEquals("Payroll", project.getProjectName());
		project.setProjectName("Renamed");
		project.save();
		project.setProjectName("Again");
		project.revert();
		assertEquals("Renamed", project.getProjectName());
		// Puts the seeded name back, because cached tables hand out this same object to later
		// lookups of project 1.
		project.setProjectName("Payroll");
		project.save();
	}

	@Test
	public void lookupByKeyFindsTheRowOrNothing() throws Exception
	{
		assertEquals("Website", BugProject.findbyPK(2).getProjectName());
		assertNull(BugProject.findbyPK(99));
		// cached tables hand out the same object again
		assertSame(BugProject.findbyPK(2), BugProject.findbyPK(2));
		// No issue exists after reset, so lookup returns null instead of throwing.
		assertNull(BugIssue.findbyPK(1));
	}

	@Test
	public void rowsOfTheSameTableAndKeyAreEqual() throws Exception
	{
		BugProject cached = BugProject.findbyPK(1);
		// buildList loads a new object from the database, so it is a different instance from the
		// cached project 1.
		BugProject loaded = (BugProject) BugProject.getET().buildList(null, "project.SELECT_ALL").get(0);
		assertNotSame(cached, loaded);
		assertTrue(cached.equals(loaded));
		assertTrue(cached.getRow().equals(loaded));
		assertFalse(cached.equals(BugProject.findbyPK(2)));
		JDataRow fresh = new JDataRow(BugProject.getET());
		// Two new rows of one table with no key are not equal, so a matching table alone is not
		// enough.
		assertFalse(fresh.equals(new JDataRow(BugProject.getET())));
		JDataRow developerOne = new JDataRow(ie.galrirel.bugtracker.BugDeveloper.getET());
		developerOne.setInt("nsuk", 1);
		// Same key 1 but a different table, so not equal.
		assertFalse(cached.equals(developerOne));
	}
}
