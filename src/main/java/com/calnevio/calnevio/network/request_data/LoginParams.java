package com.calnevio.calnevio.network.request_data;

import com.calnevio.calnevio.address.CheckoutManager.AddressInfo;

public final class LoginParams {

    /**
     * addressInfo and the result of its getType() are dereferenced, so either being null throws
     * NullPointerException.
     */
    public LoginParams(AddressInfo addressInfo) {
        this.name = addressInfo.getName();
        this.avatarUrl = addressInfo.getImageUrl();
        this.nickName = addressInfo.getAddress();
        this.type = addressInfo.getType().getValue();
        this.captcha = addressInfo.getPhone();
    }

    public String name;
    public String avatarUrl;
    public String nickName;
    public int type;
    public String captcha;
}
