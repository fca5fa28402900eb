/*
 * A CRLException whose getCause returns the public cause field, which stays null until a caller
 * assigns it.
 */
package unnamed;

import java.security.cert.CRLException;

public final class WrappedCrlException extends CRLException
{

	public Exception cause;

	public WrappedCrlException(String reason)
	{
		super(reason);
	}

	@Override
	public Throwable getCause()
	{
		return cause;
	}
}
