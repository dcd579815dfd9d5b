/*
 * Launch screen that shows the bitmap from SplashImageCache for at least WAIT_TIME milliseconds,
 * then opens the intro or the main screen and closes itself. onCreate records startTime and loads
 * preferences, then calls waitThenNavigate, which either navigates at once or posts a delayed task
 * on a shared main-thread Handler; onDestroy removes that task. Navigation also checks the
 * launching Intent for a product deep link.
 */
package com.calnevio.calnevio.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.SplashImageCache;
import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.storage.AppPreferences;

import java.util.List;

public final class SplashActivity extends BaseActivity {
    private static final long WAIT_TIME = 1500;
    /**
     * This Handler is static and tied to the main looper, so the delayed navigation runs on the UI
     * thread and every SplashActivity instance shares it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Bind(R.id.splash_iv) protected ImageView mSplashIv;

    /**
     * Uses the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
     * for startActivity to be allowed.
     */
    public static void restart() {

        Context context = MyApplication.getInstance();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, SplashActivity.class));
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        mSplashIv.setImageBitmap(SplashImageCache.getInstance().getSplashBitmap());

        startTime = SystemClock.uptimeMillis();

        // prefs must be set before waitThenNavigate, because navigateNext may run at once and
        // reads it.
        initPrefs();
        waitThenNavigate();
    }

    private long startTime;

    protected void initPrefs() {
        prefs = AppPreferences.getInstance();
    }

    private AppPreferences prefs;

    @Override
    public void onBackPressed() {
        // do nothing
    }

    protected void navigateNext() {
        if (prefs.isFirstOpenApp()) {
            IntroActivity.start(this);// 引导页
        } else {
            MainActivity.start(this);
        }
        // The deep-link screen is started after the intro or main screen, so it opens on top of
        // it.
        handleDeepLink();
        finish();
    }

    /**
     * Handles deep links of the form shopapp://shopapp.example/product/{id}.
     * Returns whether a product page was opened.
     */
    private boolean handleDeepLink() {

        Uri uri = getIntent().getData();
        if (uri == null) {// 直接打开App，无deeplink
            return false;
        }

        if (!("shopapp".equals(uri.getScheme()) && "shopapp.example".equals(uri.getHost()))) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.size() == 0) {
            return false;
        }

        String firstSegment = segments.get(0);
        if ("product".equals(firstSegment) && segments.size() == 2) {// 说明deeplink 是传递的 product id
            try {
                ProductInfoActivity.start(this, Long.parseLong(segments.get(1)));
                return true;
            } catch (Exception ignore) {

            }
        } else if ("main".equals(firstSegment)) {
            return false;// 首页固定不变 忽略

        }

        return false;
    }

    final void waitThenNavigate() {
        // Example: if 200 ms have passed, the task is posted with a 1300 ms delay; at 1500 ms or
        // more the screen navigates at once.
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed >= WAIT_TIME) {
            navigateNext();
        } else {
            navigateTask = new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            };
            mainHandler.postDelayed(navigateTask, WAIT_TIME - elapsed);
        }
    }

    /**
     * Removed in onDestroy, so a splash destroyed during the wait, as on a rotation, does not
     * navigate as well as the splash that replaces it.
     */
    private Runnable navigateTask;

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacks(navigateTask);
        super.onDestroy();
    }
}
