/*
 * Runnable whose run throws a RuntimeException that wraps the stored throwable and names its
 * simple class in the message.
 */
package com.calnevio.calnevio.util;

final class RethrowRunnable implements Runnable
{
    final Throwable throwable;

    RethrowRunnable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        throw new RuntimeException(
                "Thread throws exception! -- " + throwable.getClass().getSimpleName(),
                throwable
        );
    }
}
