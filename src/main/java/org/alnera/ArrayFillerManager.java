package org.alnera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Fills an array with random values from minValue to maxValue (both included), where each transfer
 * of values waits latency milliseconds: cell by cell, all at once, or in parts by parallel threads.
 */
public class ArrayFillerManager {

    /**
     * Shared static state: setUp must run before any fill, and each setUp replaces all of it.
     */
    static int[] array;
    static int latency;
    static int minValue;
    static int maxValue;
    static List<Thread> threads;

    /**
     * Stores the values, makes the array and an empty list of threads, and returns the array.
     */
    static int[] setUp(int arraySize, int latency, int minValue, int maxValue) {
        ArrayFillerManager.latency = latency;
        ArrayFillerManager.minValue = minValue;
        ArrayFillerManager.maxValue = maxValue;
        array = new int[arraySize];
        threads = new ArrayList<>();
        return array;
    }

    /**
     * Fills the array one cell per transfer.
     */
    static void fillStupidly() {
        for (int i = 0; i < array.length; i++) {
            transfer(i, i + 1);
        }
    }

    /**
     * Fills the whole array in one transfer.
     */
    static void fillSequentially() {
        transfer(0, array.length);
    }

    /**
     * Splits the array into one part per processor (at most one per cell), fills each part in one
     * transfer by its own thread and returns when all the threads have finished.
     */
    static void fillParalelly() {
        // Capping at the array length keeps every part non-empty. An empty array gives no parts
        // and no threads.
        int parts = Math.min(Runtime.getRuntime().availableProcessors(), array.length);
        for (int part = 0; part < parts; part++) {
            // The long product cannot overflow. Example: length 10 in 4 parts gives bounds 0, 2,
            // 5, 7, 10.
            int from = (int) ((long) array.length * part / parts);
            int to = (int) ((long) array.length * (part + 1) / parts);
            Thread thread = new Thread(() -> transfer(from, to));
            // Finished threads stay in the list, so callers can inspect them after the fill.
            threads.add(thread);
            thread.start();
        }
        try {
            for (Thread thread : threads) {
                thread.join();
            }
        } catch (InterruptedException e) {
            // On interrupt the flag is restored, and the remaining threads are not waited for.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits latency milliseconds, then fills the cells from (included) to (excluded).
     */
    private static void transfer(int from, int to) {
        try {
            // Each transfer waits latency ms once, whatever its size. An interrupted transfer
            // leaves its cells at 0.
            Thread.sleep(latency);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        // Each thread draws from its own generator, so the threads do not contend for one Random.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int i = from; i < to; i++) {
            // The bound is exclusive, so +1 includes maxValue. maxValue Integer.MAX_VALUE
            // overflows the bound, and nextInt throws.
            array[i] = random.nextInt(minValue, maxValue + 1);
        }
    }
}
