/*
 * Holds five fields that are read and written only through their getters and setters. No
 * constructor is declared, so a new person starts with a null name, zero numbers, false and the
 * null char.
 */
package org.evrorel;

/**
 * A person with private fields behind getters and setters.
 */
public class RandomPerson {
	private String name;
	private int age;
	private float weight;
	private boolean isFemale;
	private char smile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public boolean isFemale() {
		return isFemale;
	}

	public void setFemale(boolean isFemale) {
		this.isFemale = isFemale;
	}

	public char getSmile() {
		return smile;
	}

	public void setSmile(char smile) {
		this.smile = smile;
	}
}
