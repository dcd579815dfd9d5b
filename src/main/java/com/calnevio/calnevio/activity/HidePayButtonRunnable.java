/*
 * Hides the pay button of the activity held by the given LayoutChangeListener. GONE also removes
 * the button's layout space.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class HidePayButtonRunnable implements Runnable {

    final LayoutChangeListener listener;

    HidePayButtonRunnable(LayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mPayBtn.setVisibility(View.GONE);
    }

}
