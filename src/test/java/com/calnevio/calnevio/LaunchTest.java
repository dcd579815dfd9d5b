/*
 * Checks what the app does at start: the splash routes to intro on a first open and to main
 * afterwards, and also opens the product page for a product link; start-up managers refresh stored
 * account, contact and version data; the splash image is downloaded for the next launch; and a
 * repeating alarm targets the start receiver. Splash launches are built with Robolectric, and
 * started() reads the started activities back from the application shadow in start order.
 * Singletons are rebuilt through their private constructors after drainNetwork has let queued
 * requests finish, so they read settled stored state.
 */
package com.calnevio.calnevio;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.calnevio.calnevio.activity.IntroActivity;
import com.calnevio.calnevio.activity.MainActivity;
import com.calnevio.calnevio.activity.ProductInfoActivity;
import com.calnevio.calnevio.activity.SplashActivity;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.MobileConfigManager;
import com.calnevio.calnevio.address.VersionManager;
import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.receiver.AppStartReceiver;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.ThreadPool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: splash, intro, deep links, the start-up background work and the repeating alarm. */
public class LaunchTest extends ShopTest {
    /**
     * Product 1's name, found in a screen's text once the catalog has loaded.
     */
    private static final String PRODUCT_1 = "轻羽羽绒服";

    @Test
    public void firstLaunchShowsIntroWhoseLastPageOpensMainAndLaterLaunchesGoStraightToMain()
            throws Exception {
        // The first-open flag starts set, so the splash routes to the intro.
        assertTrue(AppPreferences.getInstance().isFirstOpenApp());
        assertEquals(Collections.singletonList(IntroActivity.class.getName()), launch(null));
        // The splash's launch only records the intent, so the intro is built here to drive it.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.guideVp);
        tapShownPages(pager);
        // Tapping any page but the last starts nothing.
        assertEquals("only the last page acts", Collections.emptyList(), started());

        // Jump to the last page without animation, then let the pager lay it out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(200);
        tapShownPages(pager);
        assertTrue(intro.isFinishing());
        // Finishing the intro clears the first-open flag and opens main, which loads the catalog.
        assertFalse(AppPreferences.getInstance().isFirstOpenApp());
        MainActivity main = next(MainActivity.class);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(PRODUCT_1));

        // With the flag cleared, the next launch goes straight to main.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), launch(null));
    }

    @Test
    public void productDeepLinkOpensProductPageOnTopOfStartScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("shopapp://shopapp.example/product/1"))).setup().get();
        waitFor(splash::isFinishing);
        ProductInfoActivity product = next(ProductInfoActivity.class);
        // The numeric path segment becomes the product id extra.
        assertEquals(1L, product.getIntent().getLongExtra("key_product_id", 0));
        waitFor(() -> texts(product.getWindow().getDecorView()).contains(PRODUCT_1));
        // next has already taken the product page, so only the start screen remains.
        assertEquals(Collections.singletonList(startScreen()), started());
    }

    @Test
    public void linksOtherThanProductAndIdOpenOnlyStartScreen() throws Exception {
        // A non-numeric id, an extra segment, no id, another path, another host and another scheme
        // each open only the start screen.
        for (String link : Arrays.asList("shopapp://shopapp.example/product/abc",
                "shopapp://shopapp.example/product/1/x", "shopapp://shopapp.example/product",
                "shopapp://shopapp.example/main", "shopapp://shopapp.example/item/1",
                "shopapp://other.example/product/1", "http://shopapp.example/product/1")) {
            assertEquals(link, Collections.singletonList(startScreen()), launch(Uri.parse(link)));
        }
    }

    @Test
    public void startupStoresContactInfoFetchesVersionAndRefreshesStoredAccount() throws Exception {
        // Each manager is built as on the next start, after this state was stored.
        login();
        // Let login's requests finish so they cannot overwrite the state set below.
        drainNetwork();
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setAccountInfo(new Customer(1L, "Old Name", "http://www.shop.example/img/old.png"));
        prefs.setMobileConfig(null);
        prefs.setBaseVersion(0);
        AccountManager account = startFresh(AccountManager.class);
        MobileConfigManager config = startFresh(MobileConfigManager.class);
        VersionManager versions = startFresh(VersionManager.class);
        assertEquals("Old Name", account.getCustomer().getNickname());
        // Before any fetch the stored account name is shown and the contact phone is 4000000000.
        assertEquals("4000000000", config.getContactInfo().getPhone());

        // Wait until all three background fetches have applied their results.
        waitFor(() -> "Stub Shopper".equals(account.getCustomer().getNickname())
                && "4001234567".equals(config.getContactInfo().getPhone())
                && versions.getVersion() != null);
        assertEquals("http://www.shop.example/img/avatar.png", account.getCustomer().getAvatarUrl());
        assertEquals("小店客服", config.getContactInfo().getContactName());
        // The fetched contact info is also stored for the next start.
        assertEquals("4001234567", prefs.getMobileConfig().getPhone());
        assertEquals(2, versions.getVersion().getVersionCode());
        // The download address is built on the server's base URL.
        assertEquals(server.baseUrl() + "download/shop-1.1.0.apk", versions.getVersion().getDownloadUrl());
    }

    @Test
    public void splashDownloadsServerImageAndShowsItOnNextLaunch() throws Exception {
        // A second server gives a splash address not cached by earlier launches in this process.
        ShopServer other = ShopServer.start(0, new File("stubs/catalog.json"));
        // The app takes its base URL from this property, so it now talks to the second server.
        System.setProperty("calnevio.baseUrl", other.baseUrl());
        try {
            // The first launch downloads the splash image and records its address.
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> (other.baseUrl() + "img/splash.png")
                    .equals(AppPreferences.getInstance().getCurrentSplashUrl()));
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Bitmap shown = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.splash_iv))
                    .getDrawable()).getBitmap();
            // Size tells the downloaded image from the bundled one.
            assertEquals("the server's 64x64 image, not the 90x160 default",
                    Arrays.asList(64, 64), Arrays.asList(shown.getWidth(), shown.getHeight()));
        } finally {
            // Restored in finally so later tests talk to the shared server again.
            System.setProperty("calnevio.baseUrl", server.baseUrl());
            other.stop();
        }
    }

    @Test
    public void startupSchedulesQuarterHourAlarmThatReachesAppStartReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm is set by start-up work in the background, so poll for exactly one.
        waitFor(() -> alarms.getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 15 × 60 × 1000 = 900000 ms between alarms.
        assertEquals(15 * 60 * 1000L, alarm.getIntervalMs());
        long untilFirst = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The first trigger lies within a minute short of a full interval, leaving room for the
        // test's own running time.
        assertTrue(String.valueOf(untilFirst), untilFirst > 14 * 60 * 1000L && untilFirst <= 15 * 60 * 1000L);

        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's broadcast must resolve to exactly one receiver, AppStartReceiver.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        assertEquals(1, receivers.size());
        assertEquals(AppStartReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    /** Starts the splash (MAIN/LAUNCHER, or VIEW on the link) and returns the screens it opens. */
    private static List<String> launch(Uri link) throws Exception {
        // A null link means a launcher start; otherwise a VIEW intent carries the link.
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, link);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(splash::isFinishing);
        return started();
    }

    /** Class names of the activities started since the last call, first started first. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Starts are returned newest first; inserting at the front puts them back in start order,
        // and each call empties the queue.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(0, intent.getComponent().getClassName());
        }
        return names;
    }

    private static String startScreen() {
        // The start screen depends on the first-open flag at the time of the call.
        return (AppPreferences.getInstance().isFirstOpenApp() ? IntroActivity.class
                : MainActivity.class).getName();
    }

    private static void tapShownPages(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only pages the pager has created as children are tapped.
            pager.getChildAt(i).findViewById(R.id.intro_page_iv).performClick();
        }
    }

    /** A new instance of an app singleton, built from the stored state as the next process start would. */
    static <T> T startFresh(Class<T> type) throws Exception {
        // The private no-arg constructor is made accessible, skipping getInstance so the new
        // instance reads stored state.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** Returns once the network tasks queued so far have ended and their results have been applied. */
    static void drainNetwork() throws Exception {
        // The pool has 4 threads: all 4 inside this barrier means no earlier task is still running.
        CountDownLatch all = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            ThreadPool.NETWORK.execute(() -> {
                // Each task counts down then waits for the rest, so none ends until all four run
                // at once on the four threads.
                all.countDown();
                try {
                    all.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        waitFor(() -> all.getCount() == 0);
        // Run the results the finished tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
