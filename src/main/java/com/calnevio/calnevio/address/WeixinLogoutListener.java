package com.calnevio.calnevio.address;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class WeixinLogoutListener implements SocializeListeners.SocializeClientListener {
    final WeixinLogoutTask owner;

    WeixinLogoutListener(WeixinLogoutTask weixinLogoutTask) {
        owner = weixinLogoutTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int code, SocializeEntity data) {
        // Only the code is forwarded, and the SocializeEntity is not passed on. Handling moves
        // onto AccountManager's handler.
        AccountManager.mainHandler.post(new LogoutResultNotifier(this, code));
    }
}
