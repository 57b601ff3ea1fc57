/*
 * Runs StreamEditor as a separate java process from target/classes and checks its stdout, stderr,
 * exit status and output file. Its four arguments are a line number, a text or "-", an input file
 * or "-", and an output file or "-", where "-" is expected to select standard input or output. A
 * zero line number with "-" text is expected to copy the input unchanged, a positive one to
 * replace that line, and a negative one to delete it. Tests run in name order and share in.txt and
 * out.txt, which cleanFiles deletes afterwards.
 */
package org.ixvino;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The set of test methods for the {@link StreamEditor} class.
 * 
 */

@FixMethodOrder(value = MethodSorters.NAME_ASCENDING)
public class StreamEditorTest {
	private static Logger logger = Logger.getLogger(StreamEditorTest.class.getName());

	static String line;
	static String content;
	static String workDir;
	static String inFile = "in.txt";
	static String outFile = "out.txt";
	static String lf = System.lineSeparator();
	/**
	 * JUnit 4 creates a new instance for each test method, so these fields start fresh in every
	 * test, while the static fields above keep their values across tests.
	 */
	Runtime runtime = Runtime.getRuntime();
	Process process = null;
	Scanner outputScanner = null;
	Scanner errorScanner = null;
	PrintWriter inputWriter;
	String outContentStr = "";
	String errContentStr = "";

	@BeforeClass
	public static void setUpClass() {
		TestUtils.checkOS();
		// Child processes get bare file names while this class reads and writes workDir + name, so
		// both must resolve against the same directory.
		workDir = System.getProperty("user.dir") + "/";
	}

	@Test
	public void test0EmptyArguments() {
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor" });
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			// waitFor must come before exitValue(), which throws IllegalThreadStateException while
			// the process is still running.
			process.waitFor();
			Assert.assertEquals("Null argument handling stdout error.", "", outContentStr);
			Assert.assertEquals("Null argument handling error.", "Please use arguments: [-]lineNo (TextToAdd/Replace|-) (inputFile|-) (outputFile|-)" + lf,
					errContentStr);
			Assert.assertEquals("Wrong null argument exit status.", 1, process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	/**
	 * timeout = 1000 fails the test if the child process, including its JVM start-up, takes more
	 * than one second.
	 */
	@Test(timeout = 1000)
	public void test1StdInToStdOut() {
		line = TestUtils.randomWord();
		String value = line + lf + line + lf;
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", "0", "-", "-", "-" });
			TestUtils.setInput(process, value);
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			process.waitFor();
			Assert.assertEquals("StdIn – StdOut error.", value, outContentStr);
			Assert.assertEquals("StdIn – StdOut stderr error", "", errContentStr);
			Assert.assertEquals("Wrong StdIn – StdOut exit status.", 0, process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	@Test(timeout = 1000)
	public void test2StdinToFile() {
		line = TestUtils.randomWord();
		String value = line + lf + line + lf;
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", "0", "-", "-", outFile });
			TestUtils.setInput(process, value);
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			process.waitFor();
			Assert.assertEquals("StdIn – File error.", value, getValue(workDir + outFile));
			Assert.assertEquals("StdIn – File stdout error", "", outContentStr);
			Assert.assertEquals("StdIn – File stderr error", "", errContentStr);
			Assert.assertEquals("Wrong StdIn – File exit status.", 0, process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	@Test(timeout = 1000)
	public void test3FileToStdout() {
		line = TestUtils.randomWord();
		String value = line + lf + line + lf;
		// putValue writes with println, so in.txt holds value plus one more separator, yet stdout
		// must equal value alone.
		putValue(workDir + inFile, value);
		logger.debug("File — StdOut value: " + value);
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", "0", "-", inFile, "-" });
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			process.waitFor();
			Assert.assertEquals("File — StdOut stdout error", value, outContentStr);
			Assert.assertEquals("File — StdOut stderr error", "", errContentStr);
			Assert.assertEquals("Wrong File — StdOut exit status.", 0, process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	@Test(timeout = 1000)
	public void test4FileToFile() {
		line = TestUtils.randomWord();
		String value = line + lf + line + lf;
		putValue(workDir + inFile, value);
		logger.debug("File — File value: " + value);
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", "0", "-", inFile, outFile });
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			process.waitFor();
			Assert.assertEquals("File — File stdout error", value, getValue(workDir + outFile));
			Assert.assertEquals("File — File stderr error", "", errContentStr);
			Assert.assertEquals("Wrong File — File exit status.", 0, process.exitValue());
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	@Test
	public void test5Editing() {
		String value = "";
		try {
			// Replace 1st line
			line = TestUtils.randomWord();
			// Each case rewrites in.txt with 111, 222 and 333 on separate lines, and putValue's
			// println leaves one more separator at the end. Per the expected values, a positive
			// number replaces that 1-based line with the text, and a negative number with "-"
			// deletes it.
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("1", line, inFile, outFile);
			Assert.assertEquals("1st line editing error.", line + lf + "222" + lf + "333" + lf, getValue(workDir + outFile));

			// Replace middle line
			line = TestUtils.randomWord();
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("2", line, inFile, outFile);
			Assert.assertEquals("Middle line editing error.", "111" + lf + line + "" + lf + "333" + lf, getValue(workDir + outFile));

			// Replace last line
			line = TestUtils.randomWord();
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("3", line, inFile, outFile);
			Assert.assertEquals("Last line editing error.", "111" + lf + "222" + lf + "" + line + lf, getValue(workDir + outFile));

			// Delete 1st line
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("-1", "-", inFile, outFile);
			Assert.assertEquals("First line deletion error.", "222" + lf + "333" + lf + "", getValue(workDir + outFile));

			// Delete middle line
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("-2", "-", inFile, outFile);
			Assert.assertEquals("Middle line deletion error.", "111" + lf + "333" + lf + "", getValue(workDir + outFile));

			// Delete last line
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("-3", "-", inFile, outFile);
			Assert.assertEquals("Last line deletion error.", "111" + lf + "222" + lf + "", getValue(workDir + outFile));

			// Add line beyond the end
			value = "111" + lf + "222" + lf + "333" + lf;
			putValue(workDir + inFile, value);
			getOutput("5", "555", inFile, outFile);
			Assert.assertEquals("Last line deletion error.", "111" + lf + "222" + lf + "333" + lf + lf + "555", getValue(workDir + outFile));

			// TODO test off-range deletion

			logger.info("OK");
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}

	}

	@AfterClass
	public static void cleanFiles() {
		try {
			File file;
			file = new File(workDir + inFile);
			file.delete();
			file = new File(workDir + outFile);
			file.delete();
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

	/**
	 * Runs the editor with the four given arguments, fails on any stderr output and returns the
	 * captured stdout. It overwrites the shared process and errContentStr fields, while its local
	 * outContentStr hides the field of the same name.
	 */
	String getOutput(String line, String value, String inFile, String outFile) {
		String outContentStr = "";
		try {
			process = TestUtils.createProcess(new String[] { "java", "-cp", "target/classes", "org.ixvino.StreamEditor", line, value, inFile, outFile });
			outContentStr = TestUtils.getOutput(process);
			errContentStr = TestUtils.getError(process);
			process.waitFor();
			Assert.assertEquals("Unwanted error output.", "", errContentStr);
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
		return outContentStr;
	}

	/**
	 * Read from file.
	 * 
	 * @param path
	 * @return
	 */
	String getValue(String path) {
		// value stays null if reading throws. new String(byte[]) decodes with the platform default
		// charset.
		String value = null;
		try {
			value = new String(Files.readAllBytes(Paths.get(path)));
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
		return value;
	}

	/**
	 * Write to file.
	 * 
	 * @param path
	 * @param value
	 */
	void putValue(String path, String value) {
		// try-with-resources closes the writer, so the text is flushed before the editor runs.
		// println adds a line separator after value.
		try (PrintWriter out = new PrintWriter(path)) {
			out.println(value);
		} catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
	}

}
