/*
 * Checks Martian, which must pass casts to both Humanoid and Alien, against Human. Eating a living
 * human adds its weight. Martian answers I AM IMMORTAL! to killHimself and isAlive, and its
 * backpack and clone return copies. setUp builds a new Martian before every test, and testWeight
 * is redrawn for each test instance, so tests share no state even though NAME_ASCENDING fixes
 * their order.
 */
package org.taldanex;

import static org.TestUtils.handleErrorAndFail;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MartianTest {
	private static Logger logger = Logger.getLogger(MartianTest.class.getName());
	private Martian martian;
	private int testWeight = TestUtils.randomInt(10, 50);

	@Before
	public void setUp() throws Exception {
		martian = new Martian(testWeight);
	}

	@Test
	public void test1Weight() {
		int testWeight = TestUtils.randomInt(10, 1);

		try {
			// Only the last setWeight counts, so the martian ends at twice the drawn value.
			martian.setWeight(testWeight);
			martian.setWeight(testWeight * 2);
			Assert.assertEquals("Set weight error.", testWeight * 2, martian.getWeight());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test2EatHuman() {
		int alienWeight = TestUtils.randomInt(5, 1);
		Human human = new Human(alienWeight * 6);

		try {
			// Worked case: with alienWeight 3 the human weighs 18, so eating it brings the martian
			// to 3 + 18 = 21 and leaves the human Dead.
			martian.setWeight(alienWeight);

			martian.eatHuman(human);
			Assert.assertEquals("Eat alive human error.", alienWeight * 6 + alienWeight, martian.getWeight());
			Assert.assertEquals("Eat alive human error.", "Dead", human.isAlive());

			// A dead human adds nothing, so the weight stays at 21.
			martian.eatHuman(human);
			Assert.assertEquals("Eat dead human error", alienWeight * 6 + alienWeight, martian.getWeight());

			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test3KillHimself() {
		try {
			Assert.assertEquals("KillHimself error.", "I AM IMMORTAL!", martian.killHimself());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test4Arms() {
		try {
			// Both casts must succeed, with 2 arms as a Humanoid and 7 legs as an Alien. A failed
			// cast lands in the catch and goes to handleErrorAndFail.
			Assert.assertEquals("Arm count test error", 2, ((Humanoid) martian).getArmCount());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test5Legs() {
		try {
			Assert.assertEquals("Leg count test error", 7, ((Alien)martian).getLegCount());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test6IsAlive() {
		try {
			Assert.assertEquals("IsAlive error", "I AM IMMORTAL!", martian.isAlive());
			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test7Backpack() {
		Human human = new Human(testWeight);
		String string = "Content " + testWeight;
		Object object = new Object();

		try {
			martian.setBackpack(string);
			// A stored String must come back equal in content but as a different object, unlike
			// Human's backpack, which returns the same reference.
			Assert.assertTrue("Error in putting String into backpack.", martian.getBackpack() instanceof String);
			Assert.assertFalse("Getting content from bacpack should provide cloned value.",
					string == martian.getBackpack());
			Assert.assertEquals("Getting content from bacpack should provide cloned value.",
					string, martian.getBackpack());

			martian.setBackpack(object);
			Assert.assertTrue("Error in putting Object into backpack.", martian.getBackpack() instanceof Object);
			// For a plain Object, assertNotEquals relies on Object's identity equals, so the value
			// read back must be a new instance.
			Assert.assertNotEquals("Getting content from bacpack should provide cloned value.",
					object, martian.getBackpack());

			martian.setBackpack(human);
			Assert.assertTrue("Error in putting human into backpack.", martian.getBackpack() instanceof Human);
			Assert.assertNotEquals("Getting content from bacpack should provide cloned value.",
					human, martian.getBackpack());
			Assert.assertEquals("Clone of human should be properly created.",
					human.getWeight(), ((Human)martian.getBackpack()).getWeight());
			// The original human is changed after being stored, and the copy read afterwards must
			// show Dead and the new backpack string. So the copy has to be made when the backpack
			// is read, not when it is filled.
			human.setBackpack(string);
			human.killHimself();
			Assert.assertEquals("Clone of human should be properly created.",
					"Dead", ((Human) martian.getBackpack()).isAlive());
			Assert.assertEquals("Clone of human should be properly created.",
					string, ((Human) martian.getBackpack()).getBackpack());

			// Storing the martian in its own backpack must still give back a separate Martian of
			// the same weight.
			martian.setBackpack(martian);
			Assert.assertTrue("Error in putting Martian into backpack.", martian.getBackpack() instanceof Martian);
			Assert.assertNotEquals("Getting content from bacpack should provide cloned value.",
					martian, martian.getBackpack());
			Assert.assertEquals("Clone of Martian should be properly created.",
					martian.getWeight(), ((Martian)martian.getBackpack()).getWeight());

			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void test8Clone(){
		martian.setBackpack("Clone test " + testWeight);
		try {
			// clone returns a Martian and declares CloneNotSupportedException, which the catch
			// handles. The copy must be a different object with equal weight and equal backpack
			// contents.
			Martian martian2 = martian.clone();
			Assert.assertNotEquals("Direct reference to Martian is passed instead of new, cloned one.",
					martian, martian2);
			Assert.assertEquals("Martian proprerties are not cloned properly.",
					martian.getWeight(), martian2.getWeight());
			Assert.assertEquals("Martian proprerties are not cloned properly.",
					martian.getBackpack(), martian2.getBackpack());

		}catch (CloneNotSupportedException e){
			handleErrorAndFail(e);
		}
	}
}
