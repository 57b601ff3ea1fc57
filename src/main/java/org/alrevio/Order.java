/*
 * Orders sort by item, then customer, then count; equals and hashCode use the same three fields,
 * so sorted sets and hash sets count the same orders as duplicates.
 */
package org.alrevio;

import java.util.Comparator;
import java.util.Objects;

/**
 * An order of a count of an item by a customer, ordered by item, customer and count.
 */
public class Order implements Comparable<Order> {
	private static final Comparator<Order> ORDER = Comparator.comparing((Order o) -> o.item)
			.thenComparing(o -> o.customer).thenComparingInt(o -> o.count);

	private String customer;
	private String item;
	private int count;

	public Order(String customer, String item, int count) {
		this.customer = customer;
		this.item = item;
		this.count = count;
	}

	@Override
	public int compareTo(Order other) {
		return ORDER.compare(this, other);
	}

	@Override
	public boolean equals(Object o) {
		// Equality follows compareTo, so two orders are equal only when item, customer and count
		// all match.
		return o instanceof Order && compareTo((Order) o) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(item, customer, count);
	}

	@Override
	public String toString() {
		return item + ": " + customer + ": " + count;
	}
}
