package com.calnevio.calnevio.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Turns the authorization result into a login. Every outcome clears or replaces the progress
 * dialog.
 */
class LoginAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA p) {
    }

    @Override
    public void onComplete(Bundle data, SHARE_MEDIA p) {
        // Prefers "access_token". If it is missing or blank after trimming, "access_key" is used.
        // For example, "  " becomes "" and falls back.
        String authCode = null;
        if (data != null) {
            authCode = data.getString("access_token");
            if (authCode != null) {
                authCode = authCode.trim();
            }
            if (TextUtils.isEmpty(authCode)) {
                authCode = data.getString("access_key");
            }
        }

        // Trims again so a value from "access_key" is trimmed too.
        if (authCode != null) {
            authCode = authCode.trim();
        }
        // No usable code means the login fails and the dialog is removed.
        if (TextUtils.isEmpty(authCode)) {
            activity.dismissProgressDialog();
            ToastUtil.showToast(R.string.login_fail, false);
        } else {
            // Authorization continues with a dialog that has no cancel listener.
            activity.showProgressDialog(null);
            activity.authorizePlatform(p, authCode);
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA p) {
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.login_fail, false);
    }

    @Override
    public void onCancel(SHARE_MEDIA p) {
        activity.dismissProgressDialog();
    }
}
