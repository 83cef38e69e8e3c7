/*
 * Wraps a DCSTableModel in an index array that maps shown rows to model rows, so sorting reorders
 * only indices and leaves the model and its shadows in place. Reads, writes and shadow lookups all
 * go through that array. The array is sized once, from the model's row count at construction. A
 * header listener turns clicks into sortByColumn.
 */
package ie.galrirel.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows a DCSTableModel's rows in the order of a column, picked by a click on its heading; a
 * second click on the same heading reverses the order.
 */
public class TableSorter extends AbstractTableModel
{
	private final DCSTableModel model;
	/**
	 * order[i] is the model row shown at position i; it starts as 0, 1, 2 and so on.
	 */
	private Integer[] order;
	private int sortColumn = -1;
	private boolean ascending = true;

	public TableSorter(DCSTableModel model)
	{
		this.model = model;
		order = new Integer[model.getRowCount()];
		for (int i = 0; i < order.length; i++)
			order[i] = new Integer(i);
	}

	public int getRowCount()
	{
		return order.length;
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(order[row].intValue(), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, order[row].intValue(), column);
	}

	/**
	 * The object behind the row as shown.
	 */
	public Object getShadowValueAt(int row, int column)
	{
		// The column is not used; a shadow belongs to the whole row.
		return model.getShadowAt(order[row].intValue());
	}

	public void sortByColumn(final int column)
	{
		// A new column always starts ascending; clicking the same column again flips the order.
		ascending = column == sortColumn ? !ascending : true;
		sortColumn = column;
		Arrays.sort(order, new Comparator() {
			public int compare(Object a, Object b) {
				Object va = model.getValueAt(((Integer) a).intValue(), column);
				Object vb = model.getValueAt(((Integer) b).intValue(), column);
				int result;
				// Nulls sort first and two nulls tie: null against 5 gives 0 - 1 = -1.
				if (va == null || vb == null)
					result = (va == null ? 0 : 1) - (vb == null ? 0 : 1);
				else if (va instanceof Comparable && va.getClass() == vb.getClass())
					result = ((Comparable) va).compareTo(vb);
				else
					result = va.toString().compareTo(vb.toString());
				// The reversal applies to null ordering too, so nulls come last when descending.
				return ascending ? result : -result;
			}
		});
		fireTableDataChanged();
	}

	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Converted to the model's index because columns can be dragged; a click past the
				// last column gives -1.
				int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
				// Sorts only while this sorter is still the table's model.
				if (table.getModel() == TableSorter.this && column >= 0)
					sortByColumn(column);
			}
		});
	}
}
