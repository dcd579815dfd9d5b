package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Receives the version check result for the settings screen.
 */
class VersionCheckCallback implements ResultCallback<VersionInfo> {

    final VersionCheckClickListener clickListener;

    VersionCheckCallback(VersionCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(VersionInfo version) {
        // The progress dialog shown by VersionCheckClickListener is dismissed first on every path.
        clickListener.activity.dismissProgressDialog();
        // A null version is treated as already up to date and only shows a toast; any non-null
        // version opens the update dialog.
        if (version == null) {
            ToastUtil.showToast(R.string.latest_version_now, true);
        } else {
            DialogUtil.showUpdateDialog(clickListener.activity, version);
        }
    }

    @Override
    public void onError(int errorCode) {
        clickListener.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.refresh_fail, false);
    }

}
