/*
 * Asks the server for the current splash image URL and brings the local cache in line with it. A
 * valid address whose file is missing is downloaded, and an empty or rejected address clears the
 * stored URL and its file. A failing, absent or non-success response leaves the cache as it is.
 */
package com.calnevio.calnevio.address;

import android.net.Uri;
import android.text.TextUtils;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.StringResponseData;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.MediaUtils;

import java.io.File;

final class SplashRefreshTask implements Runnable {
    final SplashImageCache owner;

    SplashRefreshTask(SplashImageCache cache) {
        this.owner = cache;
    }

    @Override
    public void run() {
        String result = null;
        int code = ResultCode.FAILURE;
        try {
            StringResponseData data = ApiClient.getApiService().getSplashImage().execute().body();
            if (data == null || data.status == null || data.status != ResultCode.SUCCESS) {
                return;
            }
            code = data.status;
            result = FormatUtils.trimOrEmpty(data.data);

            if (!TextUtils.isEmpty(result)) {
                try {
                    Uri uri = Uri.parse(result);
                    // Addresses that MediaUtils.isHttpUri rejects become null, which below is
                    // treated like an empty answer and clears the current splash.
                    if (!MediaUtils.isHttpUri(uri)) {
                        result = null;
                    }
                } catch (Exception e) {
                    // an unparsable address counts as no splash image
                    result = null;
                }
            }
        } catch (Exception e) {
            code = ResultCode.ERROR_NETWORK;
            result = null;
        }

        // Only a successful answer changes anything, so a network failure never wipes the cached
        // splash.
        if (code == ResultCode.SUCCESS) {
            if (TextUtils.isEmpty(result)) {
                String oldUrl = AppPreferences.getInstance().getCurrentSplashUrl();
                if (!TextUtils.isEmpty(oldUrl)) {
                    File localFile = owner.cacheFileFor(oldUrl);
                    localFile.delete();
                    AppPreferences.getInstance().setCurrentSplashUrl("");
                }
            } else {
                File localFile = owner.cacheFileFor(result);
                // When the file already exists no download runs, and the stored current URL is
                // left unchanged.
                if (!localFile.exists()) {
                    owner.downloadImage(result, localFile);
                }
            }
        }

    }
}
