/*
 * Raises the dialog's amount by one, up to the available quantity of the SKU matched by the
 * current selection. Once that limit is reached, a tap shows a stock toast instead.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.util.ToastUtil;

class AmountPlusListener implements View.OnClickListener {
    final SkuSelectDialogFragment fragment;

    AmountPlusListener(SkuSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int amount = Integer.parseInt(fragment.amountTv.getText().toString());
        Sku selectedSku = fragment.skuData.findSkuForSelection(fragment.selectedValueIds);
        // With no complete match there is no cap. With stock 5, the amount goes up to 5, and a
        // further tap shows the toast with 5.
        int maxStock = selectedSku == null ? Integer.MAX_VALUE : selectedSku.getAvailableQuantity();
        if (amount < maxStock) {
            fragment.amountTv.setText(String.valueOf(amount + 1));
            fragment.updatePrice();
        } else {
            ToastUtil.showToast(fragment.getString(R.string.under_stock_available_quantity, maxStock), false);
        }
    }
}
