/*
 * Runs on the main thread after InitOrderTask finishes. It clears the busy flag, stores the first
 * checkout on success and reports to the caller's callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.ResultCode;

class InitOrderResultTask implements Runnable {
    final InitOrderTask task;
    final int resultCode;
    final Checkout checkout;

    InitOrderResultTask(InitOrderTask task, int resultCode, Checkout checkout) {
        this.task = task;
        this.resultCode = resultCode;
        this.checkout = checkout;
    }

    @Override
    public void run() {
        // The flag is cleared before the callback runs, so the callback can call refreshOrder or
        // createOrder straight away.
        task.orderSubmitter.submitting = false;
        if (resultCode == ResultCode.SUCCESS) {
            // The checkout is replaced only on success. On error the previous one stays.
            task.orderSubmitter.checkout = checkout;
            if (task.callback != null) {
                task.callback.onSuccess(task.orderSubmitter.checkout);
            }
        } else if (task.callback != null) {
            task.callback.onError(resultCode);
        }
    }
}
