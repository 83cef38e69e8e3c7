package ie.galrirel.common;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table rows, each with the object it stands for (its shadow). A column takes the class of its
 * first value, so icon columns render as icons.
 */
public class DCSTableModel extends AbstractTableModel
{
	private final String[] heads;
	private final Vector rows = new Vector();
	private final Vector shadows = new Vector();

	public DCSTableModel(String[] heads)
	{
		this.heads = heads;
	}

	public void addRow(Object[] values, Object shadow)
	{
		rows.add(values);
		shadows.add(shadow);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public Object getShadowAt(int row)
	{
		return shadows.get(row);
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return heads.length;
	}

	public String getColumnName(int column)
	{
		return heads[column];
	}

	public Class getColumnClass(int column)
	{
		for (int r = 0; r < rows.size(); r++)
			if (getValueAt(r, column) != null)
				return getValueAt(r, column).getClass();
		return Object.class;
	}

	public Object getValueAt(int row, int column)
	{
		return ((Object[]) rows.get(row))[column];
	}

	public void setValueAt(Object value, int row, int column)
	{
		((Object[]) rows.get(row))[column] = value;
		fireTableCellUpdated(row, column);
	}
}
