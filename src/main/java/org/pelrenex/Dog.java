package org.pelrenex;

/**
 * A dog with a proper name.
 */
public class Dog extends Mammal
{
	private String name = "";

	public String getName()
	{
		return name;
	}

	/**
	 * Keeps a name that starts with a capital letter and holds no digits; otherwise the name becomes "".
	 */
	public void setName(String name)
	{
		// "Rex" is kept; "rex", "R2" and "" become ""; null throws.
		this.name = name.matches("\\p{Lu}\\D*") ? name : "";
	}
}
