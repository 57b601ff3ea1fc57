package org.taldanex;

/**
 * A mortal humanoid with a weight and a backpack.
 */
public class Human implements Humanoid {
	private static final String ALIVE = "Alive";
	private static final String DEAD = "Dead";

	private int weight;
	/**
	 * Starts alive; only killHimself changes it, and nothing sets it back.
	 */
	private boolean alive = true;
	private Object backpack;

	public Human() {
		this(42);
	}

	public Human(int weight) {
		this.weight = weight;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Returns "Alive" or "Dead".
	 */
	public String isAlive() {
		// Martian compares this result with "Alive" and "Dead", so these strings must stay as they
		// are.
		return alive ? ALIVE : DEAD;
	}

	/**
	 * Kills the human and returns "Dead".
	 */
	public String killHimself() {
		alive = false;
		return isAlive();
	}

	@Override
	public int getArmCount() {
		return 2;
	}

	/**
	 * Returns the very object put into the backpack.
	 */
	public Object getBackpack() {
		return backpack;
	}

	public void setBackpack(Object backpack) {
		this.backpack = backpack;
	}
}
