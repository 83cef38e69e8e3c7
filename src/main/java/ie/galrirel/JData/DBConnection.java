/*
 * Opens the program's single shared JDBC connection from the settings that Configuration has read,
 * and keeps it in a static field that other classes fetch through getConnection.
 */
package ie.galrirel.JData;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The program's one database connection. Its settings are NAME.url, NAME.user and NAME.password.
 */
public class DBConnection
{
	/**
	 * Null until newConnection succeeds; each later call replaces it.
	 */
	private static Connection connection = null;

	public static Connection newConnection(String name)
	{
		try
		{
			// The keys are built from the name, so newConnection("main") reads main.url, main.user
			// and main.password; an absent key reaches DriverManager as null.
			connection = DriverManager.getConnection(Configuration.get(name + ".url"),
					Configuration.get(name + ".user"), Configuration.get(name + ".password"));
			return connection;
		}
		catch (SQLException e)
		{
			throw new JDataRuntimeException("Cannot open connection " + name, e);
		}
	}

	public static Connection getConnection()
	{
		return connection;
	}
}
