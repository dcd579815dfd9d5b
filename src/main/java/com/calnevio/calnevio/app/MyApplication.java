/*
 * Application entry point: it publishes itself as a static singleton, creates the global managers,
 * sets up the UMeng analytics and sharing SDKs, and registers a logout listener that opens the
 * login screen. It also counts started activities through acquireRef and releaseRef. After a short
 * delay on the main thread it schedules a repeating broadcast alarm. Other classes reach it
 * through getInstance, which returns null until onCreate has run.
 */
package com.calnevio.calnevio.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calnevio.calnevio.address.AdvertiseManager;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.MobileConfigManager;
import com.calnevio.calnevio.address.Notifier;
import com.calnevio.calnevio.address.VersionManager;
import com.calnevio.calnevio.util.ThreadChecker;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public final class MyApplication extends Application {

    private static final String REPEAT_START_ACTION =
            "com.calnevio.calnevio.intent.action.REPEAT_START_APP";

    /**
     * Volatile so that the value written in onCreate is seen by other threads that call
     * getInstance.
     */
    static volatile MyApplication instance = null;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each accessor calls ThreadChecker.checkMainThread before touching it; it goes up by one in
     * each BaseActivity.onStart and down by one in each onStop.
     */
    private int refCount = 0;

    public static MyApplication getInstance() {
        return instance;
    }

    public void acquireRef() {
        ThreadChecker.checkMainThread();
        ++refCount;
    }

    public void releaseRef() {
        ThreadChecker.checkMainThread();
        --refCount;
    }

    public boolean hasActiveRefs() {
        ThreadChecker.checkMainThread();
        return refCount != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the managers below are created, because code such as AppPreferences and
        // GlobalDatabaseHelper takes its context from getInstance.
        instance = this;

        // Initialize the global data managers
        AdvertiseManager.getInstance();
        MobileConfigManager.getInstance();
        AccountManager.getInstance();
        VersionManager.getInstance();

        // Schedule the repeating alarm from the main thread after a short delay
        mainHandler.postDelayed(new RepeatAlarmRunnable(this), 200);

        // Initialize UMeng SDKs
        AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APP_KEY");
        // SocializeConstants.APPKEY is a static field, so this sets the social SDK's key for the
        // whole process.
        SocializeConstants.APPKEY = "YOUR_UMENG_APP_KEY";
        AnalyticsConfig.enableEncrypt(true);
        // closeToast turns off the social SDK's own toasts for the "com.umeng.share" service.
        UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().closeToast();
        UMWXHandler weChatHandler = new UMWXHandler(this,
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        weChatHandler.showCompressToast(false);
        weChatHandler.addToSocialSDK();
        UMWXHandler weChatCircleHandler = new UMWXHandler(this,
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        weChatCircleHandler.showCompressToast(false);
        // Set up the same way as the handler above except for setToCircle(true); both handlers are
        // added to the social SDK.
        weChatCircleHandler.setToCircle(true);
        weChatCircleHandler.addToSocialSDK();

        // Register listener for login redirection
        Notifier.LOGOUT_NOTIFIER.addListener(new LoginRedirectCallback(this));
    }

    /**
     * The first alarm fires 15 minutes from now and then every 15 minutes (INTERVAL_FIFTEEN_MINUTES,
     * 900000 ms). RTC_WAKEUP wakes the device. The same PendingIntent is reused, so scheduling again
     * replaces the earlier alarm instead of adding one.
     */
    final void scheduleRepeatAlarm() {
        // The alarm sends a broadcast with only this action set, so a receiver has to be
        // registered for REPEAT_START_ACTION to act on it.
        Intent intent = new Intent(REPEAT_START_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }
}
