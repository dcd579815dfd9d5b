/*
 * Checks the quantity typed on the payment screen, keeps it between 1 and the stock, and requests
 * a new checkout only when the result differs from the current quantity.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ToastUtil;

class AmountCheckRunnable implements Runnable {
    final LayoutChangeListener parent;

    AmountCheckRunnable(LayoutChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mPayBtn.setVisibility(View.VISIBLE);

        try {
            int amount = Integer.parseInt(parent.activity.mAmountEt.getText().toString());
            // Example: stock 5 and input 8 give 5, written back into the field with a toast; if
            // the quantity was 2, 5 differs and reloadPayment(5) runs.
            if (amount > parent.activity.orderInfo.getStock()) {
                amount = parent.activity.orderInfo.getStock();
                parent.activity.mAmountEt.setText(String.valueOf(amount));
                ToastUtil.showToast(R.string.no_more, false);
            } else if (amount < 1) {
                amount = parent.activity.orderInfo.getQuantity(); //change to original quantity
                parent.activity.mAmountEt.setText(String.valueOf(amount));
            }
            // Input equal to the current quantity, including a value below 1 reset to it, causes
            // no reload.
            if (amount != parent.activity.orderInfo.getQuantity()) {
                parent.activity.reloadPayment(amount);
            }
        } catch (Exception e) {
            // Empty or non-numeric text makes parseInt throw, so the field falls back to the
            // current quantity without a reload.
            parent.activity.mAmountEt.setText(String.valueOf(parent.activity.orderInfo.getQuantity()));
        }
    }
}
