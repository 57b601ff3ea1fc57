package org;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Random;

import org.apache.log4j.Logger;
import org.junit.Assert;

/**
 * Shared helpers for the exercise tests: reflection, random values and processes.
 */
public class TestUtils {
	/**
	 * Shared by all tests in this JVM; errors go to the log before the test fails.
	 */
	private static Logger logger = Logger.getLogger(TestUtils.class);

	/**
	 * Platform line separator, put after each field in listFields.
	 */
	public static String lf = System.lineSeparator();

	private static Random random = new Random();

	public TestUtils() {
	}

	/**
	 * Lists the fields declared by the object's class with their values.
	 * 
	 * @throws IllegalAccessException at the first field that this class may not read
	 */
	public String listFields(Object o) throws Exception {
		StringBuilder result = new StringBuilder();
		// Only fields declared by the object's own class are listed, not inherited ones. Static
		// fields are listed too.
		for (Field field : o.getClass().getDeclaredFields()) {
			try {
				result.append(field.getName()).append('=').append(field.get(o)).append(lf);
			} catch (IllegalAccessException e) {
				// The new message names the declaring class and the field's modifiers, so the
				// failing test shows which member could not be read.
				throw new IllegalAccessException("Class " + TestUtils.class.getName()
						+ " can not access a member of class " + field.getDeclaringClass().getName()
						+ " with modifiers \"" + Modifier.toString(field.getModifiers()) + "\"");
			}
		}
		return result.toString();
	}

	/**
	 * Creates an object of the class through its no-argument constructor.
	 */
	public static Object createObject(String className) {
		try {
			// The class needs a no-argument constructor; any reflection error fails the test.
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			handleErrorAndFail(e);
			// Not reached, because Assert.fail throws; the return only satisfies the compiler.
			return null;
		}
	}

	/**
	 * Calls the named getter of the object's own class; fails the test if that is not possible.
	 */
	public static Object invokeGetMethod(Object o, String className, String methodName) {
		try {
			return findMethod(o, methodName, 0).invoke(o);
		} catch (Exception e) {
			handleErrorAndFail(e);
			return null;
		}
	}

	/**
	 * Calls the named setter of the object's own class with the value.
	 */
	public static void invokeSetMethod(Object o, String className, String methodName, Object value)
			throws Exception {
		findMethod(o, methodName, 1).invoke(o, value);
	}

	/**
	 * Finds the first public method, inherited ones included, with this name and parameter count.
	 * Overloads with the same count are taken in reflection's order.
	 */
	private static Method findMethod(Object o, String methodName, int parameterCount) throws NoSuchMethodException {
		for (Method method : o.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterCount() == parameterCount) {
				return method;
			}
		}
		throw new NoSuchMethodException(o.getClass().getName() + "." + methodName);
	}

	/**
	 * Returns from plus a random number in [0, range).
	 */
	public static int randomInt(int range, int from) {
		// nextInt needs a positive bound, so range 0 or less returns from itself. Example:
		// randomInt(6, 3) gives 3 to 8.
		return range > 0 ? from + random.nextInt(range) : from;
	}

	/**
	 * Returns a short random word of lower-case letters.
	 */
	public static String randomWord() {
		StringBuilder word = new StringBuilder();
		// Loops 3 to 8 times, so a word has 3 to 8 letters.
		for (int i = randomInt(6, 3); i > 0; i--) {
			// 'a' plus 0..25 gives a letter from a to z.
			word.append((char) randomInt(26, 'a'));
		}
		return word.toString();
	}

	/**
	 * Returns a random word with a capital first letter.
	 */
	public static String randomName() {
		String word = randomWord();
		// randomWord gives at least three letters, so substring(0, 1) never fails.
		return word.substring(0, 1).toUpperCase() + word.substring(1);
	}

	public static String stripLineBreaks(String value) {
		// Removes every CR and LF, so Windows and Unix line breaks both vanish.
		return value.replaceAll("[\r\n]", "");
	}

	/**
	 * Logs the error and fails the test with its message.
	 */
	public static void handleErrorAndFail(Throwable e) {
		logger.error("FAILED: message:" + e.getMessage() + " cause:" + e.getCause(), e);
		Assert.fail(e.getMessage());
	}

	/**
	 * Fails the test on Windows: the tests run bash and Unix tools.
	 */
	public static void checkOS() {
		Assert.assertFalse("These tests need a Unix shell and tools",
				System.getProperty("os.name").startsWith("Windows"));
	}

	/**
	 * Runs the command line with bash and returns its standard output.
	 */
	public static String executeCmd(String commandLine) {
		try {
			Process process = createProcess(new String[] { "bash", "-c", commandLine });
			// Reads the output to its end before waitFor. Otherwise a process that fills its pipe
			// would block and never finish.
			String output = getOutput(process);
			process.waitFor();
			return output;
		} catch (Exception e) {
			handleErrorAndFail(e);
			return null;
		}
	}

	public static Process createProcess(String[] command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}

	/**
	 * Writes the value and a line break to the process's standard input, then closes it.
	 */
	public static void setInput(Process p, String value) {
		// Closing the writer ends the process's input, so a process reading to the end can go on.
		PrintWriter writer = new PrintWriter(p.getOutputStream());
		writer.println(value);
		writer.close();
	}

	public static String getOutput(Process p) throws IOException {
		return read(p.getInputStream());
	}

	public static String getError(Process p) throws IOException {
		return read(p.getErrorStream());
	}

	private static String read(InputStream in) throws IOException {
		// Reads until the stream ends and decodes with the platform's default charset.
		return new String(in.readAllBytes());
	}
}
