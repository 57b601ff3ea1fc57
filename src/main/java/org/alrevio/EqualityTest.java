/*
 * Builds pairs of equal roads, transports and orders and compares their hash codes. It then adds
 * five orders, one of them repeated, to an OrderList and compares the text of its sorted set with
 * the expected list, which checks both content and order in one assertion.
 */
package org.alrevio;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

/**
 * Checks the rules not covered by {@link ComparisionTest} and {@link OrderListTest}: hash codes that
 * agree with equals, the order by count and the sorted set of orders.
 */
public class EqualityTest {
	private static Logger logger = Logger.getLogger(EqualityTest.class);

	@Test
	public final void testHashCodes() {
		// The reversed road counts as equal, and its hash adds the two place hashes, so swapping
		// the places keeps the same sum.
		Assert.assertEquals("Equal roads should have equal hash codes.", new ComparableRoad("A", "B", 20).hashCode(),
				new ComparableRoad("B", "A", 20).hashCode());
		Assert.assertEquals("Equal transports should have equal hash codes.",
				new ComparableTransport("A", 5, 55).hashCode(), new ComparableTransport("A", 5, 55).hashCode());
		Assert.assertEquals("Equal orders should have equal hash codes.", new Order("c", "i", 2).hashCode(),
				new Order("c", "i", 2).hashCode());
		logger.info("OK");
	}

	@Test
	public final void testOrderSet() {
		OrderList orderList = new OrderList();
		orderList.add(new Order("b", "x", 1));
		orderList.add(new Order("a", "x", 10));
		orderList.add(new Order("a", "x", 9));
		orderList.add(new Order("b", "x", 1));
		orderList.add(new Order("c", "w", 5));
		// The TreeSet drops the repeated b/x/1 order because compareTo returns 0 for it. Item
		// comes first, so w sorts before x, then customer a before b, then count 9 before 10.
		Assert.assertEquals("Orders should be sorted by item, customer and count, without duplicates.",
				Arrays.asList(new Order("c", "w", 5), new Order("a", "x", 9), new Order("a", "x", 10),
						new Order("b", "x", 1)).toString(),
				orderList.getItemsSet().toString());
		logger.info("OK");
	}
}
