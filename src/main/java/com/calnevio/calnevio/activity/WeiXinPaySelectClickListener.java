/*
 * Selects PayMethod.WeiXinPay on the payment screen: clears the AliPay indicator, marks the WeiXin
 * one selected so only one appears chosen, and records it in the presenter.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.PayMethod;

class WeiXinPaySelectClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    WeiXinPaySelectClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mAliPayStatusIv.setSelected(false);
        activity.mWeixinStatusIv.setSelected(true);
        activity.paymentPresenter.setPayMethod(PayMethod.WeiXinPay);
    }
}
