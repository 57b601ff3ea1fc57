package org.alrevio;

import org.TestUtils;

/**
 * Test data for {@link OrderListTest}: a random customer and item.
 */
public class OrderTest {
	static String customer1;
	static String item1;

	/**
	 * Fills the customer and the item with random words.
	 */
	public static void beforeClass() {
		// Words of 3 to 8 letters; the customer and the item can happen to be the same word.
		customer1 = TestUtils.randomWord();
		item1 = TestUtils.randomWord();
	}
}
