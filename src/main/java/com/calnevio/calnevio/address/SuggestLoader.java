package com.calnevio.calnevio.address;

import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.SuggestRequestData;
import com.calnevio.calnevio.network.response_data.GeneralResponseData;

/**
 * Runs on a worker thread. It sends keyword and city to the suggest endpoint, then hands the
 * outcome to AddressBook.mainHandler so the callback never runs here.
 */
final class SuggestLoader implements Runnable {
    final String keyword;
    final String cityName;
    final ResultCallback callback;

    SuggestLoader(String keyword, String cityName, ResultCallback callback) {
        this.keyword = keyword;
        this.cityName = cityName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays -1 if the call throws or returns no body or no status. Otherwise it takes the
        // server's status.
        int status = -1;
        // step 1 request
        try {
            final SuggestRequestData data = new SuggestRequestData(keyword, cityName);
            final GeneralResponseData response = ApiClient.getApiService().suggest(data).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
            }
        } catch (Exception e) {
        }
        AddressBook.mainHandler.post(new SuggestResultNotifier(this, status));
    }
}
