/*
 * Result of reloading the orders for a status filter. Results for a filter that is no longer
 * selected are ignored; otherwise the dialog and swipe spinner are cleared, and then the list is
 * replaced or an error toast may be shown.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.OrderStatus;

class OrderListRefreshCallback implements ResultCallback<Void> {

    final OrderListActivity activity;
    final OrderStatus status;
    /**
     * Set by the caller; false keeps a failed refresh silent.
     */
    final boolean showErrorToast;

    OrderListRefreshCallback(OrderListActivity activity, OrderStatus status, boolean showErrorToast) {
        this.activity = activity;
        this.status = status;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onSuccess(Void ignore) {
        if (status == activity.orderData.getFilter()) {
            activity.dismissProgressDialog();
            activity.mSwipeRefreshLayout.setRefreshing(false);

            // Detaching the adapter before setting the new orders and attaching it again makes the
            // RecyclerView discard its current item views and lay out the new list fresh.
            activity.mRecyclerView.setAdapter(null);
            activity.adapter.setOrders(activity.orderData.getOrders());
            activity.mRecyclerView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (status == activity.orderData.getFilter()) {
            activity.dismissProgressDialog();
            activity.mSwipeRefreshLayout.setRefreshing(false);

            if (showErrorToast) {
                activity.showResultToast(errorCode);
            }
        }
    }
}
