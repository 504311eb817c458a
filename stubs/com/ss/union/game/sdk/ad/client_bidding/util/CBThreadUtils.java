package com.ss.union.game.sdk.ad.client_bidding.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for the client-bidding host's threads: a small pool, and the main looper. */
public class CBThreadUtils {

    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static <T> Future<T> runOnThreadPool(Callable<T> task) {
        return POOL.submit(task);
    }

    public static Future<?> runOnThreadPool(Runnable task) {
        return POOL.submit(task);
    }

    /** Posts the task from the pool to the main looper. */
    public static void runOnUIThreadByThreadPool(final Runnable task) {
        POOL.execute(() -> new Handler(Looper.getMainLooper()).post(task));
    }
}
