package org.pelrenex;

/**
 * An animal of some age.
 */
public class Animal
{
	/**
	 * Starts at 0 and takes any int; no range is checked.
	 */
	private int age;

	public int getAge()
	{
		return age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}
}
