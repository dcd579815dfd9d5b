/*
 * Handles clicks on the two payment buttons of a dialog, passing the chosen PayMethod's value as
 * the which argument to one OnClickListener. Without a listener, a click only dismisses the
 * dialog.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calnevio.calnevio.model.PayMethod;

final class PayChoiceListener implements View.OnClickListener {

    final DialogInterface.OnClickListener listener;
    final Dialog dialog;
    final TextView aliPayButton;
    final TextView weixinPayButton;

    PayChoiceListener(DialogInterface.OnClickListener listener,
                      Dialog dialog,
                      TextView aliPayButton,
                      TextView weixinPayButton) {
        this.listener = listener;
        this.dialog = dialog;
        this.aliPayButton = aliPayButton;
        this.weixinPayButton = weixinPayButton;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dialog.dismiss();
            return;
        }

        // Views are compared by reference; any other view is ignored and the dialog stays open.
        if (v == aliPayButton) {
            listener.onClick(dialog, PayMethod.AliPay.getValue());
        }
        else if (v == weixinPayButton) {
            listener.onClick(dialog, PayMethod.WeiXinPay.getValue());
        }
    }
}
