/*
 * Immutable shipping address, built either from an AddressDTO, where each required field goes
 * through a Preconditions check, or by copying another Address with only the default flag
 * replaced. The postal code is the only field passed through trimOrEmpty instead of a check.
 * getFullAddress joins the region description and the detail text.
 */
package com.calnevio.calnevio.model;

import com.calnevio.calnevio.network.response_data.AddressDTO;

import java.io.Serializable;

import static com.calnevio.calnevio.util.FormatUtils.trimOrEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotEmpty;
import static com.calnevio.calnevio.util.Preconditions.checkNotNull;
import static com.calnevio.calnevio.util.Preconditions.checkPositiveLong;

/**
 * @暂不能为空的属性：
 * 收货地址ID
 * 收货人名字
 * 是否默认收货地址
 * 手机
 * 地区信息
 * 详细收货地址
 * @表示收货地址内容的属性：
 * 地区信息
 * 详细地区信息
 * 完整收货地址
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class Address implements Serializable {

    private final long addressId;

    private final String userName;

    private final boolean defaultAddress;

    // postalCode可能为null
    private final String postalCode;

    private final String phoneNumber;

    private String description;

    private String addressDetail;

    /**
     * 收货地址ID
     * 收货人名字
     * 是否默认收货地址
     * 邮编
     * 手机
     * 地区信息
     * 详细收货地址
     */
    public Address(AddressDTO addressDto) {
        // Each required field goes through its check in declaration order. isDefault passes
        // through checkNotNull before it is unboxed into the primitive field.
        this.addressId = checkPositiveLong(addressDto.addressId);
        this.userName = checkNotEmpty(addressDto.userName);
        this.defaultAddress = checkNotNull(addressDto.isDefault);
        // A missing postal code goes through trimOrEmpty rather than a required-field check.
        this.postalCode = trimOrEmpty(addressDto.postalCode);
        this.phoneNumber = checkNotEmpty(addressDto.phoneNumber);
        this.description = checkNotEmpty(addressDto.description);
        this.addressDetail = checkNotEmpty(addressDto.addressDetail);
    }

    // Copies every field from oldAddress and swaps only defaultAddress, so changing the default
    // flag produces a new object and leaves oldAddress untouched.
    public Address(Address oldAddress, boolean isDefaultAddress) {
        this.addressId = oldAddress.addressId;
        this.userName = oldAddress.userName;
        this.defaultAddress = isDefaultAddress;
        this.postalCode = oldAddress.postalCode;
        this.phoneNumber = oldAddress.phoneNumber;
        this.description = oldAddress.description;
        this.addressDetail = oldAddress.addressDetail;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDefault() {
        return defaultAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getFullAddress() {
        // Plain concatenation with no separator: a description of "A" and a detail of "B" give
        // "AB".
        return description + addressDetail;
    }
}
