/*
 * Receives the login result: success dismisses the progress dialog and closes the login screen,
 * and any error dismisses the dialog and may show a failure toast.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

class LoginResultCallback implements ResultCallback<Void> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void ignore) {
        activity.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        switch (errorCode) {
            // ERROR_PARAM ends silently; every other error code shows the generic login failure
            // message.
            case ResultCode.ERROR_PARAM:
                break;
            default:
                ToastUtil.showToast(R.string.login_fail, false);
                break;
        }
    }
}
