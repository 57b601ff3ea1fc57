/*
 * Checks Human's two constructors, weight accessors, alive status, arm count and backpack.
 * NAME_ASCENDING runs the tests in their numbered order. Still, each test builds its own Human,
 * and JUnit creates a fresh instance per test, so testWeight is redrawn each time and no state
 * passes between tests. Both isAlive and killHimself answer with the strings Alive or Dead.
 */
package org.taldanex;

import static org.TestUtils.handleErrorAndFail;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HumanTest {
	private static Logger logger = Logger.getLogger(HumanTest.class.getName());
	private Human human;
	private int testWeight = TestUtils.randomInt(10, 50);


	@Test
	public void test01HumanWithoutWeight(){
		human = new Human();

		try {
			Assert.assertEquals("Wrong alive status.", "Alive", human.isAlive());
			// The no-argument constructor gives weight 42.
			Assert.assertEquals("Wrong weight.", 42, human.getWeight());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test02HumanWithWeight(){
		int humanWeight = TestUtils.randomInt(10, 50);
		human = new Human(humanWeight);

		try {
			Assert.assertEquals("Wrong alive status.", "Alive", human.isAlive());
			Assert.assertEquals("Wrong weight.", humanWeight, human.getWeight());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test03HumanWeight() {
		human = new Human(testWeight);

		try {
			Assert.assertEquals("Wrong alive status.", "Alive", human.isAlive());
			Assert.assertEquals("Wrong weight.", testWeight, human.getWeight());
			// setWeight replaces the weight given to the constructor.
			human.setWeight(22);
			Assert.assertEquals("Wrong weight.", 22, human.getWeight());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test04KillHimself() {
		human = new Human(TestUtils.randomInt(10, 50));

		try {
			Assert.assertEquals("Human test error.", "Alive", human.isAlive());
			Assert.assertEquals("Human KillHimself error", "Dead", human.killHimself());
			// killHimself changes state, so isAlive reads Dead afterwards.
			Assert.assertEquals("Human KillHimself error", "Dead", human.isAlive());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test05Arms() {
		human = new Human(TestUtils.randomInt(10, 50));

		try {
			Assert.assertEquals("Arm count test error", 2, human.getArmCount());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test06Backpack() {
		human = new Human(testWeight);
		String string = "Content " + testWeight;

		try {
			human.setBackpack(string);
			Assert.assertEquals("Getting content from bacpack should create clone.", string, human.getBackpack());
			// The backpack must return the very String that was stored, which is checked with ==
			// rather than equals.
			Assert.assertTrue("Getting content from backpack should give direct reference to it.",
					string == human.getBackpack());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}
}
