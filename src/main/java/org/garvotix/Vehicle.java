package org.garvotix;

import org.draronix.Road;
import org.draronix.Transport;

/**
 * A transport on wheels that drives on roads, not on water.
 */
public class Vehicle extends Transport {
	protected int wheels;

	public Vehicle(String id, float consumption, int tankSize, int wheels) {
		super(id, consumption, tankSize);
		this.wheels = wheels;
	}

	/**
	 * Drives on a road that is not on water if the tank holds enough fuel.
	 */
	@Override
	public String move(Road road) {
		// On a water road useFuel is never called, so no fuel is taken.
		if (!(road instanceof WaterRoad) && useFuel(road)) {
			return getId() + " Vehicle is driving on " + road + " with " + wheels + " wheels";
		}
		return "Cannot drive on " + road;
	}
}
