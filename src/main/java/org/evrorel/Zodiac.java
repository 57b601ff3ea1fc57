package org.evrorel;

/**
 * Finds the zodiac sign of a birthday.
 */
public class Zodiac {

	// the sign that a month starts in; the next one begins on that month's first day in FIRST_DAYS
	private static final String[] SIGNS = { "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
			"Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius" };
	private static final int[] FIRST_DAYS = { 21, 20, 21, 21, 22, 22, 23, 23, 24, 24, 23, 22 };

	/**
	 * Returns the name of the sign for the day (1..31) of the month (1..12).
	 */
	public static String getZodiac(int day, int month) {
		// Example: 20 March is below FIRST_DAYS[2] = 21, giving Pisces; 21 March gives Aries.
		// month % 12 wraps late December to Capricorn. A month outside 1..12 throws.
		return day < FIRST_DAYS[month - 1] ? SIGNS[month - 1] : SIGNS[month % 12];
	}
}
