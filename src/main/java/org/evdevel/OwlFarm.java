package org.evdevel;

/**
 * A farm of owls.
 */
public class OwlFarm {
	/**
	 * Starts empty, so before setupFarm the count is 0 and renaming does nothing.
	 */
	private Owl[] owls = new Owl[0];

	/**
	 * Makes the farm anew with its five owls; the first has caught a mouse.
	 */
	public void setupFarm() {
		owls = new Owl[] { new Owl("Alfonso"), new Owl("Bob"), new Owl("Charly"), new Owl("Diana"),
				new Owl("Edgar") };
		owls[0].catchedMiceCount = 1;
	}

	public Owl[] getOwls() {
		return owls;
	}

	public int getOwlCount() {
		return owls.length;
	}

	/**
	 * Gives the owls named oldName the new name.
	 */
	public void renameOwl(String oldName, String newName) {
		for (Owl owl : owls) {
			// Renames every owl with that name, not just the first.
			if (owl.getName().equals(oldName)) {
				owl.setName(newName);
			}
		}
	}

} // end class
