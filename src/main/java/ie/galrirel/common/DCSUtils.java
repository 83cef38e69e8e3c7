package ie.galrirel.common;

public class DCSUtils
{
	/**
	 * 1 for true, 0 for false, as numeric flag columns hold them.
	 */
	public static int getBooleanToNumericValue(boolean value)
	{
		return value ? 1 : 0;
	}
}
