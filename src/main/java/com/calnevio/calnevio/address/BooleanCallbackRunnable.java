/*
 * Delivers a StatusQueryTask outcome to that task's callback on the thread that runs it, and drops
 * it when no callback was given.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

final class BooleanCallbackRunnable implements Runnable {
    final StatusQueryTask owner;
    final int code;
    final Boolean result;

    BooleanCallbackRunnable(StatusQueryTask owner, int code, Boolean result) {
        this.owner = owner;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        // On success the Boolean may be null, which means the paid state is unknown; any other
        // code goes to onError unchanged.
        if (code == ResultCode.SUCCESS) {
            if(owner.callback != null){
                owner.callback.onSuccess(result);
            }
        } else {
            if(owner.callback != null) {
                owner.callback.onError(code);
            }
        }
    }
}
