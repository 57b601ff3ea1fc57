/*
 * Exercises OwlFarm through one static farm shared by both tests: setupFarm fills it, getOwls and
 * getOwlCount read it back, and renameOwl changes the owl whose name matches the first argument.
 * Each test calls setupFarm before asserting, and the expected name arrays assume the farm keeps
 * its owls in a fixed order.
 */
package org.evdevel;

import junit.framework.AssertionFailedError;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class OwlFarmTest {
	private static Logger logger = Logger.getLogger(OwlFarmTest.class.getName());
	private static OwlFarm farm = new OwlFarm();
	
	/**
	 * Test all methods in OwlFarm class
	 */
	@Test
	public void testRun() {
		try {
			String[] startNames = new String[] { "Alfonso", "Bob", "Charly", "Diana", "Edgar" };

	        farm.setupFarm();

	        logger.debug("Farm size: " + farm.getOwlCount());

	        // The loop runs getOwlCount times, so startNames must hold at least that many names or
	        // indexing it throws.
	        for (int i = 0; i < farm.getOwlCount(); i++) {
	            Assert.assertEquals("Farm setup error.", startNames[i], farm.getOwls()[i].getName());
	        }

	        Owl testOwl = farm.getOwls()[0];
	        Assert.assertEquals("Owl test error.", 1, testOwl.catchedMiceCount);
	        Assert.assertEquals("Owl test error.", "Alfonso", testOwl.getName());

	        farm.renameOwl("Bob", "Marley");

	        String[] finalNames = new String[] { "Alfonso", "Marley", "Charly", "Diana", "Edgar" };
	        for (int i = 0; i < farm.getOwlCount(); i++) {
	            Assert.assertEquals("Owl renaming error.", finalNames[i], farm.getOwls()[i].getName());
	        }

			logger.info("OK");
		    
		} catch (AssertionFailedError | NullPointerException e) {
		    TestUtils.handleErrorAndFail(e);
		}
	}
	
	/**
	 * Tests OwlFarm.renameOwl using method parameters
	 */
	@Test
	public void testChangeName() {
		farm.setupFarm();
		// Alfonso sits at index 0 after setup, so the new name is expected at that same position.
		farm.renameOwl("Alfonso", "Marley");
		
		try {
			Assert.assertEquals("Change name error", "Marley", farm.getOwls()[0].getName());
			logger.info("OK");
		    
		} catch (Exception e) {
		    TestUtils.handleErrorAndFail(e);
		}
	}
	

} // end class
