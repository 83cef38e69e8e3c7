/*
 * Holds one row's values in a map keyed by column label, with flags that save reads to choose
 * between insert, update or delete. A snapshot taken at load and after each successful save lets
 * revert undo edits. Equality and hashing use the key columns, so two loads of the same record
 * compare equal.
 */
package ie.galrirel.JData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The column values of one row of an EntityTable, with its state: in creation, deleted, stored.
 * Null columns read as 0 or false.
 */
public class JDataRow
{
	private final EntityTable table;
	/**
	 * Column label to value; rows built by EntityTable hold every column their query returned.
	 */
	private HashMap values = new HashMap();
	/**
	 * A copy of values as of the last load or successful save, which revert restores.
	 */
	private HashMap snapshot = new HashMap();
	private boolean inCreation = false;
	private boolean deleted = false;
	private boolean persistent = false;

	public JDataRow(EntityTable table)
	{
		this.table = table;
	}

	public Object getColumnValue(String column)
	{
		return values.get(column);
	}

	public void setColumnValue(String column, Object value)
	{
		values.put(column, value);
	}

	public int getInt(String column)
	{
		Object v = values.get(column);
		// Any non-null value must be a Number, or the cast throws.
		return v == null ? 0 : ((Number) v).intValue();
	}

	public void setInt(String column, int value)
	{
		values.put(column, new Integer(value));
	}

	public void setInteger(String column, Integer value)
	{
		values.put(column, value);
	}

	public String getString(String column)
	{
		return (String) values.get(column);
	}

	public void setString(String column, String value)
	{
		values.put(column, value);
	}

	public boolean getBoolean(String column)
	{
		Object v = values.get(column);
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue();
		// Accepts a Boolean or a numeric flag, so true and 1 both read true, while 0 and null read
		// false.
		return v != null && ((Number) v).intValue() != 0;
	}

	public void setBoolean(String column, boolean value)
	{
		values.put(column, Boolean.valueOf(value));
	}

	public Date getDate(String column)
	{
		return (Date) values.get(column);
	}

	public void setDate(String column, Date value)
	{
		// Stored as a Timestamp so the time of day is kept; getDate still returns it, since
		// Timestamp extends Date.
		values.put(column, value == null ? null : new Timestamp(value.getTime()));
	}

	public boolean isInCreation()
	{
		return inCreation;
	}

	public void setInCreation(boolean value)
	{
		inCreation = value;
	}

	public void setDeleted()
	{
		deleted = true;
	}

	public void unDelete()
	{
		deleted = false;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	void setPersistent(boolean value)
	{
		persistent = value;
	}

	/**
	 * Keeps the values as they are now, for revert.
	 */
	public void snapShot()
	{
		// A new map, so later puts into values leave it unchanged, though both maps refer to the
		// same value objects.
		snapshot = new HashMap(values);
	}

	public void revert()
	{
		// Copies again, so edits after a revert leave the snapshot intact and revert can be
		// repeated.
		values = new HashMap(snapshot);
	}

	/**
	 * Inserts a new row and takes its generated key, updates a stored one, or deletes a deleted
	 * one.
	 */
	public void save() throws JDataUserException
	{
		// Only the first key column is used for the update's WHERE and for the generated key.
		String pk = table.getPkColumns()[0];
		try
		{
			// Deleted is tested first, so a deleted row is never inserted or updated; a deleted
			// row that was never stored just stays not persistent.
			if (deleted)
			{
				if (persistent)
					execute("delete from " + table.getTableName() + " where " + pk + " = ?", keyOf()).close();
				persistent = false;
			}
			else if (persistent)
			{
				// The key is left out of SET and bound last for WHERE: {id=7, name=A} gives
				// "update T set name = ? where id = ?" with [A, 7]. Names and params follow one
				// list, so they stay in step.
				List names = new Vector(values.keySet());
				names.remove(pk);
				StringBuffer set = new StringBuffer();
				List params = new Vector();
				for (int i = 0; i < names.size(); i++)
				{
					Helper.sepAppend(set, ", ", names.get(i) + " = ?");
					params.add(values.get(names.get(i)));
				}
				params.add(values.get(pk));
				execute("update " + table.getTableName() + " set " + set + " where " + pk + " = ?", params).close();
			}
			else
			{
				// Every held column is inserted, the key too if set: {name=A} gives "insert into T
				// (name) values (?)".
				List names = new Vector(values.keySet());
				StringBuffer cols = new StringBuffer();
				StringBuffer marks = new StringBuffer();
				List params = new Vector();
				for (int i = 0; i < names.size(); i++)
				{
					Helper.sepAppend(cols, ", ", (String) names.get(i));
					Helper.sepAppend(marks, ", ", "?");
					params.add(values.get(names.get(i)));
				}
				PreparedStatement ps = execute("insert into " + table.getTableName() + " (" + cols + ") values (" + marks + ")", params);
				ResultSet keys = ps.getGeneratedKeys();
				// The first generated key becomes the key column as an Integer; with none, the key
				// keeps whatever value it already had.
				if (keys.next())
					values.put(pk, new Integer(keys.getInt(1)));
				ps.close();
				persistent = true;
			}
		}
		catch (SQLException e)
		{
			// The two lines after the try are then skipped, so the inCreation flag and the
			// snapshot stay as they were before the failed save.
			throw new JDataUserException(e.getMessage());
		}
		// Reached only on success; the new snapshot makes revert return to what was stored.
		inCreation = false;
		snapShot();
	}

	private final PreparedStatement execute(String sql, List params) throws SQLException
	{
		// Every statement asks for generated keys so the insert branch can read them; the caller
		// closes the statement it gets back.
		PreparedStatement ps = DBConnection.getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < params.size(); i++)
			ps.setObject(i + 1, params.get(i));
		ps.executeUpdate();
		return ps;
	}

	private final List keyOf()
	{
		// All key columns in declared order, with null for any that have no value.
		List key = new Vector();
		String[] pks = table.getPkColumns();
		for (int i = 0; i < pks.length; i++)
			key.add(values.get(pks[i]));
		return key;
	}

	/**
	 * True for a row of the same table with the same key, also when handed the BusinessObject
	 * that wraps it. Rows without a key equal only themselves.
	 */
	public boolean equals(Object other)
	{
		// Unwrapped first, so a row equals the BusinessObject that wraps a row with the same key.
		if (other instanceof BusinessObject)
			other = ((BusinessObject) other).getRow();
		if (other == this)
			return true;
		// Tables compare by identity, so rows from two EntityTable objects never match.
		if (!(other instanceof JDataRow) || ((JDataRow) other).table != table)
			return false;
		List key = keyOf();
		// A key with a null part, such as a row not yet inserted, matches only through the
		// identity test above.
		return !key.contains(null) && key.equals(((JDataRow) other).keyOf());
	}

	public int hashCode()
	{
		// Equal rows have equal key lists and so equal hashes.
		return keyOf().hashCode();
	}

	public String toString()
	{
		return table.getTableName() + values;
	}
}
