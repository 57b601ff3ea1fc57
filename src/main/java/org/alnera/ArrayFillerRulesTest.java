/*
 * Runs each fill method on a fresh 1000-cell array and counts the cells at both ends of the range,
 * then fills in parallel and checks the manager's thread list. The manager keeps its array and
 * threads in static fields, so setUp must come before every fill.
 */
package org.alnera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Checks that every fill reaches both ends of the range and that the parallel fill keeps a few
 * finished threads.
 */
public class ArrayFillerRulesTest {

    private static Logger logger = Logger.getLogger(ArrayFillerRulesTest.class.getName());

    @Test(timeout = 1000)
    public void testBothRangeEndsAreFilled() {
        Runnable[] fills = { ArrayFillerManager::fillStupidly, ArrayFillerManager::fillSequentially,
                ArrayFillerManager::fillParalelly };
        for (Runnable fill : fills) {
            // Latency 0 makes each transfer sleep zero milliseconds, and a range of 7 to 8 allows
            // only those two values in every filled cell.
            int[] array = ArrayFillerManager.setUp(1000, 0, 7, 8);
            fill.run();
            int min = 0, max = 0;
            for (int value : array) {
                if (value == 7) {
                    min++;
                } else if (value == 8) {
                    max++;
                }
            }
            assertTrue("minValue 7 was never filled", min > 0);
            assertTrue("maxValue 8 was never filled", max > 0);
        }
        logger.info("OK");
    }

    @Test(timeout = 1000)
    public void testParallelFillKeepsFewFinishedThreads() {
        ArrayFillerManager.setUp(1000, 0, 0, 9);
        ArrayFillerManager.fillParalelly();
        int count = ArrayFillerManager.threads.size();
        // fillParalelly starts one thread per part, so with 8 processors and 1000 cells it makes
        // min(8, 1000) = 8 threads.
        assertTrue("Expected a few filling threads, got " + count, count > 0 && count < 100);
        for (Thread thread : ArrayFillerManager.threads) {
            // fillParalelly joins each thread before it returns.
            assertFalse("A filling thread is still running", thread.isAlive());
        }
        logger.info("OK");
    }
}
