package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.SuggestRequestData;
import com.calnevio.calnevio.network.response_data.GeneralResponseData;

/**
 * Runs on a worker thread. It sends the suggestion and contact to the suggest endpoint, then hands
 * the outcome to CouponBook.mainHandler so the callback never runs here.
 */
final class SuggestSendTask implements Runnable {
    final String suggestion;
    final String contact;
    final ResultCallback callback;

    SuggestSendTask(String suggestion, String contact, ResultCallback callback) {
        this.suggestion = suggestion;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays -1 if the call throws or returns no body or no status. Otherwise it takes the
        // server's status.
        int status = ResultCode.FAILURE;
        // step 1 request
        try {
            final SuggestRequestData data = new SuggestRequestData(suggestion, contact);
            final GeneralResponseData response = ApiClient.getApiService().suggest(data).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
            }
        } catch (Exception e) {
        }
        CouponBook.mainHandler.post(new SuggestResultNotifier(this, status));
    }
}
