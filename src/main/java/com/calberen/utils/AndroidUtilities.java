/*
 * Queues runnables to run on the main thread through one shared Handler.
 */
package com.calberen.utils;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtilities {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
