/*
 * Exercises three classes used through Transport references: Vehicle moves only on ordinary roads,
 * Ship only on a WaterRoad, and Amphibia on both while being neither a Vehicle nor a Ship. The
 * references ta, tb and a are static, but setUp runs before each test and rebuilds both roads. It
 * also draws fresh random wheels, sails and id, so expected strings are built from those values
 * rather than fixed text. Moves are compared as whole strings, and fuel as floats within 0.1.
 * Field access is probed through TestUtils.listFields, which is expected to be refused.
 */
package org.garvotix;

import static org.TestUtils.handleErrorAndFail;

import java.util.Random;
import java.util.UUID;

import org.TestUtils;
import org.draronix.Road;
import org.draronix.Transport;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class EncapsulationTest {
	private static Logger logger = Logger.getLogger(EncapsulationTest.class.getName());

	private static Road earth, water;

	private static Transport ta = null, tb = null;
	private static Amphibia a = null;
	private static byte sails = 4;
	private static float consumption = 10;
	private static int tankSize = 55, wheels = 6;

	private static Random randomGenerator;
	private static String id;

	@Before
	public void setUp() {
		randomGenerator = new Random();

		earth = new Road("Rīga", "Ogre", 37);
		// water is declared as a Road but is a WaterRoad, the road type that Ship accepts and
		// Vehicle refuses.
		water = new WaterRoad("Rīga", "Ventspils", 240);

		// nextInt(10) gives 0 to 9, so wheels and sails fall in 1 to 10. id is the first four
		// characters of a random UUID.
		wheels = randomGenerator.nextInt(10) + 1;
		sails = (byte) (randomGenerator.nextInt(10) + 1);
		id = UUID.randomUUID().toString().substring(0, 4);
	}

	@Test
	public void testTransport() {
		try {
			ta = new Transport("Transport", consumption, tankSize);
			Assert.assertNotNull(ta.getId());

			// ta is then replaced by this Vehicle, so the checks below run on it through a
			// Transport-typed reference.
			tb = new Vehicle(id + "2", 3, 20, wheels);
			ta = tb;

			logger.debug("ta:" + ta);

			Assert.assertEquals("Transport test error.",
					id + "2 Vehicle is driving on " + earth + " with " + wheels + " wheels",
					((Vehicle) ta).move(earth));
			// Fuel drops by consumption × distance / 100: 3 × 37 / 100 = 1.11 l burned from a 20 l
			// tank leaves 18.89 l.
			Assert.assertEquals("Transport test error.", 18.89F, ta.getFuelInTank(), 0.1F);

			// A refused move returns text rather than throwing.
			Assert.assertEquals("Transport test error.", "Cannot drive on WaterRoad Rīga — Ventspils, 240km",
					((Vehicle)ta).move(water));

			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void testShip() {
		try {
			// A Ship is built from an id and a sail count only, with no consumption or tank size.
			ta = new Ship("Ship", (byte) 1);
			Assert.assertNotNull(ta.getId());

			tb = new Ship(id + "3", sails);
			logger.debug("tb:" + tb);
			ta = tb;

			Assert.assertEquals("Ship test error.", id + "3 Ship is sailing on " + water + " with " + sails + " sails",
					((Ship) tb).move(water));
			Assert.assertEquals("Ship test error.", "Cannot sail on Rīga — Ogre, 37km",
					((Ship) tb).move(earth));

			// move called through the Transport-typed tb must give the same text as through the
			// Ship cast. That holds only if Ship's move overrides the inherited one rather than
			// overloading it for a narrower road type.
			Assert.assertEquals("Ship test error.", id + "3 Ship is sailing on " + water + " with " + sails + " sails",
					tb.move(water));
			Assert.assertEquals("Ship test error.", "Cannot sail on Rīga — Ogre, 37km",
					tb.move(earth));

			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void testVehicle() {
		try {
			ta = new Vehicle("Vehicle", consumption, tankSize, wheels);
			Assert.assertNotNull(ta.getId());

			tb = new Vehicle(id + "1", consumption, tankSize, wheels);
			ta = tb;

			// A new Vehicle starts with a full tank, so its fuel equals tankSize, 55.
			Assert.assertEquals("Vehicle fuel error.", 55F, tb.getFuelInTank(), 0.1F);
			Assert.assertEquals("Vehicle fuel error.",
					id + "1 Vehicle is driving on " + earth + " with " + wheels + " wheels",
					((Vehicle) tb).move(earth));
			Assert.assertEquals("Vehicle movement error.",
					id + "1 Vehicle is driving on " + earth + " with " + wheels + " wheels",
					tb.move(earth));
			Assert.assertEquals("Vehicle movement error.", "Cannot drive on WaterRoad Rīga — Ventspils, 240km",
					tb.move(water));

			logger.info("OK");
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void testAmphibia() {

		try {
			tb = new Amphibia(id, 4F, 40, sails, wheels);
			logger.debug("tb:" + tb);

			Assert.assertEquals("Amphibia construction error.", id, tb.getId());
			Assert.assertEquals("Amphibia fuel error.", 40F, tb.getFuelInTank(), 0.1F);

			// Amphibia's texts put the wheel or sail count before the road, in the reverse order
			// from Vehicle and Ship.
			Assert.assertEquals("Amphibia movement error.",
					id + " Amphibia is driving with " + wheels + " wheels on " + earth, tb.move(earth));

			// 4 × 37 / 100 = 1.48 l burned from a 40 l tank leaves 38.52 l.
			Assert.assertEquals("Amphibia fuel error.", 38.52, tb.getFuelInTank(), 0.1F);

			Assert.assertEquals("Amphibia movement error.",
					id + " Amphibia is sailing with " + sails + " sails on " + water, tb.move(water));

			// The cast passes only if the runtime type of tb is Amphibia.
			a = (Amphibia) tb;
			logger.debug(a);
		} catch (Exception e) {
			handleErrorAndFail(e);
		}

		try {
			ta = tb;
		} catch (Exception e) {
			Assert.fail("Amphibia is not implemented as a transport");
		}

		logger.info("OK");
	}

	@Test
	public void testEncapsulation() {
		String expected;
		TestUtils tu = new TestUtils();

		// Vehicle and Ship fields are expected to be protected, and Amphibia's private. Each probe
		// passes only if listFields throws with the reflection access message naming that
		// modifier.
		ta = new Vehicle("Vehicle", consumption, tankSize, wheels);

		try {
			logger.info(tu.listFields(ta));
			Assert.fail("Vehicle properties are not protected.");
		} catch (Exception e) {
			expected = "Class org.TestUtils can not access a member of "
					+ "class org.garvotix.Vehicle with modifiers \"protected\"";
			Assert.assertEquals("Vehicle properties are not protected.", expected, e.getMessage());
		}

		ta = new Ship("Ship", sails);

		try {
			logger.info(tu.listFields(ta));
			Assert.fail("Ship properties are not protected.");
		} catch (Exception e) {
			expected = "Class org.TestUtils can not access a member of "
					+ "class org.garvotix.Ship with modifiers \"protected\"";
			Assert.assertEquals("Ship properties are not protected.", expected, e.getMessage());
		}


		ta = new Amphibia("Amphibia", consumption, tankSize, sails, wheels);

		try {
			logger.info(tu.listFields(ta));
			Assert.fail("Amphibia properties are not private.");
		} catch (Exception e) {
			expected = "Class org.TestUtils can not access a member of " + "class org.garvotix.Amphibia "
					+ "with modifiers \"private\"";
			Assert.assertEquals("Amphibia properties are not private.", expected, e.getMessage());
		}
	}

	@Test
	public void testNegative() {
		String expected;

		tb = new Amphibia(id, consumption, tankSize, sails, wheels);

		try {
			// Each cast must throw ClassCastException. The expected message includes the module
			// and class-loader details, so it must match that exact format.
			ta = (Vehicle) tb;
			Assert.fail("Amphibia should not be a Vehicle");
		} catch (ClassCastException e) {
			expected = "class org.garvotix.Amphibia cannot be cast to class org.garvotix.Vehicle"
					+ " (org.garvotix.Amphibia and org.garvotix.Vehicle are in unnamed module of loader 'app')";
			Assert.assertEquals("Amphibia should not be a Vehicle", expected, e.getMessage());
		}

		try {
			ta = (Ship) tb;
			Assert.fail("Amphibia should not be a Ship");
		} catch (ClassCastException e) {
			expected = "class org.garvotix.Amphibia cannot be cast to class org.garvotix.Ship"
					+ " (org.garvotix.Amphibia and org.garvotix.Ship are in unnamed module of loader 'app')";
			Assert.assertEquals("Amphibia should not be a Ship", expected, e.getMessage());
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}
}
