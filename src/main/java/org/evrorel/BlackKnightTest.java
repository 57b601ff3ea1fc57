package org.evrorel;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

/**
 * Test class for BlackKnight.
 */
public class BlackKnightTest {
	
	private static Logger logger = Logger.getLogger( BlackKnightTest.class.getName());
	// number of created knights
	static int startNo;
	// number of remained knights
	static int leftNo;
	static String[] names = { "Arthur", "Cnut", "Edward", "Edmund", "Harold", "Henry", "William" };
	/**
	 * This holds only the last knight created. The tests reach knights through BlackKnight.knights
	 * instead.
	 */
	static BlackKnight knight;
	
	
    /**
     * Creates and sets Battle.
     * @param startNo number of knights
     */
    public static void setBattle(int startNo){
		// for each knight create BlackKnight with the name from "names" array
    	leftNo = startNo;
    	// This runs before any knight is created, because the tests expect totalKnights and
    	// aliveKnights to equal startNo right after this call.
    	BlackKnight.setBattle(startNo);
    	// startNo must not exceed names.length (7), or names[i] throws
    	// ArrayIndexOutOfBoundsException.
    	for(int i=0; i<startNo; i++) {
    		knight = new BlackKnight( names[i] );
    		logger.debug("Knight "+knight.name+" was created");
    	}
    }

    
    @Test    
	public void testKnightResponses() {
		try {
			startNo = 3;
			setBattle(startNo);
			// check number of created knights
	    	Assert.assertEquals("Total number of knights is wrong.", startNo, BlackKnight.totalKnights);
	    	// check number of alive knights
	    	Assert.assertEquals("Total number of alive knights is wrong.", startNo, BlackKnight.aliveKnights);
	    	
	    	// check knight's responses
	    	// Arthur knight (array index 0)
	    	Assert.assertEquals("Wrong response for cut off arm.", "Bugger!", BlackKnight.knights[0].cutOffArm());
	    	// The first two arm cuts answer "Bugger!" and every later one "Haah!". Legs follow the
	    	// same two-then-"Haah!" rule with "Bollocks!".
	    	Assert.assertEquals("Wrong response for cut off arm.", "Bugger!", BlackKnight.knights[0].cutOffArm());
	    	Assert.assertEquals("Wrong response for cut off arm.", "Haah!", BlackKnight.knights[0].cutOffArm());
	    	Assert.assertEquals("Wrong response for cut off arm.", "Haah!", BlackKnight.knights[0].cutOffArm());
	    	
	    	Assert.assertEquals("Wrong response for cut off leg.", "Bollocks!", BlackKnight.knights[0].cutOffLeg());
	    	Assert.assertEquals("Wrong response for cut off leg.", "Bollocks!", BlackKnight.knights[0].cutOffLeg());
	    	Assert.assertEquals("Wrong response for cut off leg.", "Haah!", BlackKnight.knights[0].cutOffLeg());
	    	Assert.assertEquals("Wrong response for cut off leg.", "Haah!", BlackKnight.knights[0].cutOffLeg());
	    	Assert.assertEquals("Wrong response for cut off leg.", "Haah!", BlackKnight.knights[0].cutOffLeg());
	    	
	    	// A cut-off head lists the knights still alive in creation order. A second cut on the
	    	// same knight gets a different answer.
	    	Assert.assertEquals("Wrong response for cut off head.", "You'l newer win! Cnut, Edward will still fight!", BlackKnight.knights[0].cutOffHead());
	    	// Cnut knight (array index 1)
	    	Assert.assertEquals("Wrong response for cut off head.", "You'l newer win! Edward will still fight!", BlackKnight.knights[1].cutOffHead());
	    	// Edward knight (array index 2)
	    	Assert.assertEquals("Wrong response for cut off head.", "You'l burn in hell forever!", BlackKnight.knights[2].cutOffHead());
	    	Assert.assertEquals("Wrong response for cut off head.", "Only chicken beats dead!", BlackKnight.knights[2].cutOffHead());
	    	
	    	logger.info("OK");
		} 
		catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
    }
    
    
    @Test    
    public void testStaticCounters() {
		try {
			// This gives 1..6 inclusive, which stays within the 7 names.
			startNo = (int) (Math.random() * 6 + 1);
			setBattle(startNo);
	    	// check number of created knights
	    	Assert.assertEquals("Wrong total amount of knights.", startNo, BlackKnight.totalKnights);
	    	// check number of alive knights
	    	Assert.assertEquals("Wrong amount of alive knights.", startNo, BlackKnight.aliveKnights);
	    	// cut of heads one by one
	    	BlackKnight.knights[0].cutOffHead();
	    	leftNo--;
	    	// check number of alive knights
	    	Assert.assertEquals("Wrong amount of alive knights.", leftNo, BlackKnight.aliveKnights);
	    	// With startNo 1 the loop is skipped. With startNo 4, indices 1..3 are cut and
	    	// aliveKnights goes 2, 1, 0.
	    	if( leftNo > 0 ) {
	    		for(int i=1; i<=leftNo; i++) {
	    			BlackKnight.knights[i].cutOffHead();
	    			// check number of alive knights after each cut off head
	    	    	Assert.assertEquals("Wrong amount of alive knights.", leftNo - i, BlackKnight.aliveKnights);
	    		}
	    	}
	    	// check final value of the field "aliveKnights"
	    	Assert.assertEquals("Wrong amount of alive knights.", 0L, BlackKnight.aliveKnights);
	    	// check final value of the field "totalKnights" - should be unchanged
	    	Assert.assertEquals("Wrong total amount of knights.", startNo, BlackKnight.totalKnights);

	    	logger.info("OK");
		} 
		catch (Exception e) {
			TestUtils.handleErrorAndFail(e);
		}
    }
    

}
