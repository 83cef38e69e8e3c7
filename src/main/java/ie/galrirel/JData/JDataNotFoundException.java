package ie.galrirel.JData;

/**
 * A row that was asked for and is not there.
 */
public class JDataNotFoundException extends RuntimeException
{
	public JDataNotFoundException(String message)
	{
		super(message);
	}
}
