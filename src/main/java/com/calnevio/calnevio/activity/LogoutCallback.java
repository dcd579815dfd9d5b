package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Receives the result of the logout request and updates the settings activity, which it reaches
 * through the dialog listener and its click listener.
 */
class LogoutCallback implements ResultCallback<Void> {

    final LogoutDialogListener dialogListener;

    LogoutCallback(LogoutDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess(Void result) {
        dialogListener.clickListener.activity.dismissProgressDialog();
        // After a successful logout the logout button is hidden, so it cannot be pressed again on
        // this screen.
        dialogListener.clickListener.activity.mLogoutBtn.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.logout_success, true);
    }

    @Override
    public void onError(int errorCode) {
        dialogListener.clickListener.activity.dismissProgressDialog();
        // On failure the button stays visible for another attempt.
        ToastUtil.showToast(R.string.logout_fail, false);
    }

}
