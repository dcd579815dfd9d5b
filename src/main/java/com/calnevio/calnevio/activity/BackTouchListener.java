/*
 * Closes the account info screen on the first touch of a gesture; the later events of that gesture
 * change nothing.
 */
package com.calnevio.calnevio.activity;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements View.OnTouchListener {

    final AccountInfoActivity activity;

    BackTouchListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.finish();
        }

        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
