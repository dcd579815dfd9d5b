/*
 * Handles the update button. It shows a success-styled updating toast and asks VersionManager to
 * open the download page. It dismisses the dialog only for optional updates, so a mandatory prompt
 * stays open after the tap.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.VersionManager;
import com.calnevio.calnevio.model.VersionInfo;

final class UpdateClickListener implements View.OnClickListener
{
    final VersionInfo versionInfo;
    final Dialog dialog;

    UpdateClickListener(VersionInfo versionInfo, Dialog dialog) {
        this.versionInfo = versionInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(R.string.updating, true);
        VersionManager.getInstance().openDownloadPage();
        if (!versionInfo.isMustUpdate()) {
            dialog.dismiss();
        }
    }
}
