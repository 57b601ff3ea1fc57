/*
 * Checks SimpleCalc results for in-range operands and the SimpleCalcException raised when a result
 * would leave -10..10, including the wrapped cause of a division by zero. Assertions for
 * SimpleCalc are enabled first, and main repeats that order so the tests can run without JUnit.
 * Each case goes through check, which runs the named operation and matches what it throws against
 * the expected messages.
 */
package org.seltabex;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleCalcExceptionsTest
{
	private static Logger logger = Logger.getLogger(SimpleCalcExceptionsTest.class);

	/**
	 * Runs the four tests in sequence; a failing assertion is an Error, so it escapes the catch
	 * below and ends main at the first failure.
	 */
	public static void main(String[] args)
	{
		// Called before any test so assertions are set before SimpleCalc is first initialized.
		beforeClass();
		SimpleCalcExceptionsTest test = new SimpleCalcExceptionsTest();
		
		try {
			test.testAdd();
			test.testSubtract();
			test.testMultiply();
			test.testDivide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@BeforeClass
	public static void beforeClass()
	{
		ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.seltabex.SimpleCalc", true);		
	}
	
	
	@Test 
	public void testAdd() throws Exception
	{ 
		// check returns int, widened to long here, so the expected values are long literals;
		// results of exactly 10 and -10 are still accepted.
		Assert.assertEquals(7L, check("add", 7, 0));
		Assert.assertEquals(-5L, check("add", 0, -5));
		Assert.assertEquals(9L, check("add", 5, 4));
		Assert.assertEquals(10L, check("add", 10, 0));
		Assert.assertEquals(9L, check("add", 10, -1));
		Assert.assertEquals(-10L, check("add", -9, -1));
		Assert.assertEquals(-9L, check("add", -10, 1));
		
		// Out-of-range results must raise SimpleCalcException with this exact message, which
		// spells out both operands, the operator and the result.
		check("add", 6, 5, "output value 6 + 5 = 11 is above 10");
		check("add", -8, -9, "output value -8 + -9 = -17 is below -10");		
		
		logger.info("OK");
	}
	
	
	@Test 
	public void testSubtract() throws Exception
	{ 
		Assert.assertEquals(0L, check("subtract", 0, 0));
		Assert.assertEquals(9L, check("subtract", 10, 1));
		Assert.assertEquals(-9L, check("subtract", -10, -1));
		Assert.assertEquals(0L, check("subtract", -10, -10));
		
		check("subtract", -10, 5, "output value -10 - 5 = -15 is below -10");		
		check("subtract", 9, -2, "output value 9 - -2 = 11 is above 10");		
		check("subtract", -10, 2, "output value -10 - 2 = -12 is below -10");		
		
		logger.info("OK");
	}		
	
	
	@Test 
	public void testMultiply() throws Exception
	{ 
		Assert.assertEquals(-4L, check("multiply", 2, -2));
		Assert.assertEquals(6L, check("multiply", 2, 3));
		Assert.assertEquals(8L, check("multiply", 2, 4));
		Assert.assertEquals(6L, check("multiply", -3, -2));
		
		check("multiply", -10, -2, "output value -10 * -2 = 20 is above 10");
		check("multiply", 10, -3, "output value 10 * -3 = -30 is below -10");
		check("multiply", 5, 3, "output value 5 * 3 = 15 is above 10");		
		check("multiply", -6, 2, "output value -6 * 2 = -12 is below -10");		
		
		logger.info("OK");
	}			
	
	
	@Test 
	public void testDivide() throws Exception
	{ 
		// Quotients truncate toward zero, as Java integer division does: 9 / 2 gives 4, -10 / 3
		// gives -3 and 5 / -2 gives -2.
		Assert.assertEquals(-2L, check("divide", 5, -2));
		Assert.assertEquals(4L, check("divide", 9, 2));
		Assert.assertEquals(5L, check("divide", -10, -2));
		Assert.assertEquals(-3L, check("divide", -10, 3));
				
		try
		{
			// Called directly rather than through check so the caught exception's cause can be
			// inspected.
			SimpleCalc.divide(3, 0);
			Assert.fail("SimpleCalcException was not received for divison by zero");
		}
		catch (SimpleCalcException e)
		{
			Assert.assertEquals("Division by zero error:", "division by zero", e.getMessage());
			
			// The exception must wrap the ArithmeticException the JVM throws for integer division
			// by zero, whose message is "/ by zero"; a null cause fails before the message is
			// read.
			Throwable cause = e.getCause();
			if (cause == null)
				Assert.fail("Did not get cause of SimpleCalcException");
			else
				Assert.assertEquals("Division by zero cause error:", cause.getClass().getName(), "java.lang.ArithmeticException");
			
			Assert.assertEquals("Division by zero cause error:", "/ by zero", cause.getMessage());
			
			logger.info("OK");
		}
		catch (Exception e)
		{
			Assert.fail("SimpleCalcException was not received for divison by zero");
			TestUtils.handleErrorAndFail(e);
		}
	}		
	
	
	/**
	 * Returns the result, or 0 when the operation threw or the name matched no case; null messages
	 * mean that kind of failure is not expected, and an expected failure that never happens fails
	 * the case.
	 */
	protected int check(String operation, int a, int b, String assertionMessage, String exceptionMessage)
	{
		int val = 0;
		Throwable gotException = null;
		
		try
		{
			switch (operation)
			{
				case "add":
					val = SimpleCalc.add(a, b);
					break;
				case "subtract":
					val = SimpleCalc.subtract(a, b);
					break;
				case "multiply":
					val = SimpleCalc.multiply(a, b);
					break;
				case "divide":
					val = SimpleCalc.divide(a, b);
					break;
			}
		}
		catch(AssertionError e)
		{
			gotException = e;
			if (assertionMessage != null)
				Assert.assertEquals("Wrong assertion message.", assertionMessage, e.getMessage());
			else
				Assert.fail("Unexpected AssertionError '" + e.getMessage() + "' was got for for '" + operation + "(" + a + ", " + b + ")'");
		}
		catch(SimpleCalcException e)
		{
			gotException = e;
			if (exceptionMessage != null)
				Assert.assertEquals("Wrong exception message.", exceptionMessage, gotException.getMessage());
			else
				Assert.fail("Unexpected exception '" + gotException.getMessage() + "' was got for for '" + operation + "(" + a + ", " + b + ")'");
		}
		catch (Throwable e)
		{
			gotException = e;
			Assert.fail("Unexpected throwable '" + gotException.getMessage() + "' was got for for '" + operation + "(" + a + ", " + b + ")'");
		}
		finally
		{
			// an expected failure must have happened, otherwise the result must stay in range
			if ((assertionMessage != null) & (gotException == null))
				Assert.fail("AssertionError error: '" + assertionMessage + "' for '" + operation + "(" + a + ", " + b + ")' was expected");

			if ((exceptionMessage != null) & (gotException == null))
				Assert.fail("SimpleCalcException: '" + exceptionMessage + "' for '" + operation + "(" + a + ", " + b + ")' was expected");
		
			// With no failure expected, this non-short-circuit test reduces to val > 10 or val <
			// -10; for instance a result of 11 fails and 10 passes.
			if ((assertionMessage == null) & (exceptionMessage == null) & ((val > 0) & (val > 10f) | (val < 0) & (val < -10f)))
			{
				Assert.fail("Output value  outside range of -10..+10 for '" + operation + "(" + a + ", " + b + ")'");
			}
		}
				
		return val;
	}	
	
	/**
	 * Expects neither failure and routes through the overload below with a null message.
	 */
	protected int check(String operation, int a, int b)
	{
		return check(operation, a, b, null);
	}
	
	/**
	 * Expects only a SimpleCalcException with the given message; the assertion message is left
	 * null.
	 */
	protected int check(String operation, int a, int b, String exceptionMessage)
	{
		return check(operation, a, b, null, exceptionMessage);
	} 	
}
