/*
 * Resets DialogUtil.updateDialogShowing when the update dialog closes, so showUpdateDialog can
 * show another one.
 */
package com.calnevio.calnevio.util;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtil.updateDialogShowing = false;
    }
}
