package com.calnevio.calnevio.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background pools. A task that throws has its throwable rethrown on the main thread,
 * so a failure in a pool is not swallowed.
 */
public enum ThreadPool {

    NETWORK("network", 4),
    /**
     * One thread, so saves and loads run in the order they were submitted.
     */
    DATABASE("database", 1),
    IMAGE_CACHE("image-cache", 3);

    private final ExecutorService executor;

    ThreadPool(String threadName, int threadCount) {
        executor = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory(this, threadName));
    }

    public void execute(Runnable task) {
        executor.execute(new GuardedTask(task));
    }

    /**
     * The bare executor: tasks given to it directly are not guarded.
     */
    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Runs the task and posts any throwable to the main looper as a RethrowRunnable.
     */
    private static final class GuardedTask implements Runnable {

        private final Runnable task;

        GuardedTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                new Handler(Looper.getMainLooper()).post(new RethrowRunnable(t));
            }
        }
    }
}
