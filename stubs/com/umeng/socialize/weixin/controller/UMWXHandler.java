package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for Umeng social's WeChat handler (app id and secret, the compress-toast switch, the
 * Moments switch setToCircle, and registration addToSocialSDK). Does nothing: the stand-in service
 * answers for WeChat itself.
 */
public final class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void showCompressToast(boolean show) {
    }

    public void setToCircle(boolean circle) {
    }

    public void addToSocialSDK() {
    }
}
