package org.quavovel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

/**
 * Test class for Hello.
 */
public class HelloTest {

	private static Logger logger = Logger.getLogger( HelloTest.class.getName());

	// fields to store captured console output and previous PrintStream object.
	private final ByteArrayOutputStream outContent = new ByteArrayOutputStream();
	PrintStream prevOut = null;

	// test the main method in Hello class, that
	// prints "Hello world!" to the console
	@Test
	public void testMain() {
		try {
			prevOut = System.out;
			// stdout is redirected to capture Hello's output. The finally block restores it even
			// when the test fails.
			System.setOut(new PrintStream(outContent));
			Class<?> cls = Class.forName("org.quavovel.Hello");
			Method meth = cls.getMethod("main", String[].class);
			String[] params = null;
			// The null array is wrapped in Object[] so invoke passes it as the single args
			// argument and not as the argument list itself.
			meth.invoke(null, new Object[] { params });

			System.setOut(prevOut); // set SYSOUT back
			// Line breaks are stripped so the result does not depend on the line separator.
			Assert.assertEquals("Method should print: Hello world!", "Hello world!",
					TestUtils.stripLineBreaks(outContent.toString()));
			logger.info("OK");
		} 
		catch (Exception e) {
			Assert.fail("main method of Hello class should print: 'Hello world!'");
		} 
		finally {
			System.setOut(prevOut);
		}
	}

}
