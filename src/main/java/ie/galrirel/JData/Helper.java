package ie.galrirel.JData;

import ie.galrirel.common.DCSComboBoxModel;
import ie.galrirel.common.DCSTableModel;

import java.awt.Component;
import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Shared helpers: message boxes, models built from lists of BusinessObjects, SQL text.
 */
public class Helper
{
	/** The date form of SQL literals. */
	public static final SimpleDateFormat DB_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat UK_FORMATWITHDAY = new SimpleDateFormat("EEE dd/MM/yyyy");

	private static Frame masterFrame = null;

	public static void setMasterFrame(Frame frame)
	{
		masterFrame = frame;
	}

	/**
	 * The program's main frame, which owns its dialogs.
	 */
	public static Frame getMasterFrame()
	{
		return masterFrame;
	}

	public static boolean isNumeric(String value)
	{
		try
		{
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static void msgBoxI(Component parent, String message, String title)
	{
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void errorMessage(Component parent, Exception e, String title)
	{
		JOptionPane.showMessageDialog(parent, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}

	public static void errorMessageLogged(Component parent, Exception e, String message)
	{
		Logger.getLogger("JData").log(Level.SEVERE, message, e);
		JOptionPane.showMessageDialog(parent, message + "\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * One item a BusinessObject: the column's value shown, the object as its shadow.
	 */
	public static DCSComboBoxModel buildCBM(List list, String column)
	{
		DCSComboBoxModel cbm = new DCSComboBoxModel();
		for (int i = 0; i < list.size(); i++)
		{
			BusinessObject bo = (BusinessObject) list.get(i);
			cbm.insertElementAt(bo.getRow().getColumnValue(column), bo, i);
		}
		return cbm;
	}

	/**
	 * One row a BusinessObject, which is the row's shadow. A column spec "<M>name" calls that
	 * method on the object; any other spec reads that column of its row.
	 */
	public static DCSTableModel buildTM(List list, String[] methods, String[] heads, EntityTable table)
	{
		DCSTableModel model = new DCSTableModel(heads);
		for (int r = 0; r < list.size(); r++)
		{
			BusinessObject bo = (BusinessObject) list.get(r);
			Object[] values = new Object[methods.length];
			for (int c = 0; c < methods.length; c++)
			{
				try
				{
					values[c] = methods[c].startsWith("<M>")
							? bo.getClass().getMethod(methods[c].substring(3), new Class[0]).invoke(bo, new Object[0])
							: bo.getRow().getColumnValue(methods[c]);
				}
				catch (Exception e)
				{
					throw new JDataRuntimeException("Cannot read " + methods[c] + " of " + table.getTableName(), e);
				}
			}
			model.addRow(values, bo);
		}
		return model;
	}

	public static void sepAppend(StringBuffer buf, String sep, String item)
	{
		if (buf.length() > 0)
			buf.append(sep);
		buf.append(item);
	}

	/**
	 * The statement closes with the result set.
	 */
	public static ResultSet executeQuery(String sql) throws SQLException
	{
		Statement st = DBConnection.getConnection().createStatement();
		st.closeOnCompletion();
		return st.executeQuery(sql);
	}

	/**
	 * Sets column widths from a spec such as "0=10,1=60".
	 */
	public static void fixTable(JTable table, String widths)
	{
		StringTokenizer st = new StringTokenizer(widths, ",");
		while (st.hasMoreTokens())
		{
			String spec = st.nextToken();
			int eq = spec.indexOf('=');
			table.getColumnModel().getColumn(Integer.parseInt(spec.substring(0, eq)))
					.setPreferredWidth(Integer.parseInt(spec.substring(eq + 1)));
		}
	}
}
