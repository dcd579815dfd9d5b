/*
 * Main-thread completion of an order-detail load: it clears the manager's loading flag, then
 * either stores the Order and passes it to onSuccess or forwards the error status to onError,
 * skipping a null callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.ResultCode;

class OrderDetailResultApplier implements Runnable {

    final OrderDetailLoader parent;
    final int status;
    final Order orderDetail;

    OrderDetailResultApplier(OrderDetailLoader parent, int status, Order orderDetail) {
        this.parent = parent;
        this.status = status;
        this.orderDetail = orderDetail;
    }

    @Override
    public void run() {
        // Cleared before the callback runs, so the callback can start another load.
        parent.parent.loading = false;
        if (status == ResultCode.SUCCESS) {
            // step 2 save
            parent.parent.orderDetail = orderDetail;
            if (parent.callback != null) {
                parent.callback.onSuccess(parent.parent.orderDetail);
            }
        } else {
            if (parent.callback != null) {
                parent.callback.onError(status);
            }
        }
    }
}
