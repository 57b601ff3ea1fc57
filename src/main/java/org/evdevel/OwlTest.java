/*
 * Checks that a new Owl keeps the name it was given and starts with cuteness 2147483647, which is
 * Integer.MAX_VALUE, and zero caught mice, and that setName replaces only the name while those two
 * values stay as they were.
 */
package org.evdevel;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class OwlTest {
	private static Logger logger = Logger.getLogger(OwlTest.class.getName());
	private static Owl testOwl;
	/**
	 * Tests OwL constructor
	 */
	@Test
	public void testOwl() {
		testOwl = new Owl("Archie");
		// The Archie owl is replaced right away, so only the Mary owl in the static field is
		// asserted.
		testOwl = new Owl("Mary");
		try {
			Assert.assertEquals("Owl test error.", "Mary", testOwl.getName());
			Assert.assertEquals("Owl test error.", 2147483647, testOwl.getCuteness());
			Assert.assertEquals("Owl test error.", 0, testOwl.catchedMiceCount);
			
			logger.info("OK");
		    
		} catch (Exception e) {
		    TestUtils.handleErrorAndFail(e);
		}
		
       
        
        // Test setName
        Owl secondCase = new Owl("Sharapova");
        // A second, local owl keeps the rename check apart from the static field.
        try {
        	Assert.assertEquals("Owl test error.", "Sharapova", secondCase.getName());
            secondCase.setName("Patapova");
            Assert.assertEquals("Owl test error.", "Patapova", secondCase.getName());
            Assert.assertEquals("Owl test error.", secondCase.getCuteness(), 2147483647);
            Assert.assertEquals("Owl test error.", 0, secondCase.catchedMiceCount);
        	
        	logger.info("OK");
            
        } catch (Exception e) {
        	TestUtils.handleErrorAndFail(e);
        }
        
	}

} // end class
