/*
 * Validated user identity built from a CustomerDTO or from raw values. The DTO constructor
 * delegates to the value constructor, which requires a positive id, a non-empty nickname and a
 * non-empty avatar URL that isHttpUri accepts.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;

import com.calnevio.calnevio.network.response_data.CustomerDTO;

import static com.calnevio.calnevio.util.MediaUtils.isHttpUri;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;
import static com.calnevio.calnevio.util.Preconditions.checkTrue;

/**
 * @暂不能为空的属性；
 * 顾客ID
 * 昵称
 * 头像
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class Customer {

    private final long customerId;

    private final String nickname;

    private final String avatarUrl;

    public Customer(CustomerDTO customerDto) {
        this(customerDto.customerId, customerDto.nickname, customerDto.avatarUrl);
    }

    // customerId is a boxed Long so the DTO's value can pass straight in; the checked result is
    // stored in a primitive long.
    public Customer(Long customerId, String nickname, String avatarUrl) {
        this.customerId = checkPositiveLong(customerId);
        this.nickname = checkNotEmpty(nickname);
        this.avatarUrl = checkNotEmpty(avatarUrl);
        checkTrue(isHttpUri(Uri.parse(this.avatarUrl)));
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
