/*
 * Selects PayMethod.AliPay on the payment screen: marks its indicator selected, clears the WeiXin
 * indicator so only one appears chosen, and records the choice in the presenter.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.PayMethod;

class AliPaySelectClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    AliPaySelectClickListener(PaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.mAliPayStatusIv.setSelected(true);
        activity.mWeixinStatusIv.setSelected(false);
        activity.paymentPresenter.setPayMethod(PayMethod.AliPay);
    }

}
