package ie.galrirel.JData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One database table and the BusinessObject class that wraps its rows. With a cache level above
 * 0, objects loaded by key are kept and handed out again.
 */
public class EntityTable
{
	private final String tableName;
	private final Class boClass;
	private final String[] pkColumns;
	private int cacheLevel;
	private final HashMap cache = new HashMap();

	public EntityTable(String tableName, Class boClass, String[] pkColumns)
	{
		this.tableName = tableName;
		this.boClass = boClass;
		this.pkColumns = pkColumns;
		cacheLevel = 0;
	}

	public void setCacheLevel(int level)
	{
		cacheLevel = level;
	}

	public String getTableName()
	{
		return tableName;
	}

	public String[] getPkColumns()
	{
		return pkColumns;
	}

	/**
	 * Returns null when no row has that key.
	 */
	public BusinessObject loadbyPK(Object pk)
	{
		if (cacheLevel > 0 && cache.containsKey(pk))
			return (BusinessObject) cache.get(pk);
		HashMap key = new HashMap();
		key.put(pkColumns[0], pk);
		BusinessObject bo = loadbyHashMap(key, null);
		if (cacheLevel > 0 && bo != null)
			cache.put(pk, bo);
		return bo;
	}

	/**
	 * The first row whose columns hold the map's values and that meets the extra where
	 * condition, if one is given; null when there is none.
	 */
	public BusinessObject loadbyHashMap(HashMap values, String where)
	{
		StringBuffer cond = new StringBuffer();
		List params = new Vector();
		for (Iterator it = values.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Helper.sepAppend(cond, " and ", entry.getKey() + " = ?");
			params.add(entry.getValue());
		}
		if (where != null)
			Helper.sepAppend(cond, " and ", where);
		List list = query("select * from " + tableName + " where " + cond, params);
		return list.isEmpty() ? null : (BusinessObject) list.get(0);
	}

	/**
	 * Runs the query that the settings hold under queryName, with params in order.
	 */
	public List buildList(List params, String queryName)
	{
		return query(Configuration.get(queryName), params);
	}

	private final List query(String sql, List params)
	{
		try (PreparedStatement ps = DBConnection.getConnection().prepareStatement(sql))
		{
			for (int i = 0; params != null && i < params.size(); i++)
				ps.setObject(i + 1, params.get(i));
			return buildListFromPS(ps);
		}
		catch (SQLException e)
		{
			throw new JDataRuntimeException(sql, e);
		}
	}

	/**
	 * Runs the statement and wraps each row it returns.
	 */
	public List buildListFromPS(PreparedStatement ps) throws SQLException
	{
		ResultSet rs = ps.executeQuery();
		ResultSetMetaData md = rs.getMetaData();
		List list = new Vector();
		while (rs.next())
		{
			JDataRow row = new JDataRow(this);
			for (int c = 1; c <= md.getColumnCount(); c++)
				row.setColumnValue(md.getColumnLabel(c), rs.getObject(c));
			row.setPersistent(true);
			row.snapShot();
			list.add(wrap(row));
		}
		rs.close();
		return list;
	}

	private final BusinessObject wrap(JDataRow row)
	{
		try
		{
			return (BusinessObject) boClass.getConstructor(new Class[] {JDataRow.class}).newInstance(new Object[] {row});
		}
		catch (Exception e)
		{
			throw new JDataRuntimeException("Cannot build " + boClass.getName(), e);
		}
	}
}
