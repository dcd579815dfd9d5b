/*
 * Reacts to share events from the social SDK: it shows a progress dialog when a share starts,
 * closes it after three seconds or on completion, and shows a toast with the outcome. The dialog
 * field is its only state and is reset to null once the dialog is gone.
 */
package com.calnevio.calnevio.address;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareListener implements SocializeListeners.SnsPostListener {
    final WeixinShareHelper owner;
    private Dialog dialog;

    ShareListener(WeixinShareHelper weixinShareHelper) {
        owner = weixinShareHelper;
    }

    public void showProgress() {
        // Any earlier dialog is closed first, so repeated starts do not stack dialogs.
        dismissProgress();
        this.dialog = DialogUtil.createProgressDialog(owner.activity);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            // If showing fails the dialog is dropped, so dismissProgress skips it.
            dialog = null;
        }
    }

    public void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public void onStart() {
        showProgress();
        Handler handler = new Handler(Looper.getMainLooper());
        // The 3000 ms timeout closes the dialog even if onComplete never arrives; dismissProgress
        // does nothing if it already ran.
        handler.postDelayed(new DismissRunnable(this), 3000);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity data) {

        // Only status 200 counts as success; every other code shows the failure toast.
        if (code == 200) {
            ToastUtil.showToast(R.string.share_success, true);
        } else {
            ToastUtil.showToast(R.string.share_failed, false);
        }
        dismissProgress();
    }

}
