package org.garvotix;

import org.draronix.Road;
import org.draronix.Transport;

/**
 * A transport that drives on roads, using fuel, and sails on water roads.
 */
public class Amphibia extends Transport {
	private byte sails;
	private int wheels;

	public Amphibia(String id, float consumption, int tankSize, byte sails, int wheels) {
		super(id, consumption, tankSize);
		this.sails = sails;
		this.wheels = wheels;
	}

	/**
	 * Sails on a water road; drives on any other road if the tank holds enough fuel.
	 */
	@Override
	public String move(Road road) {
		// Water is checked first, so sailing takes no fuel.
		if (road instanceof WaterRoad) {
			return getId() + " Amphibia is sailing with " + sails + " sails on " + road;
		}
		if (useFuel(road)) {
			return getId() + " Amphibia is driving with " + wheels + " wheels on " + road;
		}
		// Reached only when the tank holds too little fuel for the road.
		return "Cannot drive on " + road;
	}
}
