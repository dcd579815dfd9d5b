package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng social's UMImage: an image given by its URL.
 */
public final class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
