package org.taldanex;

/**
 * A being with legs, not from Earth.
 */
public interface Alien {
	/**
	 * Martian returns the constant 7.
	 */
	int getLegCount();
}
