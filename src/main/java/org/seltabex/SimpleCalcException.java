package org.seltabex;

/**
 * Thrown by SimpleCalc when a result cannot be given.
 */
public class SimpleCalcException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SimpleCalcException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying exception, as divide does with ArithmeticException.
	 */
	public SimpleCalcException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
