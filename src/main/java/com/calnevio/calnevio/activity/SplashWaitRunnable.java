/*
 * Wraps the splash activity's waitThenNavigate call in a Runnable so it can be posted or run
 * later.
 */
package com.calnevio.calnevio.activity;

class SplashWaitRunnable implements Runnable {

    final SplashActivity activity;

    SplashWaitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.waitThenNavigate();
    }

}
