package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Raises the quantity by one, up to the stock.
 */
class AmountPlusClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    AmountPlusClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int amount = Integer.parseInt(activity.mAmountEt.getText().toString());
        // The upper bound is getStock(). Once the amount reaches it, the click only shows a
        // toast quoting that number, for example "5" when the limit is 5.
        if (amount < activity.orderInfo.getStock()) {
            amount++;
            activity.reloadPayment(amount);
        } else {
            ToastUtil.showToast(activity.getString(R.string.under_stock_available_quantity,
                    activity.orderInfo.getStock()), false);
        }
    }

}
