package org.evrorel;

import java.util.Random;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test class for RandomPerson.
 */
public class RandomPersonTest {

	private static Logger logger = Logger.getLogger( RandomPersonTest.class.getName());

	private static RandomPerson vars; // for storing object under test
	private static Object result; // result = returned value of public API methods (getters)
	// random test data
	private static String name = "";
	private static Integer age;
	private static Float weight;
	private static Boolean isFemale;
	private static Character smile;
	private static Random rnd;
	private static char[] smileys = { '\u263a', '\u2639', '\u263b' };  


	@BeforeClass
	public static void setUp() {
		vars = new RandomPerson();
		// init random variables for test data
    	rnd = new Random();
    	name = TestUtils.randomWord();
    	// The range is 1..50, so it never equals the default age of 0.
    	age = rnd.nextInt(50)+1;
    	// nextFloat() is in [0, 1), so the weight is in [2.5, 102.5) and never equals the default
    	// 0.
    	weight = (rnd.nextFloat() * 100)+2.5f; // [2.5kg -> ~100kg]
    	isFemale = rnd.nextBoolean();
    	// The index is 0..2, one for each entry of smileys.
    	int smileNo = rnd.nextInt(3);
    	smile = smileys[smileNo];
	}
	
	
	@Test
	public void testFields() {
		// listing the fields via TestUtils must fail, because
		// the fields of RandomPerson are private
		TestUtils tu = new TestUtils();
		try {
			logger.debug(tu.listFields(vars));
			Assert.fail("Random person fields are not private.");
		} 
		catch (Exception e) {
			// The exception message is compared verbatim, so any change in its wording fails this
			// test.
			Assert.assertEquals("Random person fields are not private.",
					"Class org.TestUtils can not access a member of class org.evrorel.RandomPerson with modifiers \"private\"",
					e.getMessage());
		}
	}
	
	
	// testing RandomPerson getters and setters on vars
	// via TestUtils.invokeGetMethod and invokeSetMethod
	@Test
	public void testMethods() {
		try {
	    	// test [private int age] field & it's public getter and setter methods
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getAge");
	    	// check default age
		    Assert.assertEquals("Wrong default age.", Integer.valueOf(0), result);
		    
	    	// set personal variables to different, valid values
		    TestUtils.invokeSetMethod(vars, "org.evrorel.RandomPerson", "setAge", age);
		    
	    	// check getAge again
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getAge");
	    	// Integer.equals is used here, so the getter must return a boxed Integer, not another
	    	// numeric type.
	    	Assert.assertEquals("Wrong retrieved age.", age, result);
 	    
	    	
	    	// test [private String name] field & getter and setter methods
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getName");
	    	// check default name
		    Assert.assertEquals("Wrong default name", null, result);
		    
	    	// set new name
		    TestUtils.invokeSetMethod(vars, "org.evrorel.RandomPerson", "setName", name);
	    	// re-check the result
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getName");
		    Assert.assertEquals("Wrong retrieved name", name, result);
 	    
	    	
	    	// test [private boolean isFemale] field & getter and setter methods
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "isFemale");
	    	// check default boolean value
		    Assert.assertEquals("Wrong default gender.", Boolean.valueOf(false), result);
		    
	    	// set new random gender
	    	TestUtils.invokeSetMethod(vars, "org.evrorel.RandomPerson", "setFemale", isFemale);
	    	// re-check the result
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "isFemale");
		    Assert.assertEquals("Wrong retrieved gender.", isFemale, result);
 	    
	    	
	    	// test [private char smile] field & getter and setter methods
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getSmile");
	    	// check default value
		    Assert.assertEquals("Wrong default smile.", Character.valueOf('\0'), result);
		    
	    	// set new smile
	    	TestUtils.invokeSetMethod(vars, "org.evrorel.RandomPerson", "setSmile", smile);
	    	// re-check the result
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getSmile");
		    Assert.assertEquals("Wrong retrieved smile.", smile, result);
		    
	    	
	    	// test [private float weight] field & getter & setter methods
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getWeight");
	    	// check default float value
		    Assert.assertEquals("Wrong default weight", Float.valueOf(0), result);
		    
	    	// set new random float weight
	    	TestUtils.invokeSetMethod(vars, "org.evrorel.RandomPerson", "setWeight", weight);
	    	// re-check the result
	    	result = TestUtils.invokeGetMethod(vars, "org.evrorel.RandomPerson", "getWeight");
		    // The cast requires the getter to return a Float. The 0.1 delta absorbs float
		    // rounding.
		    Assert.assertEquals("Wrong retrieved weight.", weight.floatValue(), ((Float)result).floatValue(), 0.1f);

		    logger.info("OK "+ name +" "+ smile);
		} 
		catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}

	}

}
