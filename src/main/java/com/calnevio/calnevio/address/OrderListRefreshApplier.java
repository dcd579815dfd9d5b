/*
 * Main-thread completion of a refresh for the FilterState captured at launch. It clears the
 * loading flag, and on success it sets the offset from the response and replaces the orders with
 * the new first page before calling onSuccess(null); any other status goes to onError.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

// step 2 clear and save
class OrderListRefreshApplier implements Runnable {
    final OrderListRefresher parent;
    final int status;
    final long nextOffset;
    final List orders;

    OrderListRefreshApplier(OrderListRefresher parent, int status, long nextOffset, List orders) {
        this.parent = parent;
        this.status = status;
        this.nextOffset = nextOffset;
        this.orders = orders;
    }

    @Override
    public void run() {
        parent.filterState.loading = false;
        if (status == ResultCode.SUCCESS) {
            parent.filterState.offset = nextOffset;
            // Clearing first discards pages that earlier load-more calls appended.
            parent.filterState.orders.clear();
            parent.filterState.orders.addAll(orders);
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
