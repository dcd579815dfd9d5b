package com.calnevio.calnevio.app;

import com.calnevio.calnevio.activity.LoginActivity;
import com.calnevio.calnevio.address.Notifier;

/**
 * Opens the login screen every time Notifier.LOGOUT_NOTIFIER fires, using the application as the
 * starting context.
 */
class LoginRedirectCallback implements Notifier.Listener<Void> {

    final MyApplication application;

    LoginRedirectCallback(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void onChanged(Void params) {
        LoginActivity.start(MyApplication.instance);
    }
}
