package com.calnevio.calnevio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.calnevio.calnevio.app.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Main-thread checks plus small app-wide helpers. Both checks throw IllegalStateException when
 * called off the main thread.
 */
public final class ThreadChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private ThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * Same as checkMainThread.
     */
    public static void assertMainThread() {
        checkMainThread();
    }

    /**
     * True when the PackageManager knows the WeChat package.
     */
    public static boolean isWeixinInstalled() {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        return isWeixinInstalled();
    }

    /**
     * Sets the background but keeps the view's padding, which a nine-patch would replace.
     */
    public static void setBackgroundResource(View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * The manifest's versionName.
     */
    public static String getCurrentVersionName() {
        return ownPackageInfo().versionName;
    }

    /**
     * The manifest's versionCode.
     */
    public static int getAppVersionCode() {
        return ownPackageInfo().versionCode;
    }

    private static PackageInfo ownPackageInfo() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies until the end of the input. Neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
