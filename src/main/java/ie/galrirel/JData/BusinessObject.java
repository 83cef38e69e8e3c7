package ie.galrirel.JData;

/**
 * An object that wraps one row of an EntityTable.
 */
public interface BusinessObject
{
	public JDataRow getRow();
}
