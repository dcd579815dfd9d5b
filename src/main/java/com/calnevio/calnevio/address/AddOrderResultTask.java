/*
 * Runs on the main thread after AddOrderTask finishes, where it clears the busy flag, keeps the
 * new order id only on success and reports to the caller's callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

class AddOrderResultTask implements Runnable {
    final AddOrderTask task;
    final int resultCode;
    final Long orderId;

    AddOrderResultTask(AddOrderTask task, int resultCode, Long orderId) {
        this.task = task;
        this.resultCode = resultCode;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // The flag is cleared before the callback runs, so the callback can start another
        // OrderSubmitter request without getting ERROR_AUTH.
        task.orderSubmitter.submitting = false;
        if (resultCode == ResultCode.SUCCESS) {
            task.orderSubmitter.orderId = orderId;
            if (task.callback != null) {
                task.callback.onSuccess(task.orderSubmitter.orderId);
            }
        } else if (task.callback != null) {
            task.callback.onError(resultCode);
        }
    }
}
