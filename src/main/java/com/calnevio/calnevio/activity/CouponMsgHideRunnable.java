/*
 * Hides the coupon message view on the payment screen, then starts a one-shot alpha fade on it
 * from fully opaque to fully transparent over 500 ms.
 */
package com.calnevio.calnevio.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class CouponMsgHideRunnable implements Runnable {
    final PaymentActivity activity;

    CouponMsgHideRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCouponMsgTv.setVisibility(View.GONE);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);//动画时间
        anim.setRepeatCount(0);//设置循环

        activity.mCouponMsgTv.startAnimation(anim);
    }
}
