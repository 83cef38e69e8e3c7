package ie.galrirel.JData;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The program's settings: one key=value file in the working folder, read by create.
 */
public class Configuration
{
	private static Properties settings = new Properties();

	public static void create(String file)
	{
		settings = new Properties();
		try (FileInputStream input = new FileInputStream(file))
		{
			settings.load(input);
		}
		catch (IOException e)
		{
			throw new JDataRuntimeException("Cannot read settings file " + file, e);
		}
	}

	/**
	 * Returns null when the key is absent.
	 */
	public static String get(String key)
	{
		return settings.getProperty(key);
	}
}
