package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

import java.util.List;

class CouponResultNotifier implements Runnable {
    final CouponLoader parent;
    final int status;
    final List couponList;

    CouponResultNotifier(CouponLoader parent, int status, List couponList) {
        this.parent = parent;
        this.status = status;
        this.couponList = couponList;
    }

    @Override
    public void run() {
        // Only success replaces the stored list. On error the previous contents stay. Clear then
        // addAll leaves exactly the newest result, and onSuccess gets null, so readers use
        // manager.coupons.
        if (status == ResultCode.SUCCESS) {
            // step 2 clear save and notify
            parent.manager.coupons.clear();
            parent.manager.coupons.addAll(couponList);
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
