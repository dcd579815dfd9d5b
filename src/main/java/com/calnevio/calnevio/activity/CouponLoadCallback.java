/*
 * Handles the end of a coupon load for CouponActivity: on success it copies the loader's coupons
 * into the activity and builds the list from them.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

class CouponLoadCallback implements ResultCallback<Void> {

    final CouponActivity activity;

    CouponLoadCallback(CouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void params) {
        activity.dismissProgressDialog();
        activity.mCoupons = activity.mCouponLoader.getCoupons();
        activity.setupCouponList();
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        // Every error closes the progress dialog first. After that, ERROR_PARAM keeps the screen
        // open without a message, ERROR_AUTH and ERROR_STATE close it with no toast, and any other
        // code shows a refresh-failure toast and closes it.
        switch (errorCode) {
            case ResultCode.ERROR_PARAM:
                break;

            case ResultCode.ERROR_AUTH:
            case ResultCode.ERROR_STATE:
                activity.finish();
                break;

            default:
                ToastUtil.showToast(R.string.refresh_fail, false);
                activity.finish();
        }
    }
}
