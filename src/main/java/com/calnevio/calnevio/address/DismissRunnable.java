/*
 * Closes the ShareListener's progress dialog when posted, and serves as its delayed timeout.
 */
package com.calnevio.calnevio.address;

final class DismissRunnable implements Runnable {
    final ShareListener owner;

    DismissRunnable(ShareListener shareListener) {
        owner = shareListener;
    }

    @Override
    public void run() {
        owner.dismissProgress();
    }
}
