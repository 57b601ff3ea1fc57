package org.taldanex;

/**
 * A being with arms.
 */
public interface Humanoid {
	/**
	 * Both Human and Martian return 2.
	 */
	int getArmCount();
}
