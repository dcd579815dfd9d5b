/*
 * Loads images into ImageView targets through one shared Picasso instance whose work runs on the
 * IMAGE_CACHE pool, after a main-thread check. loadImageResized trims the URL and falls back to a
 * local resource when it is empty. Otherwise it appends a width suffix for http(s) URLs on one
 * image host, then sets optional placeholder and error drawables before loading. Exceptions from
 * loading are caught and dropped.
 */
package com.calnevio.calnevio.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calnevio.calnevio.app.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

public final class ImageLoader {

    private static final Picasso picasso = new Picasso.Builder(MyApplication.getInstance()).
            executor(ThreadPool.IMAGE_CACHE.getExecutor()).build();

    public enum ImageSize {

        /**
         * Widths are fractions of ScreenUtil.baseWidth (full, a third, an eighth) computed with
         * integer division.
         */
        Large(ScreenUtil.baseWidth),
        Medium(ScreenUtil.baseWidth / 3),
        Small(ScreenUtil.baseWidth / 8);

        private final int pixelSize;

        private ImageSize(int pixelSize) {
            this.pixelSize = pixelSize;
        }

        public int getPixelSize() {
            return pixelSize;
        }
    }

    public static void loadResource(ImageView target, int resourceId) {
        ThreadChecker.checkMainThread();

        // Ids of zero or below mean no resource, so nothing is loaded and the target keeps what it
        // shows.
        if (resourceId > 0) {
            try {
                picasso.load(resourceId).into(target);
            }
            catch (Exception ignored) {
            }
        }
    }

    public static void loadImage(ImageSize imageSize, ImageView target, String imageUrl) {
        // Passing 0 for both ids means no placeholder and no error image; an empty URL then leaves
        // the target untouched.
        loadImageResized(imageSize, target, imageUrl, 0, 0);
    }

    public static void loadImageResized(
            ImageSize imageSize,
            ImageView target,
            String imageUrl,
            int defaultResourceId,
            int errorResourceId) {
        ThreadChecker.checkMainThread();

        try {
            if (imageSize == null) {
                // use medium size as default
                imageSize = ImageSize.Medium;
            }

            String normalizedUrl = (imageUrl == null) ? imageUrl : imageUrl.trim();

            if (TextUtils.isEmpty(normalizedUrl)) {
                loadResource(target, defaultResourceId);
                return;
            }

            Uri uri = Uri.parse(normalizedUrl);

            // append the requested image width to URLs served by our own image host
            if (MediaUtils.isHttpUri(uri)) {
                String host = uri.getHost();

                if (host != null) {
                    host = host.trim().toLowerCase(Locale.US);

                    if (!TextUtils.isEmpty(host) && host.equalsIgnoreCase("img.mallapp.example")) {
                        normalizedUrl = normalizedUrl + "@" + imageSize.getPixelSize() + "w.jpg";
                    }
                }
            }

            RequestCreator creator = picasso.load(normalizedUrl);

            if (defaultResourceId > 0) {
                creator.placeholder(defaultResourceId);
            }

            if (errorResourceId > 0) {
                creator.error(errorResourceId);
            }

            creator.into(target);
        }
        catch (Exception ignored) {
        }
    }
}
