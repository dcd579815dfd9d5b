/*
 * Starts WeChat login from the login button. It shows a progress dialog first, and cancelling that
 * dialog closes the login screen.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog(new LoginCancelListener(this));
        activity.startWeChatLogin();
    }
}
