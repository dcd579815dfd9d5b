/*
 * Fetches the mobile contact configuration on a worker thread, retrying up to attempts times back
 * to back with no delay. The first successful response with data is saved to AppPreferences on
 * this worker thread and ends the loop. The last status seen and the ContactInfo are then posted
 * to MobileConfigResultApplier on the main looper.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.MobileConfigResponseData;
import com.calnevio.calnevio.storage.AppPreferences;

class MobileConfigLoader implements Runnable {

    final MobileConfigManager parent;
    final int attempts;

    MobileConfigLoader(MobileConfigManager parent, int attempts) {
        this.parent = parent;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        // With attempts of zero the loop never runs, and ERROR_NETWORK is posted with no
        // ContactInfo.
        int status = ResultCode.ERROR_NETWORK; // -2 network, -1 parse
        MobileConfigManager.ContactInfo contactInfo = null;
        // Example with 3 attempts: a thrown call, then a null body, then success with data ends as
        // SUCCESS on the third try; if all three fail, the last failure's status is posted.
        for (int i = 0; i < attempts; i++) {
            // step 1 request
            try {
                final MobileConfigResponseData response = ApiClient.getApiService().getMobileConfig().execute().body();
                if (response != null && response.status != null) {
                    status = response.status;
                    if (status == ResultCode.SUCCESS) {
                        // parse data
                        if (response.data == null) {
                            status = ResultCode.FAILURE;
                            continue;
                        } else {
                            contactInfo = new MobileConfigManager.ContactInfo(response.data);
                            AppPreferences.getInstance().setMobileConfig(contactInfo);       // write to preferences
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    status = ResultCode.FAILURE;
                    continue;
                }
            } catch (Exception e) {
                status = ResultCode.ERROR_NETWORK;
            }
        }
        // step 2 save
        MobileConfigManager.mainHandler.post(new MobileConfigResultApplier(this, status, contactInfo));
    }
}
