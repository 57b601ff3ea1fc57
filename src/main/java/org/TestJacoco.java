/*
 * Reads a JaCoCo execution data file and reports, for each class whose internal name matches a
 * regular expression, how many of its probes were hit and how many it has. During read(), the
 * reader calls the class visitor once per class record; the visitor uses getHitCount and fills the
 * map that main prints. If the file is absent, the IOException reaches main and only its stack
 * trace is printed.
 */
package org;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jacoco.core.data.ExecutionData;
import org.jacoco.core.data.ExecutionDataReader;
import org.jacoco.core.data.IExecutionDataVisitor;
import org.jacoco.core.data.ISessionInfoVisitor;
import org.jacoco.core.data.SessionInfo;

/**
 * Utility class to test Jacoco functionality.
 */
public class TestJacoco {

	// execute tests and report and check existence of this file:
	// target/coverage-reports/jacoco-unit.exec

    public static void main(String args[]) {
        try {
            // The "|" makes the regex match either of two internal class names, which are written
            // with slashes rather than dots.
            Map<String, List<Integer>> results =
                    getExecutionResults("org.dralelin.DatabaseUnitTest",
                            "org/dralelin/Student"+"|org/dralelin/StudentManager");

            System.out.println(results);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // maps each class name matching the pattern to [hit probes, total probes]
    public static Map<String, List<Integer>> getExecutionResults(
            String className, String pattern
                ) throws IOException {
        final Map<String, List<Integer>> result = new HashMap<>();

        final FileInputStream in = new FileInputStream("target/coverage-reports/jacoco-unit.exec");

        final ExecutionDataReader reader = new ExecutionDataReader(in);
        // An empty visitor lets session-info blocks in the file be read without keeping them.
        reader.setSessionInfoVisitor(new ISessionInfoVisitor() {
            public void visitSessionInfo(final SessionInfo info) {}
        });

        reader.setExecutionDataVisitor(new IExecutionDataVisitor() {
            public void visitClassExecution(final ExecutionData data) {
            	String cpath = data.getName();
            	// matches needs the whole name to match, so a nested class such as
            	// org/dralelin/Student$1 is left out.
            	if( cpath.matches(pattern) ) {
            		int probes = data.getProbes().length;
            		int hits = TestJacoco.getHitCount(data.getProbes());
        			ArrayList<Integer> values = new ArrayList<Integer>();
	        		values.add(hits);
	        		values.add(probes);
	        		// The list holds [hits, total]; a later record for the same class replaces the
	        		// earlier one.
	        		result.put(cpath, values);
            	}
			}
        });

        reader.read();
        in.close();

        return result;
    }



    // number of covered probes for a class    
    private static int getHitCount(final boolean[] data) {
        // For probes {true, false, true} the count is 2.
        int count = 0;
        for (final boolean hit : data) {
            if (hit) {
                count++;
            }
        }
        return count;
    }
}
