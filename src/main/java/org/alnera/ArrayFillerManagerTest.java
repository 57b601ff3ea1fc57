/*
 * Checks that ArrayFillerManager's three fill methods produce values in range, honour the
 * configured latency and get faster from the stupid to the sequential to the parallel fill. Each
 * test first calls setValues, which stores latency, bounds and a random array size in this class's
 * static fields. setValues passes them to ArrayFillerManager.setUp, asserts that the manager's
 * static fields now match, and keeps the returned array. After a fill, checkValues scans that same
 * array for bounds, spread and variation between neighbouring cells. Because all settings are
 * static and shared, every test overwrites them through setValues before calling a fill method.
 */
package org.alnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.Random;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * NAME_ASCENDING makes JUnit run the tests in the order of their numbered names, so the
 * correctness tests test1 to test3 run before the timing tests test4 and test5.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArrayFillerManagerTest {

    private static Logger logger = Logger.getLogger(ArrayFillerManagerTest.class.getName());

    /**
     * These settings are static and shared by every test instance; setValues assigns them through
     * this, which still writes the class fields.
     */
    static int arraySize;
    static int latency;
    static int minValue;
    static int maxValue;
    static int[] array;
    static Random random;
    /**
     * Per-test timing values; JUnit builds a new instance for each test method, so none of them
     * carry over between tests.
     */
    long start, end, time, stupidTime, seqTime, parTime;
    float stupidSpeed, seqSpeed, parSpeed;
    /**
     * ratio1 is the speed-up that test5 requires of the sequential fill over the stupid fill, and
     * ratio2 is the speed-up it requires of the parallel fill over the sequential fill.
     */
    int ratio1 = 100, ratio2 = 2;

    @BeforeClass
    public static void setUp() {
        random = new Random();
    }


    @Test(timeout = 1000)
    public void test1FillValuesStupidly() {
        try {
            // Zero latency and bounds -100..100 give checkValues a range of 100 and a minimum
            // average neighbour difference of 200/6 = 33.
            setValues(0, -100, 100, 5, 10);
            ArrayFillerManager.fillStupidly();
            checkValues("fillStupidly()");
            logger.info("OK");
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }


    @Test(timeout = 1000)
    public void test2FillValuesSequentially() {
        try {
            // For bounds 100..1000, range is 450 and distr is 150, so the smallest value must be
            // at most 550, the largest at least 550, and neighbours must differ by at least 150 on
            // average.
            setValues(0, 100, 1000, 10, 10);
            ArrayFillerManager.fillSequentially();
            checkValues("fillSequentially()");
            logger.info("OK");
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }

    @Test(timeout = 1000)
    public void test3FillValuesParallelly() {
        try {
            // For bounds 1000..10000, range is 4500 and distr is 1500; the method name
            // fillParalelly is spelled as ArrayFillerManager declares it.
            setValues(0, 1000, 10000, 10, 50);
            ArrayFillerManager.fillParalelly();
            checkValues("fillParallelly()");
            logger.info("OK");
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }

    @Test(timeout = 1000)
    public void test4Latency() {
        try {
            // Each fill is timed by wall clock and must take at least the configured latency in
            // total, so a fill that returns before its delays have elapsed fails here.
            setValues(TestUtils.randomInt(5, 1), 0, 100, 0, 1);
            start = System.currentTimeMillis();
            ArrayFillerManager.fillStupidly();
            end = System.currentTimeMillis();
            time = end - start;
            logger.info("fillStupidly() processing time: " + time + " ms");
            if (time < latency) {
                fail("fillStupidly() was executed faster (" + time + ") than passed latency (" + latency + "). Check latency handling.");
            }

            setValues(TestUtils.randomInt(5, 1), 200, 500, 0, 1);
            start = System.currentTimeMillis();
            ArrayFillerManager.fillSequentially();
            end = System.currentTimeMillis();
            seqTime = end - start;
            if (seqTime < latency) {
                fail("Processing time: " + seqTime + " for sequential is smaller than passed latency:" + latency);
            }

            setValues(TestUtils.randomInt(5, 1), 1000, 10000, 100, 100);
            start = System.currentTimeMillis();
            ArrayFillerManager.fillParalelly();
            end = System.currentTimeMillis();
            parTime = end - start;
            if (parTime < latency) {
                fail("Processing time: " + parTime + " for sequential is smaller than passed latency:" + latency + ". Check latency handling and/or tread completition handling.");
            }
            logger.info("OK");
        } catch (Exception e) {
            TestUtils.handleErrorAndFail(e);
        }
    }

    /**
     * Compares time of execution for different filling methods
     */
    @Test(timeout = 5000)
    public void test5FillingTimes() {

        setValues(1, 1, 100, 0, 10);
        start = System.currentTimeMillis();
        ArrayFillerManager.fillStupidly();
        end = System.currentTimeMillis();
        stupidTime = end - start;
        // Speed is cells divided by elapsed milliseconds; 10 cells in 12 ms gives about 0.83, and
        // a 0 ms run makes the float division yield Infinity.
        stupidSpeed = (float) arraySize / stupidTime;
        logger.info("Stupid processing: " + arraySize + "cells/" + stupidTime + "ms = " + String.format("%.2f", stupidSpeed) + "cells/s");

        // This demands a delay per cell, stricter than test4: with latency 1 and 10 cells the
        // stupid fill must take at least 10 ms.
        if (stupidTime < latency * arraySize) {
            fail("fillSequentally() was executed faster (" + stupidTime + ") than passed latency*arraySize (" + latency + "*" + arraySize + "=" + latency * arraySize + ")");
        }


        setValues(1, 1, 100, 0, 10000);
        start = System.currentTimeMillis();
        ArrayFillerManager.fillSequentially();
        end = System.currentTimeMillis();
        seqTime = end - start;
        seqSpeed = (float) arraySize / seqTime;
        logger.info("Sequential processing: " + arraySize + "cells/" + seqTime + "ms = " + String.format("%.2f", seqSpeed) + "cells/s");
        // With stupidSpeed 0.83 and ratio1 100, the sequential fill must reach at least 83 cells
        // per millisecond.
        if (seqSpeed < stupidSpeed * ratio1) {
            fail("Sequential speed (" + seqSpeed + ") was too low comparing to stupid speed (" + stupidSpeed + "×" + ratio1 + ")");
        }

        setValues(1, 1, 100, 0, 100000);
        start = System.currentTimeMillis();
        ArrayFillerManager.fillParalelly();
        end = System.currentTimeMillis();
        parTime = end - start;
        parSpeed = (float) arraySize / parTime;

        logger.info("Parallel processing: " + arraySize + "cells/" + parTime + "ms = " + String.format("%.2f", parSpeed) + "cells/s");
        // The parallel fill must be at least ratio2, here 2, times faster per cell than the
        // sequential fill measured just before.
        if (parSpeed < seqSpeed * ratio2) {
            fail("Parallel speed (" + parSpeed + ") was too low comparing to sequental speed (" + seqSpeed + "×" + ratio2 + ")");
        }

    }

    /**
     * Passes ArraySizeRange and arraySizeFrom to TestUtils.randomInt to pick the size. The
     * assertions then confirm that setUp stored every setting in the manager's static fields and
     * created its threads field.
     */
    void setValues(int latency, int minValue, int maxValue, int ArraySizeRange, int arraySizeFrom) {
        this.latency = latency;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.arraySize = TestUtils.randomInt(ArraySizeRange, arraySizeFrom);
        this.array = ArrayFillerManager.setUp(arraySize, latency, minValue, maxValue);

        logger.debug("Latency: " + ArrayFillerManager.latency + " minValue:" + ArrayFillerManager.minValue + " maxValue:" + ArrayFillerManager.maxValue);

        assertEquals("Static properties of ArrayFillerManager are not set.", latency, ArrayFillerManager.latency);
        assertEquals("Static properties of ArrayFillerManager are not set.", minValue, ArrayFillerManager.minValue);
        assertEquals("Static properties of ArrayFillerManager are not set.", maxValue, ArrayFillerManager.maxValue);
        assertEquals("Static properties of ArrayFillerManager are not set.", arraySize, ArrayFillerManager.array.length);
        assertNotNull("Static properties of ArrayFillerManager are not set.", ArrayFillerManager.threads);
    }

    void checkValues(String fillAlgorithm) {
        int cval = 0, pval = -1, max = 0, min = Integer.MAX_VALUE;
        long dev = 0;
        // range is half the span, distr a sixth of it; for -100..100 that is 100 and 33.
        int range = (maxValue - minValue) / 2;
        int distr = (maxValue - minValue) / 6;

        for (int i = 0; i < arraySize; i++) {
            cval = array[i];

            if (cval < minValue) {
                fail("Value of array[" + i + "]=" + cval + ", what is below minimal range:" + minValue + ". Check you have filled all cells of the array.");
            }

            if (cval > maxValue) {
                fail("Maximal value:" + cval + " is above maximal range:" + maxValue);
            }
            // pval starts at -1, so the first term is the distance of array[0] from -1; the sum of
            // neighbour distances becomes an average at the division below.
            dev += Math.abs(pval - cval);
            max = Math.max(max, cval);
            min = Math.min(min, cval);
            pval = cval;
        }
        // Integer division; an arraySize of 0 would throw ArithmeticException here.
        dev = dev / arraySize;

        logger.debug("min: " + min + " max: " + max + " dev:" + dev + " dist:" + distr);
        // The smallest value must lie within half the span of minValue; for -100..100, min must be
        // at most 0.
        if (Math.abs(min - minValue) > range) {
            fail("Minimal random value: " + min + " is too far from bottom range:" + minValue + " for " + fillAlgorithm);
        }

        if (Math.abs(maxValue - max) > range) {
            fail("Maximal random value: " + max + " is too far from top range:" + maxValue + " for " + fillAlgorithm);
        }

        // An array filled with one repeated value gives dev near 0 and fails here even if every
        // value is in range.
        if (dev < distr) {
            fail("Random value deviation: " + dev + " is smaller than expected:" + distr + " for " + fillAlgorithm);
        }

        logger.info("OK");
    }

    /**
     * Prints every index and its value on one line to standard output.
     */
    void printArrayValues() {
        for (int i = 0; i < array.length; i++) {
            System.out.print("[" + i + "]=" + array[i] + " ");
        }
        System.out.println("");
    }
}
