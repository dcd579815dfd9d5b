/*
 * Delivers SuggestSendTask's outcome when run from CouponBook.mainHandler: onSuccess(null) for
 * SUCCESS, otherwise onError with the status; a null callback receives nothing.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

// step 2 notify
class SuggestResultNotifier implements Runnable {
    final SuggestSendTask parent;
    final int status;

    SuggestResultNotifier(SuggestSendTask parent, int status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == ResultCode.SUCCESS) {
            if (parent.callback != null) {
                parent.callback.onSuccess(null);
            }
        } else {
            if (parent.callback != null) {
                parent.callback.onError(status);
            }
        }
    }
}
