/*
 * Receives the fresh available quantity for the chosen SKU. It then reports the SKU sold out,
 * lowers the amount to what is left, or starts payment with the product, SKU and amount. The
 * sold-out and payment branches hide the dialog; the other cases leave it open.
 */
package com.calnevio.calnevio.fragment;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.activity.PaymentActivity;
import com.calnevio.calnevio.activity.ProductInfoActivity;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.util.ToastUtil;

class StockCheckCallback implements ResultCallback<Integer> {
    final SkuSelectDialogFragment fragment;
	final Sku sku;

	StockCheckCallback(SkuSelectDialogFragment fragment, Sku sku) {
		this.fragment = fragment;
		this.sku = sku;
	}

	@Override
	public void onSuccess(Integer result) {
		// Zero stock reloads the host activity's data, which requires the host to be a
		// ProductInfoActivity.
		if (result == 0) {
			ToastUtil.showToast(R.string.sold_out_msg, false);
			((ProductInfoActivity) fragment.getActivity()).loadData();
			fragment.hideDialog();
		} else {
			int amount = Integer.valueOf(fragment.amountTv.getText().toString());
			// For example, an amount of 5 with 3 left sets the amount to 3 and keeps the dialog
			// open, so the user must confirm again.
			if (amount > result) {
				ToastUtil.showToast(fragment.getString(R.string.under_stock_available_quantity, result), false);
				fragment.amountTv.setText(String.valueOf(result));
			} else {
				PaymentActivity.start((BaseActivity) fragment.getActivity(), fragment.skuData.getProduct(), sku, amount);
				fragment.hideDialog();
			}
		}
	}

	@Override
	public void onError(int code) {
		ToastUtil.showToast(R.string.action_fail, false);
	}
}
