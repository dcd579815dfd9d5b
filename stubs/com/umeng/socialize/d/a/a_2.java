package com.umeng.socialize.d.a;

import android.content.Context;

/**
 * Stand-in for Umeng social's WeChat handler (app id and secret, the Moments switch d, and
 * registration i). Does nothing: the stand-in service answers for WeChat itself.
 */
public final class a_2 {

    public a_2(Context context, String appId, String appSecret) {
    }

    public void a(boolean flag) {
    }

    public void d(boolean circle) {
    }

    public void i() {
    }
}
