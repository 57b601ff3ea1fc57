/*
 * Checks that SimpleCalc's Java assertions reject operands outside -10..10 with exact messages.
 * Assertions for that class are switched on before the tests and off after them. Each case goes
 * through check, which runs the named operation and sorts what it throws into an expected
 * assertion, an expected SimpleCalcException or anything else. When no failure is expected, check
 * also demands a result within -10..10.
 */
package org.seltabex;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleCalcAssertionsTest
{
	private static Logger logger = Logger.getLogger(SimpleCalcAssertionsTest.class);

	@BeforeClass
	public static void beforeClass()
	{
		// The system loader's assertion status only applies when SimpleCalc is initialized after
		// this call, and only if that loader defines it, so this must run before any test touches
		// SimpleCalc.
		ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.seltabex.SimpleCalc", true);		
	}
	
	
	@Test 
	public void testAdd() 
	{ 
		// When only one operand is out of range the message names it alone; when both are, the two
		// parts are joined with "and", as the last four cases show.
		check("add", 11, 1, "input value a: 11 is above 10", null);
		check("add", -11, 2, "input value a: -11 is below -10", null);
		check("add", 3, 11, "input value b: 11 is above 10", null);
		check("add", 4, -11, "input value b: -11 is below -10", null);
		check("add", -11, -11, "input value a: -11 is below -10 and b: -11 is below -10", null);
		check("add", -12, 12, "input value a: -12 is below -10 and b: 12 is above 10", null);
		check("add", 13, -13, "input value a: 13 is above 10 and b: -13 is below -10", null);
		check("add", 14, 14, "input value a: 14 is above 10 and b: 14 is above 10", null);				
		
		logger.info("OK");
	}
	
	
	@Test 
	public void testSubtract() 
	{ 
		check("subtract", 11, 5, "input value a: 11 is above 10", null);
		check("subtract", -11, 6, "input value a: -11 is below -10", null);
		check("subtract", 7, 12, "input value b: 12 is above 10", null);
		check("subtract", 8, -12, "input value b: -12 is below -10", null);
		check("subtract", -15, -15, "input value a: -15 is below -10 and b: -15 is below -10", null);
		check("subtract", -16, 16, "input value a: -16 is below -10 and b: 16 is above 10", null);
		check("subtract", 17, -17, "input value a: 17 is above 10 and b: -17 is below -10", null);
		check("subtract", 18, 18, "input value a: 18 is above 10 and b: 18 is above 10", null);				
		
		logger.info("OK");
	}	
	
	
	@Test 
	public void testMultiply() 
	{ 
		check("multiply", 11, -1, "input value a: 11 is above 10", null);
		check("multiply", -12, -2, "input value a: -12 is below -10", null);
		check("multiply", -3, 13, "input value b: 13 is above 10", null);
		check("multiply", -4, -14, "input value b: -14 is below -10", null);
		check("multiply", -19, -19, "input value a: -19 is below -10 and b: -19 is below -10", null);
		check("multiply", -20, 20, "input value a: -20 is below -10 and b: 20 is above 10", null);
		check("multiply", 21, -21, "input value a: 21 is above 10 and b: -21 is below -10", null);
		check("multiply", 22, 22, "input value a: 22 is above 10 and b: 22 is above 10", null);

		logger.info("OK");
	}		
	
	
	@Test 
	public void testDivide() 
	{ 
		check("divide", 11, -5, "input value a: 11 is above 10", null);
		check("divide", -12, -6, "input value a: -12 is below -10", null);
		check("divide", -7, 13, "input value b: 13 is above 10", null);
		check("divide", -8, -14, "input value b: -14 is below -10", null);
		check("divide", -23, -23, "input value a: -23 is below -10 and b: -23 is below -10", null);
		check("divide", -24, 24, "input value a: -24 is below -10 and b: 24 is above 10", null);
		check("divide", 25, -25, "input value a: 25 is above 10 and b: -25 is below -10", null);
		check("divide", 26, 26, "input value a: 26 is above 10 and b: 26 is above 10", null);				

		logger.info("OK");
	}			
	
	
	@AfterClass
	public static void afterClass()
	{
		ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.seltabex.SimpleCalc", false);
	}
	
	/**
	 * Returns the operation's result, or 0 if it threw or the name matched no case; a null message
	 * means that kind of failure is not expected.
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
			// Java assert failures from SimpleCalc land here; a failed message comparison throws
			// from this catch, skips the later catch clauses and still runs the finally block.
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
			// Any other throwable, such as an unchecked exception, always fails the case.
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
		
			// Both operators are non-short-circuit, and (val > 0) & (val > 10f) reduces to val >
			// 10; a call expected to succeed that returned 11 fails here, while 10 or -10 pass.
			if ((assertionMessage == null) & (exceptionMessage == null) & ((val > 0) & (val > 10f) | (val < 0) & (val < -10f)))
			{
				Assert.fail("Output value  outside range of -10..+10 for '" + operation + "(" + a + ", " + b + ")'");
			}
		}
				
		return val;
	}	
	
	/**
	 * Expects neither failure: forwards through the four-argument overload with a null exception
	 * message.
	 */
	protected int check(String operation, int a, int b)
	{
		return check(operation, a, b, null);
	}
	
	/**
	 * Expects only a SimpleCalcException with the given message; no assertion message is passed
	 * on.
	 */
	protected int check(String operation, int a, int b, String exceptionMessage)
	{
		return check(operation, a, b, null, exceptionMessage);
	} 	
}
