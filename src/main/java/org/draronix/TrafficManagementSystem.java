package org.draronix;

/**
 * Keeps the roads and the transports of the traffic.
 */
public class TrafficManagementSystem {
	private static Road[] roads;
	private static Transport[] transports;

	/**
	 * Makes room for the given numbers of roads and transports.
	 */
	public static void initSystem(int roadCount, int transportCount) {
		// Replaces both arrays, so roads and transports set earlier are dropped.
		roads = new Road[roadCount];
		transports = new Transport[transportCount];
	}

	public static void setRoad(Road road, int index) {
		// Calling this before initSystem throws NullPointerException; an index outside the array
		// throws ArrayIndexOutOfBoundsException.
		roads[index] = road;
	}

	public static void setVehicle(Transport transport, int index) {
		transports[index] = transport;
	}

	public static Road[] getRoads() {
		// Returns the array itself, not a copy; unset slots are null.
		return roads;
	}

	public static Transport[] getTransports() {
		return transports;
	}
}
