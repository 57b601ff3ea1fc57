package org.pelrenex;

import org.TestUtils;
import org.junit.Assert;

/**
 * Checks the age of any animal; called by the tests of its subclasses.
 */
public class AnimalTest
{
	public static void testAge(Animal animal, String className)
	{
		// A failed assertEquals throws an Error, not an Exception, so it passes this catch and
		// fails the test directly.
		try
		{
			int age = TestUtils.randomInt(20, 1);
			TestUtils.invokeSetMethod(animal, className, "setAge", age);
			Assert.assertEquals("Age set/get error.", age, TestUtils.invokeGetMethod(animal, className, "getAge"));
		}
		catch (Exception e)
		{
			TestUtils.handleErrorAndFail(e);
		}
	}
}
