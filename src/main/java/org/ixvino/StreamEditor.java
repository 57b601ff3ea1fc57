package org.ixvino;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A line editor for streams: replaces, adds or deletes one line of the input and writes the result.
 * <p>
 * Usage: {@code [-]lineNo (TextToAdd/Replace|-) (inputFile|-) (outputFile|-)}, where {@code -} as input
 * file means standard input and as output file standard output. lineNo 0 copies the input, N &gt; 0 makes
 * the text line N (filling up with empty lines past the end), -N deletes line N. The lines are written
 * joined by line breaks, without one after the last line.
 */
public class StreamEditor {

	public static void main(String[] args) throws IOException {
		// Fewer than four arguments end the program with status 1.
		if (args.length < 4) {
			System.err.println("Please use arguments: [-]lineNo (TextToAdd/Replace|-) (inputFile|-) (outputFile|-)");
			System.exit(1);
		}
		// A lineNo that is not a number throws NumberFormatException.
		int lineNo = Integer.parseInt(args[0]);
		List<String> lines = new ArrayList<>();
		// try-with-resources also closes System.in when the input is "-".
		try (InputStream in = "-".equals(args[2]) ? System.in : new FileInputStream(args[2])) {
			// Decodes with the platform's default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		}
		edit(lines, lineNo, args[1]);
		// Also closes System.out at the end when the output is "-".
		try (OutputStream out = "-".equals(args[3]) ? System.out : new FileOutputStream(args[3])) {
			PrintStream printer = new PrintStream(out);
			// Line breaks become the platform's separator; empty input with lineNo 0 writes
			// nothing.
			printer.print(String.join(System.lineSeparator(), lines));
			printer.flush();
		}
	}

	/**
	 * Makes the text line lineNo (lineNo &gt; 0) or deletes line -lineNo (lineNo &lt; 0); 0 changes nothing.
	 * Deleting a line past the end changes nothing either.
	 */
	static void edit(List<String> lines, int lineNo, String text) {
		if (lineNo > 0) {
			while (lines.size() < lineNo) {
				lines.add("");
			}
			lines.set(lineNo - 1, text);
		} else if (lineNo < 0 && -lineNo <= lines.size()) {
			// Removes by index, not by value.
			lines.remove(-lineNo - 1);
		}
	}
}
