/*
 * Tests a Hawk object through TestUtils reflection helpers, sharing one instance built before all
 * tests; it checks that fields are private, reuses the shared animal and bird checks, and
 * round-trips a colour.
 */
package org.pelrenex;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class HawkTest
{
	private static Logger logger = Logger.getLogger(HawkTest.class.getName());

	static Hawk hawk;
	
	@BeforeClass
	public static void setUp()
	{
		hawk = (Hawk)TestUtils.createObject("org.pelrenex.Hawk");
	}
		
	
	@Test
	public void testProperties()
	{	
		try
		{
			TestUtils tu = new TestUtils();
			logger.info(tu.listFields(hawk));
			
 			Assert.fail("Hawk properies are not private");
		}
		catch (Exception e)
		{
			Assert.assertEquals("Hawk properies are not private", 
					"Class org.TestUtils can not access a member of class org.pelrenex.Hawk with modifiers \"private\"", e.getMessage()); 
		}
	}
	
	
	@Test 
	public void testAge() 
	{ 
		// Passes the Bird class name, not Hawk, to the shared age check.
		AnimalTest.testAge(hawk, "org.pelrenex.Bird");
	}
	

	
	@Test 
	public void testCanFly() 
	{ 
		BirdTest.testCanFly(hawk, "org.pelrenex.Hawk");
	}

	
	@Test 
	public void testColor() 
	{ 
		// Any random word must come back unchanged, so the colour setter is expected to accept it
		// as is.
		String name = TestUtils.randomWord();
		try
		{
			TestUtils.invokeSetMethod(hawk, "org.pelrenex.Hawk", "setColor", name);
			String res = (String) TestUtils.invokeGetMethod(hawk, "org.pelrenex.Hawk", "getColor");

			Assert.assertEquals("Color test error.", name, res);
			
			logger.info("OK");
		}
		catch (Exception e)
		{
			TestUtils.handleErrorAndFail(e);
		}			
	}
}
