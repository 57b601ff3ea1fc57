/*
 * Checks that a Student built from an id, first name, last name and phone number hands each value
 * back unchanged through its getters, logging OK once all four match.
 */
package org.dralelin;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class StudentTest {
	private static Logger logger = Logger.getLogger(StudentTest.class.getName());

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public final void testStudentIntStringStringInt() {
		Student testCase = new Student(1, "Bob", "Bobson", 27123432);
		
		// A failed assertion throws AssertionError, which is not an Exception, so it skips this
		// catch and fails the test directly; only other exceptions reach handleErrorAndFail.
		try {
			Assert.assertEquals("Student value comparision error.", 1, testCase.getID());
	        Assert.assertEquals("Student value comparision error.", "Bob", testCase.getFirstName());
	        Assert.assertEquals("Student value comparision error.", "Bobson", testCase.getLastName());
	        Assert.assertEquals("Student value comparision error.", 27123432, testCase.getPhoneNumber());
			
			logger.info("OK");
		    
		} catch (Exception e) {
		    TestUtils.handleErrorAndFail(e);
		}
	}

} // end class
