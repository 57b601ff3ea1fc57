/*
 * Checks ArrayListMethods with two limits over the same array {2, 3, 6, 7, 8}; the expected
 * results match keeping the values below the limit, so 4 gives {2, 3}, size 2 and sum 5, and 8
 * gives {2, 3, 6, 7}, size 4 and sum 18.
 */
package org.velsavan;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class ArrayListMethodsTest {
	private static Logger logger = Logger.getLogger(ArrayListMethodsTest.class);

	/**
	 * Tests all methods in ArrayListMethods class
	 */
	@Test
	public final void testAll() {
		
		try {
			ArrayListMethods test = new ArrayListMethods(); //first instance
		    // A second instance is used for the second limit, so each sumResult is read from the
		    // object whose checkArray call just ran.
		    ArrayListMethods test2 = new ArrayListMethods(); // second instance
			Assert.assertEquals("Array test error.", 2, test.checkArray(4, new int[] {2, 3, 6, 7, 8}).size());
		    Assert.assertEquals("Array test error.", 5, test.sumResult());
		    
		    Assert.assertEquals("Array test error.", 4, test2.checkArray(8, new int[] {2, 3, 6, 7, 8}).size());
		    Assert.assertEquals("Array test error.", 18, test2.sumResult());
			
			logger.info("OK");
		    
		} catch (Exception e) {
		    TestUtils.handleErrorAndFail(e);
		}
	}
	

} // end class
