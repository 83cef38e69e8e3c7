package ie.galrirel.JData;

/**
 * An unexpected failure, usually a database one, passed on unchecked.
 */
public class JDataRuntimeException extends RuntimeException
{
	public JDataRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
