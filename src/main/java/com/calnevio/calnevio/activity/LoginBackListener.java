/*
 * Closes the login screen when its back control is tapped, calling finish() directly.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
