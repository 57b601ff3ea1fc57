/*
 * Checks value equality of ComparableRoad and ComparableTransport through JUnit assertions against
 * fixtures that setUp builds once and shares as static fields. Roads must be equal when their
 * endpoints are given in either order with the same number, and must differ from a plain Road or
 * an Object. Transports must be equal by value while being distinct objects.
 */
package org.alrevio;

import org.TestUtils;
import org.draronix.Road;
import org.draronix.TrafficManagementSystem;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The set of test methods for {@link ComparableRoad}, {@link ComparableTransport} classes.
 * 
 */
public class ComparisionTest {

   private static Logger logger = Logger.getLogger(ComparisionTest.class.getName());

   static ComparableRoad road1;
   static ComparableRoad road2;
   static ComparableRoad road3;

   static ComparableTransport transport1;
   static ComparableTransport transport2;
   static ComparableTransport transport3;

   /**
    * Runs once before all tests. TrafficManagementSystem.initSystem(3, 3) is called before any
    * fixture is built, and any exception goes to TestUtils.handleErrorAndFail.
    */
   @BeforeClass
   public static void setUp() {
      try {
         TrafficManagementSystem.initSystem(3, 3);
         road1 = new ComparableRoad("A", "B", 37);
         road2 = new ComparableRoad("B", "A", 37);
         road3 = new ComparableRoad("C", "D", 180);
         transport1 = new ComparableTransport("A", 5, 55);
         transport2 = new ComparableTransport("B", 10, 40);
         transport3 = new ComparableTransport("C", 8, 300);
      } catch (Exception e) {
         TestUtils.handleErrorAndFail(e);
      }
   }

   @Test
   public void testRoads() {
      try {
         Assert.assertEquals("Road comparision error.", new ComparableRoad("A", "B", 20), new ComparableRoad("A", "B", 20));
         Assert.assertTrue("Road should not be the same as Object", new ComparableRoad("A", "B", 20).equals(new Object()) == false);
         Assert.assertTrue("Not any Road is ComparableRoad.", new ComparableRoad("A", "B", 20).equals(new Road("A", "B", 20)) == false);
         // Endpoints given as "A","B" and as "B","A" must still compare equal, so equality cannot
         // depend on endpoint order.
         Assert.assertEquals("Road comparision error.", new ComparableRoad("A", "B", 20), new ComparableRoad("B", "A", 20));
      } catch (Exception e) {
         TestUtils.handleErrorAndFail(e);
      }
   }

   /**
    * Only equals is checked here, using the static fixtures: road1 and road2 differ only in
    * endpoint order, and road3 differs in every field.
    */
   @Test
   public void testRoadSorting() {
      try {
         Assert.assertEquals("Road comparision error.", new ComparableRoad(), new ComparableRoad());
         Assert.assertTrue("Road comparision error.", road1.equals(new ComparableRoad("A", "B", 37)));
         Assert.assertTrue("Road comparision error.", road1.equals(road2));
         Assert.assertTrue("Road comparision error.", road3.equals(new ComparableRoad("C", "D", 180)));
         Assert.assertFalse("Road comparision error.", road1.equals(road3));
         Assert.assertFalse("Road comparision error.", road1.equals(new Object()));

      } catch (Exception e) {
         logger.error(e);
         Assert.fail();
      }
   }

   @Test
   public void testTransport() {
      ComparableTransport transport = new ComparableTransport("A", 5, 55);
      try {
         // A new instance built with the same arguments as transport1 must be a different
         // reference but still be equal to it.
         Assert.assertFalse("Transport comparision error", transport == transport1);
         // The cast to Object makes the compiler pick the equals(Object) signature, so the
         // override of that method is exercised rather than any overload with a narrower parameter
         // type.
         Assert.assertFalse("Transport comparision error.", ((Object) transport).equals(new Object()));
         Assert.assertTrue("Transport comparision error.", ((Object) transport).equals(transport1));
         Assert.assertFalse("Transport comparision error.", ((Object) transport).equals(transport2));
      } catch (Exception e) {
         logger.error(e);
         Assert.fail();
      }
   }

}
