/*
 * Tests a Dog object through TestUtils reflection helpers, using one instance built before all
 * tests and shared by them, so a name set in one test persists into the next. Private fields are
 * proved by expecting field listing to fail, and rejected names are expected to leave the getter
 * returning an empty string.
 */
package org.pelrenex;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class DogTest
{
	private static Logger logger = Logger.getLogger(DogTest.class.getName());

	private static Dog dog;
	
	@BeforeClass
	public static void setUp()
	{
		dog = (Dog) TestUtils.createObject("org.pelrenex.Dog");
	}
		
	
	@Test
	public void testProperties()
	{	
		try
		{
			TestUtils tu = new TestUtils();
			logger.info(tu.listFields(dog));
			
 			// Reached only if listFields could read the fields; the AssertionError from fail is an
 			// Error, so the catch below does not swallow it.
 			Assert.fail("Dog properies are not private");
		}
		catch (Exception e)
		{
			// Passes only when the reflection failure message matches this text exactly.
			Assert.assertEquals("Dog properies are not private", 
					"Class org.TestUtils can not access a member of class org.pelrenex.Dog with modifiers \"private\"", e.getMessage()); 
		}
	}
	
	
	@Test 
	public void testAge() 
	{ 
		AnimalTest.testAge(dog, "org.pelrenex.Dog");
	}
	
	
	@Test 
	public void testIsDomestic()
	{
		MammalTest.testIsDomestic(dog, "org.pelrenex.Dog");
	}
	
	
	@Test 
	public void testName()
	{
		try
		{
			String name = Integer.toString(TestUtils.randomInt(10, 1));
			
			TestUtils.invokeSetMethod(dog, "org.pelrenex.Dog", "setName", name);
			String res = (String) TestUtils.invokeGetMethod(dog, "org.pelrenex.Dog", "getName");
			
			Assert.assertEquals("Dog's name cannot contain digits.", "", res);
	
			name = TestUtils.randomWord();
			
			TestUtils.invokeSetMethod(dog, "org.pelrenex.Dog", "setName", name);
			res = (String) TestUtils.invokeGetMethod(dog, "org.pelrenex.Dog", "getName");
			
			Assert.assertEquals("Dog's name should start with capital letter", "", res);
			
			name = TestUtils.randomName();
			
			TestUtils.invokeSetMethod(dog, "org.pelrenex.Dog", "setName", name);
			res = (String) TestUtils.invokeGetMethod(dog, "org.pelrenex.Dog", "getName");
			
			Assert.assertEquals("Dog's name set/get error", name, res);
			
			logger.info("OK");
		}
		catch (Exception e)
		{
			TestUtils.handleErrorAndFail(e);
		}
	}
}
