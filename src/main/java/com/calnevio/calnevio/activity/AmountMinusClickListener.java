/*
 * Lowers the payment screen's quantity by one and reloads the payment, but only while it is above
 * 1, so a click at 1 does nothing.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AmountMinusClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    AmountMinusClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int amount = Integer.parseInt(activity.mAmountEt.getText().toString());
        if (amount > 1) {
            amount--;
            activity.reloadPayment(amount);
        }
    }

}
