/*
 * Lowers the amount shown in the dialog by one, never below 1, and recomputes the price.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

class AmountMinusListener implements View.OnClickListener {
    final SkuSelectDialogFragment fragment;

    AmountMinusListener(SkuSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int amount = Integer.parseInt(fragment.amountTv.getText().toString());
        // For example, "3" becomes "2", while "1" stays as it is.
        if (amount > 1) {
            fragment.amountTv.setText(String.valueOf(amount - 1));
            fragment.updatePrice();
        }
    }
}
