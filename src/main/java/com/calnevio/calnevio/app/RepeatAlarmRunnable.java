/*
 * Posted from MyApplication.onCreate to the main-looper handler so that scheduleRepeatAlarm runs
 * 200 ms later on the main thread.
 */
package com.calnevio.calnevio.app;

class RepeatAlarmRunnable implements Runnable {

    final MyApplication application;

    RepeatAlarmRunnable(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void run() {
        application.scheduleRepeatAlarm();
    }
}
