package com.calberen.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's own pool for tasks that may run side by side (likes, votes, spam reports).
 */
public class NMobThreadPool {
    public static final Executor NMOB_THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(4);
}
