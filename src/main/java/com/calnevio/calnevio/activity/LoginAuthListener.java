/*
 * Receives the result of the social-platform authorisation started from LoginActivity. On
 * completion it takes an access token from the returned Bundle and, if one is found, passes it
 * with the platform to fetchPlatformInfo behind a progress dialog. Errors and cancellations only
 * take the dialog down, and errors also show a failure toast.
 */
package com.calnevio.calnevio.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle data, SHARE_MEDIA platform) {
        String accessToken = null;
        if (data != null) {
            accessToken = data.getString("access_token");
            if (accessToken != null) {
                accessToken = accessToken.trim();
            }
            // access_token is preferred, and a missing, empty or blank value falls back to
            // access_key. Example: an access_token of two spaces trims to empty, so access_key "
            // abc " is read and then trimmed to abc.
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = data.getString("access_key");
            }
        }

        // This second trim covers the access_key fallback, which is read without trimming.
        if (accessToken != null) {
            accessToken = accessToken.trim();
        }
        // No usable token means the login fails and the dialog is removed.
        if (TextUtils.isEmpty(accessToken)) {
            activity.dismissProgressDialog();
            ToastUtil.showToast(R.string.login_fail, false);
        } else {
            // The user-info request runs behind a dialog that has no cancel listener.
            activity.showProgressDialog(null);
            activity.fetchPlatformInfo(platform, accessToken);
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.login_fail, false);
    }

    /**
     * A cancel only takes the dialog down and shows no toast.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.dismissProgressDialog();
    }
}
