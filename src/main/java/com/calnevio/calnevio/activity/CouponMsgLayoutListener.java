/*
 * Places the coupon message view just above the coupon info view after a layout pass, then
 * unregisters itself so the margin is worked out once.
 */
package com.calnevio.calnevio.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calnevio.calnevio.util.ScreenUtil;

class CouponMsgLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PaymentActivity activity;

    CouponMsgLayoutListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        activity.mCouponInfoTv.getLocationInWindow(location);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                activity.mCouponMsgTv.getLayoutParams();
        // Top margin is the info view's window y minus the title bar, message and info heights and
        // 2 dp; e.g. y 900, title 120, message 60, info 50 and a 2 dp result of 6 px give 664.
        params.setMargins(ScreenUtil.dp2px(77.0F),
                location[1] - activity.titleLayout.getHeight()
                        - activity.mCouponMsgTv.getHeight()
                        - activity.mCouponInfoTv.getHeight() - ScreenUtil.dp2px(2.0F),
                0, 0);
        activity.mCouponMsgTv.setLayoutParams(params);
        // Removal needs the deprecated call, hence the suppressed warning.
        activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
