/*
 * Coordinates paying for an order. requestPayment validates the order id and the login, then runs
 * PaymentRequestTask on ThreadPool.NETWORK to obtain a charge string. startPayment launches the
 * in-app payment activity with the pending charge, handleActivityResult records the activity's
 * outcome, and checkPaymentStatus queries the server through StatusQueryTask. The pending
 * PaymentCharge lives in currentCharge, which these methods read on the main thread and other
 * classes in the package can assign. Callbacks are called without a null check, and validation
 * errors are delivered synchronously.
 */
package com.calnevio.calnevio.address;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

public final class PaymentManager {

    /**
     * Request code that handleActivityResult matches to recognise the payment activity's result.
     */
    private static final int REQUEST_CODE = 9001;

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until a charge is assigned; startPayment and handleActivityResult do nothing once the
     * charge reports success.
     */
    PaymentCharge currentCharge = null;

    public void requestPayment(long orderId, @NonNull PayMethod paymentMethod, @NonNull ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();
        // A non-positive id is rejected with ERROR_STATE, while a missing customer or an empty
        // token gives ERROR_AUTH.
        if (orderId <= 0L) {
            callback.onError(ResultCode.ERROR_STATE);
            return;
        }

        final Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            callback.onError(ResultCode.ERROR_AUTH);
            return;
        }
        final long customerId = customer.getCustomerId();
        final String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            callback.onError(ResultCode.ERROR_AUTH);
            return;
        }

        ThreadPool.NETWORK.execute(new PaymentRequestTask(this, customerId, token, orderId, paymentMethod, callback));
    }

    public PaymentCharge getPaymentCharge() {
        ThreadChecker.checkMainThread();
        return currentCharge;
    }

    public boolean isPaymentSuccessful() {
        ThreadChecker.checkMainThread();
        return currentCharge != null && currentCharge.isSuccess();
    }

    public boolean startPayment(BaseActivity activity) {
        ThreadChecker.checkMainThread();
        if (currentCharge == null || currentCharge.isSuccess()) {
            return false;
        } else {
            final Intent intent = new Intent();
            final String packageName = activity.getPackageName();
            // The explicit component is named from this app's package, and the intent carries the
            // charge string as an extra for the launched activity.
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", currentCharge.charge);
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        }
    }

    /**
     * Returns true whenever an unfinished charge exists, even for other request codes, but parses
     * the result only for RESULT_OK with REQUEST_CODE; any other result leaves payResult
     * unchanged.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ThreadChecker.checkMainThread();
        if (currentCharge == null || currentCharge.isSuccess()) {
            return false;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE) {
                    currentCharge.parseResult(data);
                }
            }
            return true;
        }
    }

    public void checkPaymentStatus(ResultCallback<Boolean> callback) {
        ThreadChecker.checkMainThread();
        // Without a charge the query is not started, and ERROR_AUTH is reported at once.
        if (currentCharge == null) {
            callback.onError(ResultCode.ERROR_AUTH);
            return;
        }

        final Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            callback.onError(ResultCode.ERROR_AUTH);
            return;
        }
        final long customerId = customer.getCustomerId();
        final String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            callback.onError(ResultCode.ERROR_AUTH);
            return;
        }

        ThreadPool.NETWORK.execute(new StatusQueryTask(this, customerId, token, callback));
    }

    public static final class PaymentCharge {
        final long orderId;
        final String charge;

        private String payResult;
        private String errorMsg;
        private String extraMsg;

        public PaymentCharge(long orderId, String charge) {
            this.orderId = Preconditions.checkPositiveLong(orderId);
            this.charge = Preconditions.checkNotNull(charge);
        }

        private void parseResult(Intent data) {
            payResult = data.getExtras().getString("pay_result");
            errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            extraMsg = data.getExtras().getString("extra_msg");
        }

        public boolean isSuccess() {
            // Compared from the literal side, so a null payResult, before any result has been
            // parsed, reads as not successful.
            return "success".equals(payResult);
        }

        public long getOrderId() {
            return orderId;
        }

        public String getPayResult() {
            return payResult;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getExtraMsg() {
            return extraMsg;
        }
    }
}
