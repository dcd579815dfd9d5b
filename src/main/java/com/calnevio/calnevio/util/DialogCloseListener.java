/*
 * Click handler that dismisses the dialog it was constructed with; showShareDialog uses it for the
 * close button.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener
{
    final Dialog dialog;

    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
