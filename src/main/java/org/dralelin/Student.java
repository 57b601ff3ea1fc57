package org.dralelin;

/**
 * A student with an id, a name and a phone number.
 */
public class Student {
	private int id;
	private String firstName;
	private String lastName;
	/**
	 * An int: leading zeros are lost, and it holds at most ten digits.
	 */
	private int phoneNumber;

	public Student(int id, String firstName, String lastName, int phoneNumber) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.phoneNumber = phoneNumber;
	}

	public int getID() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public int getPhoneNumber() {
		return phoneNumber;
	}

} // end class
