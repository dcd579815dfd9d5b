/*
 * Handles the reply to creating an order from the payment screen. On success it attaches a fresh
 * PaymentManager to the activity and goes on to submitPayment; since payManager is then non-null,
 * a later submit skips order creation. On failure it closes the progress dialog and reacts by
 * result code.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.PaymentManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.ToastUtil;

class CreateOrderCallback implements ResultCallback<Long> {
    final SubmitOrderClickListener parent;

    CreateOrderCallback(SubmitOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Long result) {
        parent.activity.payManager = new PaymentManager();
        parent.activity.submitPayment();
    }

    @Override
    public void onError(int code) {
        parent.activity.dismissProgressDialog();
        switch (code) {
            case ResultCode.ORDER_PRICE_CHANGED:
                ToastUtil.showToast(R.string.order_price_changed, false);
                // A changed price reloads the checkout at the quantity already chosen.
                parent.activity.reloadPayment(parent.activity.paymentPresenter.getCheckout().getQuantity());
                break;
            case ResultCode.SOLD_OUT:
                // The sold-out dialog cannot be closed by back or an outside tap; its confirm
                // button, handled by SoldOutDialogClickListener, closes the payment screen.
                Dialog dialog = DialogUtil.createMessageDialog(parent.activity,
                        R.string.sold_out_msg, new int[]{R.string.confirm}, -1,
                        new SoldOutDialogClickListener(this));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            // Off sale and unknown codes only show a toast and leave the screen open, with
            // payManager still null, so the next submit creates the order again.
            case ResultCode.OFF_SALE:
                ToastUtil.showToast(R.string.product_info_under_store, false);
                break;
            default:
                ToastUtil.showToast(R.string.create_order_fail, false);
                break;
        }
    }
}
