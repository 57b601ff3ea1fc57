package org.quavovel;

/**
 * Prints a greeting.
 */
public class Hello {

	public static void main(String[] args) {
		// Ignores args; the output is the same on every run.
		System.out.println("Hello world!");
	}

}
