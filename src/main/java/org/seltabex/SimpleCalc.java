package org.seltabex;

/**
 * Integer calculator for values in -10..10: inputs out of range fail an assertion,
 * results out of range throw SimpleCalcException.
 */
public class SimpleCalc
{
	private static final int MIN = -10;
	private static final int MAX = 10;

	public static int add(int a, int b) throws SimpleCalcException
	{
		checkInput(a, b);
		return checkOutput(a, "+", b, a + b);
	}

	public static int subtract(int a, int b) throws SimpleCalcException
	{
		checkInput(a, b);
		return checkOutput(a, "-", b, a - b);
	}

	public static int multiply(int a, int b) throws SimpleCalcException
	{
		checkInput(a, b);
		return checkOutput(a, "*", b, a * b);
	}

	/**
	 * Integer division; division by zero throws SimpleCalcException caused by the ArithmeticException.
	 */
	public static int divide(int a, int b) throws SimpleCalcException
	{
		checkInput(a, b);
		int result;
		try
		{
			// Truncates toward zero: 7 / 2 gives 3, and -7 / 2 gives -3.
			result = a / b;
		}
		catch (ArithmeticException e)
		{
			throw new SimpleCalcException("division by zero", e);
		}
		return checkOutput(a, "/", b, result);
	}

	/**
	 * Asserts that both inputs are in range, naming each one that is not.
	 */
	private static void checkInput(int a, int b)
	{
		String aError = rangeError("a: ", a);
		String bError = rangeError("b: ", b);
		// Checked only when assertions are enabled; without them, out-of-range inputs reach the
		// operation and only the result is checked.
		assert aError == null && bError == null : "input value "
				+ (aError == null ? bError : bError == null ? aError : aError + " and " + bError);
	}

	private static int checkOutput(int a, String operator, int b, int result) throws SimpleCalcException
	{
		// For 5 * 3 the message reads "output value 5 * 3 = 15 is above 10".
		String error = rangeError(a + " " + operator + " " + b + " = ", result);
		if (error != null)
			throw new SimpleCalcException("output value " + error);
		return result;
	}

	/**
	 * Returns the label and value with the bound it crosses, or null if the value is in range.
	 */
	private static String rangeError(String label, int value)
	{
		// Both bounds are inclusive: -10 and 10 are in range.
		if (value > MAX)
			return label + value + " is above " + MAX;
		if (value < MIN)
			return label + value + " is below " + MIN;
		return null;
	}
}
