/*
 * Runs on the main thread with a logout status. Only exactly 200 counts as success: it resets the
 * object reached through owner.owner.owner and then notifies the callback. Any other value goes to
 * onError unchanged.
 */
package com.calnevio.calnevio.address;

/**
 * 这个类用于在主线程中调用结果回调。
 */
class LogoutResultNotifier implements Runnable {

    final WeixinLogoutListener owner;
    final int statusCode;

    LogoutResultNotifier(WeixinLogoutListener owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        if (statusCode == 200) {
            owner.owner.owner.reset();
            if (owner.owner.callback != null) {
                owner.owner.callback.onSuccess(null);
            }

        } else {
            if (owner.owner.callback != null) {
                owner.owner.callback.onError(statusCode);
            }
        }
    }
}
