package org;

import org.testSuite.AllTests;

/**
 * Test Suite launcher class for all unit tests.
 */
public class AllUnitTests extends AllTests {
}
