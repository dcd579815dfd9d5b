/*
 * Revokes the WeChat authorization through the social SDK's login service. The SDK reports back to
 * WeixinLogoutListener, which posts the result code to AccountManager's handler.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.app.MyApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

final class WeixinLogoutTask implements Runnable {
    final AccountManager owner;
    final ResultCallback callback;

    WeixinLogoutTask(AccountManager manager, ResultCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.login");
        service.deleteOauth(MyApplication.getInstance(), SHARE_MEDIA.WEIXIN,
                new WeixinLogoutListener(this));

    }
}
