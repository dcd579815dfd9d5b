/*
 * Click handler that calls dismissVersion on the VersionManager singleton and then closes the
 * given dialog, in that order.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.address.VersionManager;

final class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VersionManager.getInstance().dismissVersion();
        dialog.dismiss();
    }
}
