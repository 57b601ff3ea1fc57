package org.pelrenex;

/**
 * A bird, which may or may not fly.
 */
public class Bird extends Animal
{
	/**
	 * False until set, so a new bird cannot fly.
	 */
	private boolean canFly;

	public boolean canFly()
	{
		return canFly;
	}

	public void setCanFly(boolean canFly)
	{
		this.canFly = canFly;
	}
}
