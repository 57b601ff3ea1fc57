package org.pelrenex;

/**
 * A mammal, domestic or wild.
 */
public class Mammal extends Animal
{
	/**
	 * False until set, so a new mammal is wild.
	 */
	private boolean domestic;

	public boolean isDomestic()
	{
		return domestic;
	}

	public void setDomestic(boolean domestic)
	{
		this.domestic = domestic;
	}
}
