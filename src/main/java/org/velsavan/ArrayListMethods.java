package org.velsavan;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the values below a limit and sums them.
 */
public class ArrayListMethods {
	private List<Integer> result = new ArrayList<>();

	/**
	 * Returns the values below the limit and keeps them.
	 */
	public List<Integer> checkArray(int limit, int[] values) {
		// Replaced on each call, so sumResult sums only the latest values; edits to the returned
		// list change that sum.
		result = new ArrayList<>();
		for (int value : values) {
			if (value < limit) {
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * Returns the sum of the values kept.
	 */
	public int sumResult() {
		int sum = 0;
		for (int value : result) {
			sum += value;
		}
		return sum;
	}

} // end class
