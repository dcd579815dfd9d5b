package com.calnevio.calnevio.address;

/**
 * On code 1 the charge is stored before success is reported. Any other code goes to onError
 * unchanged.
 */
final class ItemCallbackRunnable implements Runnable {
    final PaymentRequestTask owner;
    final int code;
    final PaymentManager.PaymentCharge callback;

    ItemCallbackRunnable(PaymentRequestTask owner, int code, PaymentManager.PaymentCharge callback) {
        this.owner = owner;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (code == 1) {
            // This is stored on the owner's parent before onSuccess runs, so the success listener
            // already finds it there.
            owner.parent.currentCharge = callback;
            owner.callback.onSuccess(null);
        } else {
            owner.callback.onError(code);
        }
    }
}
