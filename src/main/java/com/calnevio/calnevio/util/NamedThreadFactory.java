/*
 * Thread factory that names each new thread with the given name, so all threads from one factory
 * share the same name.
 */
package com.calnevio.calnevio.util;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {

    final ThreadPool threadPool;
    final String threadName;

    NamedThreadFactory(ThreadPool threadPool, String threadName) {
        this.threadPool = threadPool;
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, threadName);
    }
}
