/*
 * Handles the result of a product list load: both outcomes stop the pull-to-refresh spinner and
 * dismiss the progress dialog, then success replaces the list with the manager's products and
 * scrolls back to the top.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AdvertiseManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

class MainRefreshCallback implements ResultCallback<Void> {

    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void ignore) {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.dismissProgressDialog();
        activity.adapter.setItems(AdvertiseManager.getInstance().getProducts());
        activity.mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onError(int errorCode) {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.dismissProgressDialog();
        // ERROR_UNKNOWN fails silently; any other error code shows the refresh failure toast.
        if (errorCode != ResultCode.ERROR_UNKNOWN) {
            ToastUtil.showToast(R.string.refresh_fail, false);
        }
    }
}
