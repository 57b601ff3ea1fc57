package org.draronix;

/**
 * A road between two places.
 */
public class Road {
	private String from;
	private String to;
	private int distance;

	public Road(String from, String to, int distance) {
		this.from = from;
		this.to = to;
		this.distance = distance;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/**
	 * Returns the length of the road in kilometres.
	 */
	public int getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		// Example: "A — B, 20km"; move messages embed this text.
		return from + " — " + to + ", " + distance + "km";
	}
}
