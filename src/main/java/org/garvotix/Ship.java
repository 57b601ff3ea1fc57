package org.garvotix;

import org.draronix.Road;
import org.draronix.Transport;

/**
 * A sailing ship: it moves on water roads only and needs no fuel.
 */
public class Ship extends Transport {
	protected byte sails;

	public Ship(String id, byte sails) {
		// No consumption and no tank; move never calls useFuel.
		super(id, 0, 0);
		this.sails = sails;
	}

	/**
	 * Sails on a water road.
	 */
	@Override
	public String move(Road road) {
		if (road instanceof WaterRoad) {
			return getId() + " Ship is sailing on " + road + " with " + sails + " sails";
		}
		return "Cannot sail on " + road;
	}
}
