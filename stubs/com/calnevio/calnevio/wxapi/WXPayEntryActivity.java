package com.calnevio.calnevio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Ping++ payment screen (a billing service) that PaymentManager starts for
 * result with the charge in "com.pingplusplus.android.PaymentActivity.CHARGE". It takes no
 * payment: it answers pay_result "fail" at once, unless a test has called setPayResult.
 */
public final class WXPayEntryActivity extends Activity {

    private static volatile String payResult = "fail";

    /** Only tests call this, e.g. setPayResult("success"). */
    public static void setPayResult(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = payResult;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "success".equals(result) ? "" : "unpaid (payment stand-in)");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
