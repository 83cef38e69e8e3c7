package ie.galrirel.JData;

/**
 * A failure the user is told about, such as a failed check or save.
 */
public class JDataUserException extends Exception
{
	public JDataUserException(String message)
	{
		super(message);
	}
}
