package org.ixvino;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Checks that {@link StreamEditor} fills up with empty lines when the text goes past the end.
 * 
 */
public class StreamEditorFillTest {
	private static Logger logger = Logger.getLogger(StreamEditorFillTest.class.getName());

	static String lf = System.lineSeparator();

	@BeforeClass
	public static void setUpClass() {
		TestUtils.checkOS();
	}

	@Test
	public void testFillWithEmptyLines() {
		String line = TestUtils.randomWord();
		try {
			Process process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", "4", line, "-", "-" });
			TestUtils.setInput(process, "111");
			String outContentStr = TestUtils.getOutput(process);
			String errContentStr = TestUtils.getError(process);
			process.waitFor();
			logger.debug("Filled output: " + outContentStr);
			Assert.assertEquals("Empty line filling error.", "111" + lf + lf + lf + line, outContentStr);
			Assert.assertEquals("Empty line filling stderr error.", "", errContentStr);
			Assert.assertEquals("Wrong empty line filling exit status.", 0, (long) process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}
}
