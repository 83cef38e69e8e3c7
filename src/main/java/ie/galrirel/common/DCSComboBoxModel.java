/*
 * Keeps two parallel vectors, shown items and their shadows, inserted together so one index names
 * both. The selection is kept as an index into them.
 */
package ie.galrirel.common;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box items, each with the object it stands for (its shadow).
 */
public class DCSComboBoxModel extends AbstractListModel implements ComboBoxModel
{
	private final Vector items = new Vector();
	private final Vector shadows = new Vector();
	/**
	 * -1 means nothing is selected.
	 */
	private int selected = -1;

	public void insertElementAt(Object item, Object shadow, int index)
	{
		items.insertElementAt(item, index);
		shadows.insertElementAt(shadow, index);
		// Keeps the same item selected: with 2 selected, an insert at 1 moves the selection to 3.
		if (selected >= index)
			selected++;
		fireIntervalAdded(this, index, index);
	}

	public int getSize()
	{
		return items.size();
	}

	public Object getElementAt(int index)
	{
		return items.get(index);
	}

	public Object getShadowElementAt(int index)
	{
		return shadows.get(index);
	}

	/**
	 * Items are matched by identity first, so two items that read the same stay apart.
	 */
	public void setSelectedItem(Object item)
	{
		selected = -1;
		for (int i = 0; i < items.size() && selected < 0; i++)
			if (items.get(i) == item)
				selected = i;
		// Equals is tried only when no identical item exists; null or no match leaves -1.
		if (selected < 0 && item != null)
			selected = items.indexOf(item);
		fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem()
	{
		return selected < 0 ? null : items.get(selected);
	}

	public Object getSelectedShadow()
	{
		return selected < 0 ? null : shadows.get(selected);
	}

	public void setSelectedViaShadow(Object shadow)
	{
		// Compared with the given shadow's equals; a null shadow throws, and with no match the
		// selection stays unchanged.
		for (int i = 0; i < shadows.size(); i++)
			if (shadow.equals(shadows.get(i)))
			{
				setSelectedItem(items.get(i));
				return;
			}
	}
}
