/*
 * Envelope whose data is one CustomerCouponsDTO, beside status and message.
 */
package com.calnevio.calnevio.network.response_data;

public final class CustomerCouponsResponseData extends GeneralResponseData {
    public CustomerCouponsDTO data;
}
