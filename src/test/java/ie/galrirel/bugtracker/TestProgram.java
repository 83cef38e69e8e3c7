package ie.galrirel.bugtracker;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The tests' program: the test database with two developers and two projects, the program
 * started once through its main as mode TEST and logged in as Alice, and ways to work its
 * windows.
 */
public class TestProgram
{
	private static frmBugTrackerMain main = null;
	/** The enquiry frame that the login opened. */
	public static IFrameIssueEnquiry firstEnquiry = null;

	/** Empties the tables and adds developers 1 Alice, 2 Bob and projects 1 Payroll, 2 Website. */
	public static void resetData() throws Exception
	{
		Configuration.create("BugTracker.ini");
		DBConnection.newConnection("TEST");
		sql("delete from issue");
		sql("delete from developer");
		sql("delete from project");
		sql("insert into developer (nsuk, name) values (1, 'Alice'), (2, 'Bob')");
		sql("insert into project (nsuk, project_name) values (1, 'Payroll'), (2, 'Website')");
	}

	public static void sql(String sql) throws Exception
	{
		Statement st = DBConnection.getConnection().createStatement();
		st.execute(sql);
		st.close();
	}

	public static int countIssues() throws Exception
	{
		java.sql.ResultSet rs = DBConnection.getConnection().createStatement().executeQuery("select count(*) from issue");
		rs.next();
		return rs.getInt(1);
	}

	/** Starts the program and logs in as Alice, once for all tests. */
	public static synchronized frmBugTrackerMain start() throws Exception
	{
		if (main == null)
		{
			resetData();
			new File("c:/dcs-java").mkdirs();
			new File("C:\\DCS-JAVA\\logs\\BugTracker.log").delete();
			new Thread() {
				public void run() {
					frmBugTrackerMain.main(new String[] {"TEST"});
				}
			}.start();
			DlgLogin login = (DlgLogin) window(DlgLogin.class);
			ComboDeveloper combo = (ComboDeveloper) find(login, ComboDeveloper.class);
			edt(() -> combo.setDeveloper(1));
			((JTextField) find((Container) field(login, "panelUP"), JTextField.class)).setText("alice@example.com");
			click((AbstractButton) field(login, "btnOK"));
			main = (frmBugTrackerMain) Helper.getMasterFrame();
			for (int i = 0; i < 100 && firstEnquiry == null; i++)
			{
				Thread.sleep(100);
				firstEnquiry = (IFrameIssueEnquiry) IFrameIssueEnquiry.reuseFrame("ie.galrirel.bugtracker.IFrameIssueEnquiry");
			}
		}
		return main;
	}

	public interface Action
	{
		void run() throws Exception;
	}

	/** Runs on the event thread and waits for it. */
	public static void edt(Action action) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				action.run();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	public static void assertNoneShowing(Class type)
	{
		Window[] all = Window.getWindows();
		for (int w = 0; w < all.length; w++)
			if (type.isInstance(all[w]) && all[w].isShowing())
				throw new AssertionError(type.getName() + " showing");
	}

	/** Clicks later, as a click that opens a modal dialog returns only when it closes. */
	public static void click(final AbstractButton button)
	{
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	public static Window window(Class type) throws Exception
	{
		return window(type, null);
	}

	/** The showing window of that class, holding a component of the content class if given, waited for. */
	public static Window window(Class type, Class content) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			Window[] all = Window.getWindows();
			for (int w = 0; w < all.length; w++)
				if (type.isInstance(all[w]) && all[w].isShowing() && (content == null || find(all[w], content) != null))
					return all[w];
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " showing");
	}

	/** The message of the showing message box, which is then closed. */
	public static String message() throws Exception
	{
		Window box = window(javax.swing.JDialog.class, JOptionPane.class);
		String text = String.valueOf(((JOptionPane) find(box, JOptionPane.class)).getMessage());
		edt(() -> box.dispose());
		return text;
	}

	public static void waitClosed(Component window) throws Exception
	{
		for (int i = 0; i < 100 && window.isShowing(); i++)
			Thread.sleep(100);
		edt(() -> { });
	}

	public static Component find(Container parent, Class type)
	{
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]))
				return children[i];
			if (children[i] instanceof Container && find((Container) children[i], type) != null)
				return find((Container) children[i], type);
		}
		return null;
	}

	public static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
