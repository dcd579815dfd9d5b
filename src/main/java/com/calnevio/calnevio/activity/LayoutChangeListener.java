package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.util.ScreenUtil;

/**
 * Watches checkout's root view for the soft keyboard: a bottom that rises by more than a third of
 * the screen hides the pay button, and one that drops back as far checks the amount.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {

    final PaymentActivity activity;

    LayoutChangeListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // oldBottom is 0 on the first layout, which is not a keyboard change.
        int threshold = ScreenUtil.screenHeight / 3;
        if (oldBottom == 0) {
            return;
        }
        if (oldBottom - bottom > threshold) {
            v.post(new HidePayButtonRunnable(this));
        } else if (bottom - oldBottom > threshold) {
            v.post(new AmountCheckRunnable(this));
        }
    }
}
