/*
 * Hands a PaymentRequestTask result back to its callback, and on success first records the charge
 * on the parent PaymentManager.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;

final class ChargeResultRunnable implements Runnable {
    final PaymentRequestTask owner;
    final int code;
    final PaymentManager.PaymentCharge charge;

    ChargeResultRunnable(PaymentRequestTask owner, int code, PaymentManager.PaymentCharge charge) {
        this.owner = owner;
        this.code = code;
        this.charge = charge;
    }

    @Override
    public void run() {
        if (code == ResultCode.SUCCESS) {
            // StatusQueryTask later reads this charge's JSON and order id, so it must be stored
            // before any status query runs.
            owner.parent.currentCharge = charge;
            owner.callback.onSuccess(null);
        } else {
            owner.callback.onError(code);
        }
    }
}
