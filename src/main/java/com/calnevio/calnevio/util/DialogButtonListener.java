/*
 * Routes clicks from up to three dialog buttons to one OnClickListener, passing the dialog and the
 * button's index 0, 1 or 2. With no listener, any click just dismisses the dialog; with a
 * listener, dismissing is left to it.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

final class DialogButtonListener implements View.OnClickListener {

    final Dialog dialog;
    final TextView firstButton;
    final TextView secondButton;
    final TextView thirdButton;
    final DialogInterface.OnClickListener listener;

    DialogButtonListener(DialogInterface.OnClickListener listener,
                         Dialog dialog,
                         TextView firstButton,
                         TextView secondButton,
                         TextView thirdButton) {
        this.listener = listener;
        this.dialog = dialog;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dialog.dismiss();
            return;
        }

        // Buttons are matched by reference against the stored views; a view that matches none of
        // them is ignored and the listener is not called.
        if (v == firstButton) {
            listener.onClick(dialog, 0);
        }
        else if (v == secondButton) {
            listener.onClick(dialog, 1);
        }
        else if (v == thirdButton) {
            listener.onClick(dialog, 2);
        }
    }
}
