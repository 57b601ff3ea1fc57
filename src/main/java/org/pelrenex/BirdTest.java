package org.pelrenex;

import org.TestUtils;
import org.junit.Assert;

/**
 * Checks whether any bird can fly; called by the tests of its subclasses.
 */
public class BirdTest
{
	public static void testCanFly(Bird bird, String className)
	{
		try
		{
			// Setting the opposite of the current value makes the check fail if the setter does
			// nothing.
			boolean canFly = !bird.canFly();
			TestUtils.invokeSetMethod(bird, className, "setCanFly", canFly);
			Assert.assertEquals("Can fly set/get error.", canFly, TestUtils.invokeGetMethod(bird, className, "canFly"));
		}
		catch (Exception e)
		{
			TestUtils.handleErrorAndFail(e);
		}
	}
}
