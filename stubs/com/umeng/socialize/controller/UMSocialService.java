package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng social's UMSocialService (WeChat sign-in and sharing). It talks to no
 * WeChat: every call answers on the main thread, as the SDK does, for the stand-in WeChat account
 * (openid stub-openid-1, token stub-wechat-token), and a post is kept in lastShare.
 */
public final class UMSocialService {

    /** The content of the last post, with its platform; read by tests. */
    public static volatile WeiXinShareContent lastShare;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SocializeConfig config = new SocializeConfig();

    private WeiXinShareContent media;

    /** The SDK's config; closeToast does nothing here. */
    public SocializeConfig getConfig() {
        return config;
    }

    /** OAuth: answers with the stand-in account's access token. */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putString("access_token", "stub-wechat-token");
                listener.onStart(platform);
                listener.onComplete(data, platform);
            }
        });
    }

    /** User info: answers 200 with the stand-in account. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("openid", "stub-openid-1");
                info.put("nickname", "Stub Shopper");
                info.put("sex", 1);
                info.put("headimgurl", "http://www.shop.example/img/avatar.png");
                listener.onStart();
                listener.onComplete(200, info);
            }
        });
    }

    /** De-authorize: answers 200. */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
            final SocializeListeners.SocializeClientListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(200, null);
            }
        });
    }

    /** Sets the content of the next post. */
    public void setShareMedia(WeiXinShareContent media) {
        this.media = media;
    }

    /** Post: keeps the content in lastShare and answers 200. */
    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        final WeiXinShareContent shared = media;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shared.platform = platform;
                lastShare = shared;
                listener.onStart();
                listener.onComplete(platform, 200, null);
            }
        });
    }
}
