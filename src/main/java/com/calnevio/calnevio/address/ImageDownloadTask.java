/*
 * Downloads one image URL into a cache file on a worker thread. When the file decodes as an image,
 * that URL becomes the current splash in AppPreferences and the previous splash file is removed.
 */
package com.calnevio.calnevio.address;

import android.text.TextUtils;

import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.MediaUtils;
import com.calnevio.calnevio.util.ThreadChecker;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class ImageDownloadTask implements Runnable {
    final SplashImageCache owner;
    final File target;
    final String url;

    ImageDownloadTask(SplashImageCache splashImageCache, File file, String url) {
        this.owner = splashImageCache;
        this.target = file;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            FileOutputStream fos = new FileOutputStream(target);
            Request request = new Request.Builder().url(url).build();
            InputStream is = owner.client.newCall(request).execute().body().byteStream();
            ThreadChecker.copy(is, fos);
            fos.close();
            is.close();
            // A file that arrives but is not a readable image is deleted, so the preference keeps
            // pointing at the last good splash.
            if (MediaUtils.isReadableImage(target)) {
                String existing = AppPreferences.getInstance().getCurrentSplashUrl();
                // Downloading the current URL again leaves the preference alone; otherwise the old
                // URL's file is removed before the switch, so each change of splash drops the
                // previous file.
                if (!url.equals(existing)) {
                    if (!TextUtils.isEmpty(existing)) {
                        File toDelete = owner.cacheFileFor(existing);
                        if (toDelete.exists() && toDelete.isFile()) {
                            toDelete.delete();
                        }
                    }
                    AppPreferences.getInstance().setCurrentSplashUrl(url);
                }
            } else {
                target.delete();
            }
        } catch (Exception ignore) {
            // A part-written file is removed too, so a later refresh downloads it again.
            target.delete();
        }
    }
}
