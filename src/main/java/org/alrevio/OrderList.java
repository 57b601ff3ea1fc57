package org.alrevio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A list of orders that is its own iterator.
 */
public class OrderList implements Iterator<Order> {
	private List<Order> orders = new ArrayList<>();
	/**
	 * Index of the order that next() returns.
	 */
	private int next = 0;
	/**
	 * -1 means there is no order that remove() may delete.
	 */
	private int lastReturned = -1;

	public void add(Order order) {
		orders.add(order);
	}

	public List<Order> getItemsList() {
		// Returns the list itself, not a copy: changes to it change this OrderList.
		return orders;
	}

	/**
	 * Returns the orders sorted, without duplicates.
	 */
	public SortedSet<Order> getItemsSet() {
		// Orders that compare equal appear once, and the set keeps the first one added.
		return new TreeSet<>(orders);
	}

	/**
	 * Sorts the orders; afterwards there is no order to remove until next() is called.
	 */
	public void sort() {
		Collections.sort(orders);
		// next is kept, so iteration goes on at the same index of the sorted list.
		lastReturned = -1;
	}

	@Override
	public boolean hasNext() {
		return next < orders.size();
	}

	@Override
	public Order next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		lastReturned = next++;
		return orders.get(lastReturned);
	}

	/**
	 * Removes the order that next() returned last.
	 * 
	 * @throws IllegalStateException if there is no such order
	 */
	@Override
	public void remove() {
		if (lastReturned < 0) {
			throw new IllegalStateException();
		}
		orders.remove(lastReturned);
		// Steps back, so the order that moved into the freed slot is returned next. Example: after
		// next() returned index 2, next becomes 2 again.
		next = lastReturned;
		lastReturned = -1;
	}

	@Override
	public String toString() {
		return orders.toString();
	}
}
