/*
 * If the login progress dialog is cancelled, the whole login screen closes instead of returning to
 * its login button.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginClickListener parent;

    LoginCancelListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.finish();
    }
}
