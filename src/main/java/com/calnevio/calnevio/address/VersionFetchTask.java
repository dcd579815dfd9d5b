/*
 * Checks the server for a newer app version on a network thread, discards offers that should not
 * be shown, and posts the code and any remaining version to VersionManager's main handler.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.VersionResponseData;

final class VersionFetchTask implements Runnable {
    final VersionManager owner;
    final int currentVersion;
    final boolean skipStale;
    final int baseVersion;
    final ResultCallback<VersionInfo> callback;

    VersionFetchTask(VersionManager owner, int current, boolean onlyCheckStale, int base,
                     ResultCallback<VersionInfo> receiver) {
        this.owner = owner;
        this.currentVersion = current;
        this.skipStale = onlyCheckStale;
        this.baseVersion = base;
        this.callback = receiver;
    }

    @Override
    public void run() {
        int code = ResultCode.FAILURE;
        VersionInfo version = null;
        try {
            VersionResponseData responseData = ApiClient.getApiService().checkVersion(currentVersion)
                    .execute().body();
            if (responseData != null && responseData.status != null) {
                code = responseData.status;
                if (code == ResultCode.SUCCESS) {
                    if(responseData.data == null){
                        version = null;
                    } else {
                        version = new VersionInfo(responseData.data);
                    }
                } else {
                    version = null;
                }
            } else {
                code = ResultCode.FAILURE;
                version = null;
            }
        } catch (Exception e) {
            code = ResultCode.ERROR_NETWORK;
            version = null;
        }

        // An offer no newer than the installed version is dropped even on success, so a success
        // can carry null.
        if (version != null && version.getVersionCode() <= currentVersion) {
            version = null;
        }

        // With skipStale set, an optional update no newer than the base version saved by
        // dismissVersion is hidden, while a mandatory one always passes. Example: installed 10 and
        // base 12, an optional 12 is dropped, an optional 13 is kept, and a mandatory 12 is kept.
        if (skipStale && version != null && !version.isMustUpdate()) {
            if (version.getVersionCode() <= baseVersion) {
                version = null;
            }
        }

        VersionManager.mainHandler.post(new VersionResultRunnable(this, code, version));
    }
}
