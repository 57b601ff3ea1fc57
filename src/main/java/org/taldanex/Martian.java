package org.taldanex;

/**
 * An immortal alien humanoid that grows by eating living humans and only hands out copies of
 * its backpack.
 */
public class Martian implements Humanoid, Alien, Cloneable {
	private static final String IMMORTAL = "I AM IMMORTAL!";

	private int weight;
	private Object backpack;

	public Martian(int weight) {
		this.weight = weight;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String isAlive() {
		return IMMORTAL;
	}

	public String killHimself() {
		return IMMORTAL;
	}

	/**
	 * Adds the weight of a living human and kills it; a dead human is left alone.
	 */
	public void eatHuman(Human human) {
		// Compares with Human's "Alive" text, so a renamed status would leave every human uneaten.
		if (human.isAlive().equals("Alive")) {
			// No overflow check: 2,000,000,000 plus 200,000,000 wraps to a negative weight.
			weight += human.getWeight();
			human.killHimself();
		}
	}

	@Override
	public int getArmCount() {
		return 2;
	}

	@Override
	public int getLegCount() {
		return 7;
	}

	/**
	 * Returns a copy of the backpack content, never the object put in: a String, Human, Martian or
	 * plain Object is copied, an empty backpack gives null.
	 *
	 * @throws CloneNotSupportedException if the content is of any other kind
	 */
	public Object getBackpack() throws CloneNotSupportedException {
		if (backpack == null) {
			return null;
		}
		if (backpack instanceof String) {
			return new String((String) backpack);
		}
		if (backpack instanceof Human) {
			Human human = (Human) backpack, copy = new Human(human.getWeight());
			copy.setBackpack(human.getBackpack());
			// The constructor makes the copy alive, so a dead original's copy is killed to match.
			if (human.isAlive().equals("Dead")) {
				copy.killHimself();
			}
			return copy;
		}
		if (backpack instanceof Martian) {
			// a shallow clone, so a Martian carrying itself does not recurse
			return ((Martian) backpack).clone();
		}
		// Exact class check: any other class, such as Integer, falls through to the exception.
		if (backpack.getClass() == Object.class) {
			return new Object();
		}
		throw new CloneNotSupportedException("Cannot copy " + backpack.getClass().getName());
	}

	public void setBackpack(Object backpack) {
		this.backpack = backpack;
	}

	/**
	 * Returns a new Martian with the same weight and the same backpack content.
	 */
	@Override
	public Martian clone() throws CloneNotSupportedException {
		// Shallow: the clone copies the weight and shares the same backpack object.
		return (Martian) super.clone();
	}
}
