/*
 * Holds the fields of a new address. The constructor sets all seven, and they stay in public
 * mutable fields that can be reassigned afterwards.
 */
package com.calnevio.calnevio.network.request_data;

public final class AddAddressRequestData {

    public AddAddressRequestData(String addressDetail,
                                 Long districtId, Long cityId,
                                 Long provinceId,
                                 String name, String postalCode, String phoneNumber) {
        this.addressDetail = addressDetail;
        this.districtId = districtId;
        this.cityId = cityId;
        this.provinceId = provinceId;
        // The name parameter is stored in userName, the field name AddressDTO also uses, not in a
        // field called name.
        this.userName = name;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
    }

    public String addressDetail;
    public Long districtId;
    public Long cityId;
    public Long provinceId;
    public String userName;
    public String postalCode;
    public String phoneNumber;
}
