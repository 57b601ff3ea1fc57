package org.pelrenex;

/**
 * A hawk of some color.
 */
public class Hawk extends Bird
{
	/**
	 * Null until set; any string, null included, is accepted.
	 */
	private String color;

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}
}
