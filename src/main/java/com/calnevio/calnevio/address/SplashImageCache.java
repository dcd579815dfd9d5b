/*
 * Supplies the splash screen bitmap from a file cache keyed by URL, falls back to a bundled image,
 * and keeps the cache current through background tasks. Each getSplashBitmap call starts a
 * SplashRefreshTask, which asks the server for the splash URL and may start an ImageDownloadTask;
 * both tasks use this object's HTTP client and cacheFileFor. The current URL lives in
 * AppPreferences and changes only once a download decodes, so a new image shows from a later call
 * onward.
 */
package com.calnevio.calnevio.address;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.CryptoUtil;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ThreadPool;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public final class SplashImageCache {
    /**
     * Built when the class loads, so MyApplication's instance must already exist by then.
     */
    private static final SplashImageCache instance =
            new SplashImageCache(MyApplication.getInstance().getCacheDir());

    private final File cacheDir;
    final OkHttpClient client;

    public static SplashImageCache getInstance() {
        return instance;
    }

    private SplashImageCache(File location) {
        // Connect, write and read each time out after 30 seconds.
        client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        if (!location.exists()) {
            Preconditions.checkTrue(location.mkdirs());
        }
        cacheDir = location;
    }

    private void refreshSplash() {
        ThreadPool.NETWORK.execute(new SplashRefreshTask(this));
    }

    final void downloadImage(@NonNull String url, final @NonNull File file) {
        ThreadPool.NETWORK.execute(new ImageDownloadTask(this, file, url));
    }


    @NonNull
    final File cacheFileFor(@NonNull String url) {
        // The file name is derived from the URL's UTF-8 bytes with sha1Hex, so the same URL always
        // maps to the same file in the cache directory.
        return new File(cacheDir, CryptoUtil.sha1Hex(url.getBytes(Charset.forName("utf-8"))));
    }

    @NonNull
    private Bitmap defaultSplash() {
        return BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.splash_bg);
    }

    @NonNull
    public Bitmap getSplashBitmap() {
        // The refresh starts before the cache is read, so the bitmap returned here comes from the
        // URL stored at this moment.
        refreshSplash();
        Bitmap ret = null;
        try {
            String url = AppPreferences.getInstance().getCurrentSplashUrl();
            if (TextUtils.isEmpty(url)) {
                ret = defaultSplash();
            } else {
                File localFile = cacheFileFor(url);
                if (localFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                    // A file that fails to decode is deleted and fetched again, and this call
                    // shows the default image.
                    if (bitmap == null) {
                        localFile.delete(); // clean up broken local file cache
                        downloadImage(url, localFile);
                        ret = defaultSplash();
                    } else {
                        ret = bitmap;
                    }
                } else {
                    downloadImage(url, localFile);
                    ret = defaultSplash();
                }
            }
        } catch (Throwable e) {
            ret = defaultSplash();
        }
        return ret;
    }

}
