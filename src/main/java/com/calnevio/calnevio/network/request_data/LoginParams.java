package com.calnevio.calnevio.network.request_data;

import com.calnevio.calnevio.address.AccountManager.LoginInfo;

public final class LoginParams {

    /**
     * loginInfo and the result of its getType() are dereferenced, so either being null throws
     * NullPointerException.
     */
    public LoginParams(LoginInfo loginInfo) {
        this.name = loginInfo.getOpenid();
        this.avatarUrl = loginInfo.getImageUrl();
        this.nickName = loginInfo.getNickname();
        this.type = loginInfo.getType().getValue();
        this.captcha = loginInfo.getAccessToken();
    }

    public String name;
    public String avatarUrl;
    public String nickName;
    public int type;
    public String captcha;
}
