package com.calnevio.calnevio.address;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class WeixinLoginListener implements SocializeListeners.SocializeClientListener {
    final WeixinLoginTask owner;

    WeixinLoginListener(WeixinLoginTask weixinLoginTask) {
        owner = weixinLoginTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int code, SocializeEntity data) {
        // Only the code is forwarded, and the SocializeEntity is not passed on. Handling moves
        // onto CheckoutManager's handler.
        CheckoutManager.mainHandler.post(new ResultNotifier(this, code));
    }
}
