package org.draronix;

import java.util.Locale;

/**
 * A transport with a fuel tank that uses fuel to move on roads.
 */
public class Transport {
	private String id;
	private float consumption;
	private int tankSize;
	private float fuelInTank;

	/**
	 * Creates a transport with a full tank.
	 * 
	 * @param consumption litres of fuel per 100 km
	 * @param tankSize    litres that the tank holds
	 */
	public Transport(String id, float consumption, int tankSize) {
		this.id = id;
		this.consumption = consumption;
		this.tankSize = tankSize;
		// Every transport starts with a full tank.
		this.fuelInTank = tankSize;
	}

	public String getId() {
		return id;
	}

	public float getConsumption() {
		return consumption;
	}

	public int getTankSize() {
		return tankSize;
	}

	public float getFuelInTank() {
		return fuelInTank;
	}

	/**
	 * Returns the litres of fuel needed for the road.
	 */
	protected float fuelFor(Road road) {
		// Example: 5 l/100km over 20 km needs 5 * 20 / 100 = 1.0 l.
		return consumption * road.getDistance() / 100;
	}

	/**
	 * Takes the fuel for the road from the tank if it holds enough.
	 * 
	 * @return whether the fuel was taken
	 */
	protected boolean useFuel(Road road) {
		float fuel = fuelFor(road);
		// Exactly enough fuel is accepted, which can leave the tank at 0.
		if (fuel > fuelInTank) {
			return false;
		}
		fuelInTank -= fuel;
		return true;
	}

	/**
	 * Moves on the road if the tank holds enough fuel.
	 */
	public String move(Road road) {
		if (useFuel(road)) {
			return id + " Transport is moving on " + road;
		}
		// Locale.ROOT keeps the decimal point a dot, whatever the default locale.
		return String.format(Locale.ROOT, "Cannot move on %s. Necessary fuel:%.2fl, fuel in tank:%.2fl", road,
				fuelFor(road), fuelInTank);
	}

	@Override
	public String toString() {
		// %s prints consumption as a float's text, e.g. 5.0.
		return String.format(Locale.ROOT, "Id:%s cons:%sl/100km, tank:%dl, fuel:%.2fl", id, consumption, tankSize,
				fuelInTank);
	}
}
