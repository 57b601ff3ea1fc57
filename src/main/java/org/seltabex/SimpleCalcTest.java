/*
 * Runs the assertion tests and then the exception tests as a single JUnit suite.
 */
package org.seltabex;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({SimpleCalcAssertionsTest.class, SimpleCalcExceptionsTest.class})
public class SimpleCalcTest
{
}
