package org.pelrenex;

import org.TestUtils;
import org.junit.Assert;

/**
 * Checks the domestic flag of any mammal; called by the tests of its subclasses.
 */
public class MammalTest
{
	public static void testIsDomestic(Mammal mammal, String className)
	{
		try
		{
			// Flipping the current flag makes the check fail if the setter leaves it unchanged.
			boolean domestic = !mammal.isDomestic();
			TestUtils.invokeSetMethod(mammal, className, "setDomestic", domestic);
			Assert.assertEquals("Domestic set/get error.", domestic,
					TestUtils.invokeGetMethod(mammal, className, "isDomestic"));
		}
		catch (Exception e)
		{
			TestUtils.handleErrorAndFail(e);
		}
	}
}
