/*
 * Fetches a customer's coupons on a worker thread and expands each server coupon into one Offer
 * per available copy, skipping coupons whose endTime is not after the server's response time. The
 * status code and the possibly empty list are posted through CouponBook.mainHandler to
 * CouponResultNotifier, which stores the list in the CouponBook and notifies the callback.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.CouponOfferDTO;
import com.calnevio.calnevio.network.response_data.CustomerCouponsResponseData;

import java.util.ArrayList;
import java.util.List;

class CouponLoader implements Runnable {
    final CouponBook manager;
    final long customerId;
    final String token;
    final ResultCallback callback;

    CouponLoader(CouponBook manager, long customerId, String token, ResultCallback callback) {
        this.manager = manager;
        this.customerId = customerId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays FAILURE when the body or its status field is null; a thrown exception turns it
        // into ERROR_NETWORK.
        int status = ResultCode.FAILURE; // -2 network, -1 parse
        final List<Offer> couponList = new ArrayList<>();
        // step 1 request
        try {
            final CustomerCouponsResponseData response = ApiClient.getApiService().getCustomerCoupons(customerId, token).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    // parse data
                    if (response.data == null) {
                        status = ResultCode.FAILURE;
                    } else {
                        // The server's time is used for the expiry and start checks, so they do
                        // not depend on the device clock.
                        final long respTime = response.data.respTime;
                        // A null offerList throws here, and the outer catch reports ERROR_NETWORK.
                        for (CouponOfferDTO coupon : response.data.offerList) {
                            try {
                                final int num = coupon.availableNum == null ? 0 : coupon.availableNum;
                                // Example: availableNum 3 with endTime after respTime adds three
                                // Offers, passing i as 0, 1, 2 and num as 3; the last argument is
                                // true once beginTime is not after respTime.
                                for (int i = 0; i < num; i++) {
                                    if (respTime < coupon.endTime) {
                                        couponList.add(new Offer(coupon, i, num, coupon.beginTime <= respTime));
                                    }
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            status = ResultCode.ERROR_NETWORK;
        }
        CouponBook.mainHandler.post(new CouponResultNotifier(this, status, couponList));
    }
}
