/*
 * Calls VersionManager.clearStaleVersion when the dialog is cancelled; showUpdateDialog attaches
 * it only to optional updates.
 */
package com.calnevio.calnevio.util;

import android.content.DialogInterface;

import com.calnevio.calnevio.address.VersionManager;

final class UpdateCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public void onCancel(DialogInterface dialog) {
        VersionManager.getInstance().clearStaleVersion();
    }
}
