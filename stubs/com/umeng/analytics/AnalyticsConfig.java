package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' AnalyticsConfig (app key and log encryption switch). Records
 * nothing.
 */
public final class AnalyticsConfig {

    public static void setAppkey(Context context, String appKey) {
    }

    public static void enableEncrypt(boolean encrypt) {
    }
}
