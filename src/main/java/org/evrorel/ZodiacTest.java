/*
 * Checks Zodiac.getZodiac(day, month) against expected sign names, comparing case-insensitively by
 * uppercasing the returned name. Most dates sit on either side of a change of sign, so a bound
 * that is one day off fails at least one assertion.
 */
package org.evrorel;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

/**
 * Test class for Zodiac.
 */
public class ZodiacTest {
	
	private static Logger logger = Logger.getLogger( ZodiacTest.class.getName());

	// verifies the sign returned by getZodiac(day, month),
	// mostly for dates near the sign boundaries
	@Test	
	public void testGetZodiac() {	
		try {
			// The day comes first and the month second, so this is 25 January.
			Assert.assertEquals("AQUARIUS", Zodiac.getZodiac(25, 1).toUpperCase());
			
			// Both ends of Taurus are checked: 21 April and 21 May.
			Assert.assertEquals("TAURUS", Zodiac.getZodiac(21, 4).toUpperCase());
			Assert.assertEquals("TAURUS", Zodiac.getZodiac(21, 5).toUpperCase());
			
			Assert.assertEquals("VIRGO", Zodiac.getZodiac(23, 9).toUpperCase());
			
			Assert.assertEquals("LEO", Zodiac.getZodiac(22, 8).toUpperCase());
			
			// 21 March is Aries while 19 and 20 March (see below) are Pisces, which fixes where
			// that boundary falls.
			Assert.assertEquals("ARIES", Zodiac.getZodiac(21, 3).toUpperCase());
			
			Assert.assertEquals("PISCES", Zodiac.getZodiac(19, 3).toUpperCase());
			
			Assert.assertEquals("ARIES", Zodiac.getZodiac(20, 4).toUpperCase());
			
			Assert.assertEquals("GEMINI", Zodiac.getZodiac(22, 5).toUpperCase());
			Assert.assertEquals("GEMINI", Zodiac.getZodiac(21, 6).toUpperCase());
			
			Assert.assertEquals("CANCER", Zodiac.getZodiac(22, 6).toUpperCase());
			Assert.assertEquals("CANCER", Zodiac.getZodiac(22, 7).toUpperCase());
			
			Assert.assertEquals("LEO", Zodiac.getZodiac(23, 7).toUpperCase());
			
			Assert.assertEquals("VIRGO", Zodiac.getZodiac(23, 8).toUpperCase());
			Assert.assertEquals("VIRGO", Zodiac.getZodiac(22, 9).toUpperCase());
			
			Assert.assertEquals("LIBRA", Zodiac.getZodiac(22, 10).toUpperCase());
			Assert.assertEquals("LIBRA", Zodiac.getZodiac(23, 10).toUpperCase());
			
			Assert.assertEquals("SCORPIO", Zodiac.getZodiac(22, 11).toUpperCase());
			
			Assert.assertEquals("SAGITTARIUS", Zodiac.getZodiac(23, 11).toUpperCase());
			Assert.assertEquals("SAGITTARIUS", Zodiac.getZodiac(21, 12).toUpperCase());
			
			// Capricorn wraps around the new year, running from 22 December through 20 January, so
			// both months are tested.
			Assert.assertEquals("CAPRICORN", Zodiac.getZodiac(22, 12).toUpperCase());
			Assert.assertEquals("CAPRICORN", Zodiac.getZodiac(19, 1).toUpperCase());
			Assert.assertEquals("CAPRICORN", Zodiac.getZodiac(20, 1).toUpperCase());
			
			// The day after Capricorn's last day opens Aquarius.
			Assert.assertEquals("AQUARIUS", Zodiac.getZodiac(21, 1).toUpperCase());
			Assert.assertEquals("AQUARIUS", Zodiac.getZodiac(19, 2).toUpperCase());
			
			Assert.assertEquals("PISCES", Zodiac.getZodiac(20, 2).toUpperCase());
			Assert.assertEquals("PISCES", Zodiac.getZodiac(21, 2).toUpperCase());
			Assert.assertEquals("PISCES", Zodiac.getZodiac(20, 3).toUpperCase());
			
			logger.info("OK");
		} 
		catch (Exception e) {
			// A failed assertion throws AssertionError, which is not an Exception and so goes
			// straight to JUnit; only other exceptions, such as a null name making toUpperCase
			// throw, arrive here.
			TestUtils.handleErrorAndFail(e);
		}
	}
}
