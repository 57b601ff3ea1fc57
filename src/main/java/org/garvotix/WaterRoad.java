package org.garvotix;

import org.draronix.Road;

/**
 * A road on water: only ships and amphibias can take it.
 */
public class WaterRoad extends Road {

	public WaterRoad(String from, String to, int distance) {
		super(from, to, distance);
	}

	@Override
	public String toString() {
		// Example: "WaterRoad A — B, 20km", so move messages show the road kind.
		return "WaterRoad " + super.toString();
	}
}
