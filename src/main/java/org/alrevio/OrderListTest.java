/*
 * Drives one shared OrderList through a fixed sequence of tests: MethodSorters.NAME_ASCENDING runs
 * test01 through test06 in name order, and the static fields carry state between them. test01
 * creates the empty list, test02 fills it through addItems and stores its formatted text in
 * orderString, and test03 iterates it and compares the result against that text. test04 sorts the
 * list and checks the order with shell commands. test06 uses its own local list, so it does not
 * depend on the earlier steps.
 */
package org.alrevio;

import java.util.NoSuchElementException;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The set of test methods for the {@link OrderList} class.
 * 
 */
@FixMethodOrder(value = MethodSorters.NAME_ASCENDING)
public class OrderListTest {
	private static Logger logger = Logger.getLogger(OrderListTest.class);

	static OrderList orderList;
	static int customerCount;
	static int itemCount;
	static String customer;
	static String item;
	static String orderString;
	static String orderStringSorted;

	/**
	 * OrderTest.beforeClass() must run before customer and item are read from OrderTest.customer1
	 * and OrderTest.item1.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestUtils.checkOS();
		OrderTest.beforeClass();
		customer = OrderTest.customer1;
		item = OrderTest.item1;
		customerCount = TestUtils.randomInt(3, 3);
		itemCount = TestUtils.randomInt(4, 4);
	}

	@Test
	public final void test01OrderList() {
		orderList = new OrderList();
		Assert.assertNotNull("Order list is not initialized.", orderList);
		Assert.assertEquals("hasNext() for empty list of orders should return false.", Boolean.valueOf(false), Boolean.valueOf(orderList.hasNext()));
		try {
			orderList.next();
			Assert.fail("NoSuchElementException was suspected for next() on empty OrderList.");
		} catch (NoSuchElementException e) {
			logger.debug("Got NoSuchElementException as suspected");
		}
		logger.info("OK");
	}

	@Test
	public final void test02Add() {
		addItems(orderList, customerCount, itemCount);
		orderString = formatList(orderList.toString());
		logger.debug("Initial list of orders:\n" + orderList);
		// item and customer are joined into the regular expression without escaping, so any of
		// their characters are read as pattern syntax.
		Assert.assertTrue("List content error. OrderList.toString() should match '.*" + item + ".*" + customer + ".*'",
				orderList.toString().matches(".*" + item + ".*" + customer + ".*"));
		Assert.assertEquals("Wrong content of the list, or wrongly implemented .getItemsList() and .toString() methods.", orderList.getItemsList().toString(),
				orderList.toString());
		Assert.assertEquals("Wrong size of the list.", orderList.getItemsList().size(), itemCount * customerCount);
		logger.info("OK");
	}

	@Test
	public final void test03Iterations() {
		String iterationString = "";
		for (int i = 0; i < itemCount * customerCount; i++) {
			Assert.assertTrue("hasNext() error.", orderList.hasNext());
			iterationString += "\n" + orderList.next().toString();
		}

		logger.debug("Values of elements from iterations:" + iterationString);
		// formatList turns "[a, b]" into "[\na\nb\n]", and the loop builds "\na\nb". Wrapping that
		// in "[" and "\n]" gives an equal string only if iteration visits the elements in the same
		// order as toString lists them.
		Assert.assertEquals("List value comparision error.", orderString, "[" + iterationString + "\n]");
		logger.info("OK");
	}

	@Test
	public final void test04Sort() {
		orderList.sort();
		orderStringSorted = formatList(orderList.toString());

		logger.debug("Sorted list of orders:\n" + orderList);

		// grep drops the bracket lines. The same lines piped through sort -n must come out
		// unchanged, which holds only if the sorted list already follows numeric line order. These
		// steps need a shell with echo, grep and sort.
		String orders1 = TestUtils.executeCmd("echo \"" + orderStringSorted + "\"|grep -vE \"\\[|\\]\"");
		String orders2 = TestUtils.executeCmd("echo \"" + orderStringSorted + "\"|grep -vE \"\\[|\\]\"|sort -n");
		Assert.assertEquals("Wrongly sorted list of orders.\n", orders2, orders1);
		logger.info("OK");
	}

	@Test
	public final void test05GetItemsSet() {
		System.out.println("Items set:\n" + formatList(orderList.getItemsSet().toString()));
		// TODO (test) verify correctness of operation
		logger.info("OK");
	}

	@Test
	public final void test06Remove() {
		// This local list hides the static one. Calling remove() before any next() must throw
		// IllegalStateException.
		OrderList orderList = new OrderList();
		try {
			orderList.remove();
			Assert.fail("NoSuchElementException was suspected for remove() on empty OrderList.");
		} catch (IllegalStateException e) {
			logger.debug("Got IllegalStateException as suspected");
		}

		int customerCount = 3;
		int itemCount = 2;

		// With 3 customers and 2 items, addItems adds 6 orders. Each one is fetched with next()
		// and removed at once, which must leave size 0 and the text "[]".
		addItems(orderList, customerCount, itemCount);

		// Now remove elements one-by-one
		for (int i = customerCount; i > 0; i--) {
			for (int j = itemCount; j > 0; j--) {
				Assert.assertTrue("hasNext() error.", orderList.hasNext());
				System.out.println(item + j + ": " + customer + i + ": " + (j * i + i) + " order:" + orderList.next().toString());
				orderList.remove();
			}
		}
		Assert.assertEquals("List size error", 0, orderList.getItemsList().size());
		Assert.assertEquals("List content error", "[]", orderList.toString());
		try {
			orderList.next();
			Assert.fail("NoSuchElementException was suspected for next() on empty OrderList.");
		} catch (NoSuchElementException e) {
			logger.debug("Got NoSuchElementException as suspected");
		}

		try {
			orderList.remove();
			Assert.fail("NoSuchElementException was suspected for remove() on empty OrderList.");
		} catch (IllegalStateException e) {
			logger.debug("Got IllegalStateException as suspected");
		}

		// The emptied list must still accept add, then next, then remove, in that order.
		try {
			orderList.add(new Order(customer, item, 1));
			orderList.next();
			orderList.remove();
		} catch (Throwable e) {
			Assert.fail("Error when adding/removing Order on emptied list.\n" + e);
		}
		logger.info("OK");
	}

	/**
	 * Helper method to fill the given list with items in descending order.
	 * 
	 * @param orderList
	 *            the list to fill
	 */
	private void addItems(OrderList orderList, int customerCount, int itemCount) {
		Order order;
		// i counts customerCount down to 1 and j counts itemCount down to 1, which gives
		// customerCount * itemCount orders with customer suffix j, item suffix i and value j * i +
		// i. For 3 and 2, the first order is (customer2, item3, 9), followed by (customer1, item3,
		// 6).
		for (int i = customerCount; i >= 1; i--) {
			for (int j = itemCount; j >= 1; j--) {
				order = new Order(customer + j, item + i, j * i + i);
				orderList.add(order);
			}
		}
	}

	/**
	 * Helper method to format string holding the serialized list content.
	 * 
	 * @param listString
	 *            string to format
	 * @return formatted (multi-line) string
	 */
	private String formatList(String listString) {
		// Every ", " becomes a line break, including any inside an element's own text, and each
		// bracket gets its own line: "[x, y]" becomes "[\nx\ny\n]".
		listString = listString.replace(", ", "\n");
		listString = listString.replace("[", "[\n");
		listString = listString.replace("]", "\n]");
		return listString;
	}

}
