/*
 * Builds one fixture of three roads and three transports in the static TrafficManagementSystem,
 * then checks their text forms, the fuel they burn when moving, and that their fields are private.
 * The objects are placed in slots 0 to 2 and read back as arrays. setUp runs once for the class,
 * and the arrays are static, so every test works on the same objects. Fuel burned by moves in
 * testSystem stays burned for any test that reads those transports later.
 */
package org.draronix;

import static org.TestUtils.handleErrorAndFail;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrafficManagementTest {
	private static Logger logger = Logger.getLogger(TrafficManagementTest.class.getName());


	private static Road[] roads;
	private static Transport[] transports;

	@BeforeClass
	public static void setUp() {
		try {
			TrafficManagementSystem.initSystem(3, 3);
			TrafficManagementSystem.setRoad(new Road("Rīga", "Ogre", 37), 0);
			TrafficManagementSystem.setRoad(new Road("Ogre", "Rīga", 37), 1);
			TrafficManagementSystem.setRoad(new Road("Rīga", "Ventspils", 180), 2);

			TrafficManagementSystem.setVehicle(new Transport("A", 5, 55), 0);
			TrafficManagementSystem.setVehicle(new Transport("B", 10, 40), 1);
			TrafficManagementSystem.setVehicle(new Transport("C", 8, 300), 2);

			roads = TrafficManagementSystem.getRoads();
			transports = TrafficManagementSystem.getTransports();
		} catch (Exception e) {
			handleErrorAndFail(e);
		}
	}

	@Test
	public void testRoad() {
		String expected;
		try {
			expected = "Ogre — Rīga, 37km";
			Assert.assertEquals("Road.toString() error", expected, roads[1].toString());
		} catch (Exception e) {
			logger.error(e);
			Assert.fail();
		}
	}

	@Test
	public void testTransport() {
		String expected;
		try {
			expected = "Id:A cons:5.0l/100km, tank:55l, fuel:55.00l";
			Assert.assertEquals("toString() method error", expected, transports[0].toString());
		} catch (Exception e) {
			logger.error(e);
			Assert.fail();
		}
	}

	@Test
	public void testSystem() {
		String expected;
		try {
			// Each move burns consumption × distance / 100. A uses 5 × 37 / 100 = 1.85 l and is
			// left with 53.15 l. B uses 10 × 37 / 100 = 3.7 l and is left with 36.3 l, as the
			// checks below expect.
			expected = "A Transport is moving on Rīga — Ogre, 37km";
			Assert.assertEquals("Transport movement error", expected, transports[0].move(roads[0]));

			expected = "B Transport is moving on Ogre — Rīga, 37km";
			Assert.assertEquals("Transport movement error", expected, transports[1].move(roads[1]));

			expected = "C Transport is moving on Rīga — Ventspils, 180km";
			// C needs 8 × 180 / 100 = 14.4 l per trip, so twenty trips use 288 l of its 300 l tank
			// and leave 12 l.
			for (int i = 0; i < 20; i++) {
				Assert.assertEquals("Transport movement error", expected, transports[2].move(roads[2]));
			}

			// The twenty-first trip needs 14.40 l but only 12.00 l remains, so move returns this
			// refusal text instead of moving. The fuel stays at 12.00 l, which the toString check
			// below confirms.
			expected = "Cannot move on Rīga — Ventspils, 180km. Necessary fuel:14.40l, fuel in tank:12.00l";
			Assert.assertEquals("Transport fuel consumption error", expected, transports[2].move(roads[2]));

			Assert.assertEquals("Transport fuel consumption error", 53.15f, transports[0].getFuelInTank(), 0.1f);
			Assert.assertEquals("Transport fuel consumption error", 36.3f, transports[1].getFuelInTank(), 0.1f);

			expected = "Id:C cons:8.0l/100km, tank:300l, fuel:12.00l";
			Assert.assertEquals("Transport toString() method error", expected, transports[2].toString());
		} catch (Exception e) {
			logger.error(e);
			Assert.fail();
		}
	}

	@Test
	public void testEncapsulation() {
		TestUtils tu = new TestUtils();
		String expected;
		Object tmp = transports[0];
		try {
			// listFields is expected to throw when it reaches a private field; if it returns
			// normally, the next line fails the test.
			logger.info(tu.listFields(tmp));
			Assert.fail("Transport fields are not private");
		} catch (Exception e) {
			// This is the message reflection gives when a class reads a private member it cannot
			// access, naming both classes and the modifier.
			expected = "Class org.TestUtils can not access a member of class "
					+ "org.draronix.Transport with modifiers \"private\"";
			Assert.assertEquals("Transport properties are not private.", expected, e.getMessage());
		}
		tmp = roads[0];
		try {
			logger.info(tu.listFields(tmp));
			Assert.fail("Road fields are not private.");
		} catch (Exception e) {
			expected = "Class org.TestUtils can not access a member of class "
					+ "org.draronix.Road with modifiers \"private\"";
			Assert.assertEquals("Road properties are not private.", expected, e.getMessage());
		}
	}
}
