/*
 * Validates and submits the order from the payment screen. It requires a chosen pay method and a
 * visible customer address, records the choice in payType and in the presenter, then either
 * creates the order or, if a PaymentManager already exists from an earlier creation, goes straight
 * to submitPayment.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.util.ToastUtil;

class SubmitOrderClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    SubmitOrderClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mWeixinStatusIv.isSelected() && !activity.mAliPayStatusIv.isSelected()) {
            ToastUtil.showToast(R.string.payment_channel_hint, false);
            return;
        }
        // A hidden customer info block is taken to mean no address, so the add-address screen
        // opens instead of a submit.
        if (activity.mCustomerInfoLl.getVisibility() != View.VISIBLE) {
            AddAddressActivity.launchForResult(activity, PaymentActivity.REQUEST_CODE_ADD_ADDRESS);
            ToastUtil.showToast(R.string.payment_address_hint, false);
            return;
        }
        if (activity.mAliPayStatusIv.isSelected()) {
            activity.payType = PayMethod.AliPay;
            activity.paymentPresenter.setPayMethod(activity.payType);
        } else {
            activity.payType = PayMethod.WeiXinPay;
            activity.paymentPresenter.setPayMethod(activity.payType);
        }
        activity.showProgressDialog(null);
        if (activity.payManager == null) {
            activity.paymentPresenter.createOrder(activity.mMessageEt.getText().toString().trim(), new CreateOrderCallback(this));
        } else {
            activity.submitPayment();
        }
    }
}
