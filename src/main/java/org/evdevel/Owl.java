package org.evdevel;

/**
 * An owl with a name and a count of the mice it caught.
 */
public class Owl {
	private String name;
	/**
	 * Package-private, so OwlFarm sets it directly.
	 */
	int catchedMiceCount;

	public Owl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCuteness() {
		return Integer.MAX_VALUE;
	}

} // end class
