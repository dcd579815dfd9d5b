/*
 * Checks files and URIs used when handling images: whether a file decodes as an image with
 * positive size, and whether a URI's scheme is file or http(s). Each method returns false for null
 * input.
 */
package com.calnevio.calnevio.util;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public final class MediaUtils {

    public static boolean isReadableImage(File file) {
        if (file == null || !file.exists() || !file.canRead()) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; an undecodable file leaves
        // width or height non-positive and gives false.
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return (options.outWidth > 0) && (options.outHeight > 0);
        }
        catch (Exception ex) {
            return false;
        }
    }

    public static boolean isFileUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        try {
            // getScheme returns null for relative URIs; the NullPointerException from toLowerCase
            // is caught and yields false.
            String scheme = uri.getScheme().toLowerCase(Locale.US);
            return "file".equals(scheme);
        }
        catch (Exception ex) {
            return false;
        }
    }

    public static boolean isHttpUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        try {
            String scheme = uri.getScheme().toLowerCase(Locale.US);
            return "http".equals(scheme) || "https".equals(scheme);
        }
        catch (Exception ex) {
            return false;
        }
    }
}
