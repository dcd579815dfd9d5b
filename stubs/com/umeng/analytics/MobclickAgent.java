package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' page reporting (onPause / onResume). Records nothing.
 */
public final class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
