package org.evrorel;

/**
 * A knight of the battle who won't give up while he has a head.
 */
public class BlackKnight {
	// all knights of the current battle
	static BlackKnight[] knights;
	/**
	 * Also the next free slot in knights.
	 */
	static int totalKnights;
	static int aliveKnights;

	String name;
	private int arms = 2;
	private int legs = 2;
	private boolean alive = true;

	/**
	 * Starts a new battle for the given number of knights.
	 */
	public static void setBattle(int count) {
		knights = new BlackKnight[count];
		totalKnights = 0;
		aliveKnights = 0;
	}

	/**
	 * Creates a knight who joins the battle.
	 */
	public BlackKnight(String name) {
		this.name = name;
		// Joining before setBattle throws NullPointerException; more knights than setBattle's
		// count throw ArrayIndexOutOfBoundsException.
		knights[totalKnights++] = this;
		aliveKnights++;
	}

	public String cutOffArm() {
		if (!alive) {
			return "Only chicken beats dead!";
		}
		// Limbs stop at 0; later cuts only answer "Haah!".
		if (arms > 0) {
			arms--;
			return "Bugger!";
		}
		return "Haah!";
	}

	public String cutOffLeg() {
		if (!alive) {
			return "Only chicken beats dead!";
		}
		if (legs > 0) {
			legs--;
			return "Bollocks!";
		}
		return "Haah!";
	}

	/**
	 * Kills the knight; names the knights who still fight.
	 */
	public String cutOffHead() {
		if (!alive) {
			return "Only chicken beats dead!";
		}
		alive = false;
		// Counted down before the listing, so the dying knight is not named.
		aliveKnights--;
		if (aliveKnights == 0) {
			return "You'l burn in hell forever!";
		}
		StringBuilder others = new StringBuilder();
		for (BlackKnight knight : knights) {
			// Slots not yet taken by a knight are null.
			if (knight != null && knight.alive) {
				others.append(others.length() > 0 ? ", " : "").append(knight.name);
			}
		}
		return "You'l newer win! " + others + " will still fight!";
	}
}
