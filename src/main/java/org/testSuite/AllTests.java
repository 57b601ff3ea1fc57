package org.testSuite;

import org.junit.extensions.cpsuite.ClasspathSuite;
import org.junit.runner.RunWith;

/**
 * Test Suite base class: runs every JUnit test class found on the class path.
 */
@RunWith(ClasspathSuite.class)
public class AllTests {
}
