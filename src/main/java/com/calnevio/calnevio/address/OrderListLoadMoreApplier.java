/*
 * Main-thread completion of a load-more request. It acts on the FilterState captured when the
 * request started, even if the current filter has changed since then. It clears loading, and on
 * success it advances offset to the server's next offset and appends the page.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

class OrderListLoadMoreApplier implements Runnable {
    final OrderListLoadMoreTask parent;
    final int status;
    final long nextOffset;
    final List orders;

    OrderListLoadMoreApplier(OrderListLoadMoreTask parent, int status, long nextOffset, List orders) {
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
            parent.filterState.orders.addAll(orders);
            if (parent.callback != null) {
                // Passes null; the appended orders are read through OrderListManager.getOrders.
                parent.callback.onSuccess(null);
            }
        } else {
            if (parent.callback != null) {
                parent.callback.onError(status);
            }
        }
    }
}
