/*
 * Robolectric tests of the main screen: which products the list shows, the countdown and row tap,
 * the double-press exit, pull-to-refresh against edited catalogs, and the update prompt with the
 * VersionManager rules behind it. openMain builds MainActivity and waits out its first load.
 * pull() feeds a real drag to the SwipeRefreshLayout and ends the spinner animation by hand.
 * serve() starts a second ShopServer on an edited copy of stubs/catalog.json. Tests point the app
 * at such a server through the system property calnevio.baseUrl and must restore it to the
 * inherited server's address in a finally block, because the property is JVM-wide and outlives the
 * test. AdvertiseManager, VersionManager and AppPreferences are singletons whose state carries
 * from one step to the next.
 */
package com.calnevio.calnevio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnevio.calnevio.activity.MainActivity;
import com.calnevio.calnevio.activity.ProductInfoActivity;
import com.calnevio.calnevio.address.AdvertiseManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.address.VersionManager;
import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.storage.AppPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main product list, its refresh rules, and the update prompt it shows. */
public class MainListTest extends ShopTest {

    @Test
    public void mainListShowsBegunProductsCountingDownAndTappingLiveRowOpensIt() throws Exception {
        // Waiting for the first load to end means both the rows and AdvertiseManager's product
        // list reflect the default catalog before anything is asserted.
        MainActivity main = openMain();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.content_recycler_view);
        // Child views exist only once the RecyclerView has laid out, so this polls until at least
        // one row has been attached.
        waitFor(() -> list.getChildCount() > 0);
        // shownIds reads AdvertiseManager's kept products rather than the views, so this checks
        // the start-time filter itself: 1, 2 and 4 are kept in catalog order and 3 is dropped.
        assertEquals("product 3 has not begun", Arrays.asList(1L, 2L, 4L), shownIds());
        View row = list.getChildAt(0);
        // The expected prices and quantity go through the app's own format strings, so the
        // comparison uses the same formatting as the row; containsAll ignores the order of the
        // labels and any extra text.
        assertTrue(texts(row).containsAll(Arrays.asList("轻羽羽绒服", "轻盈保暖，冬季必备",
                text(R.string.product_info_retail_price, "599"), text(R.string.product_available_quantity, 16))));
        TextView countdown = (TextView) row.findViewById(R.id.time_tv);
        // Advancing 1.5 s is more than one second, so at least one countdown tick must have
        // rewritten the text.
        String before = countdown.getText().toString();
        settle(1500);
        assertNotEquals(before, countdown.getText().toString());

        row.findViewById(R.id.item_cover_ll).performClick();
        ProductInfoActivity product = next(ProductInfoActivity.class);
        assertEquals(1L, product.getIntent().getLongExtra("key_product_id", 0));
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(product.getIntent().getBooleanExtra("key_is_sold_out", true));

        // Back exits only when pressed again within 2 s of the hint.
        main.onBackPressed();
        assertEquals(text(R.string.main_quit_msg), lastToast());
        Thread.sleep(2100); // the screen times presses with the wall clock
        // Clearing earlier toasts makes the next check prove the hint was shown again: after 2.1 s
        // the window has passed, so this press counts as a new first press and does not exit.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(text(R.string.main_quit_msg), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The third press falls within 2 s of the second one's hint, so the activity finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullToRefreshKeepsBegunWellFormedAdvertsAndToastsFailuresExceptNoAdverts() throws Exception {
        // Product 2 not begun, product 4 with an unreadable colour; then product 1 not begun as well.
        ShopServer some = serve(c -> {
            // Each edit changes the live product object that product() returns, so it lands in the
            // catalog that serve() writes out.
            product(c, 2).addProperty("startOffsetMinutes", 60);
            product(c, 4).addProperty("timeColor", "not-a-colour");
        });
        ShopServer none = serve(c -> {
            product(c, 1).addProperty("startOffsetMinutes", 60);
            product(c, 2).addProperty("startOffsetMinutes", 60);
            product(c, 4).addProperty("timeColor", "not-a-colour");
        });
        try {
            // The first load goes to the default server, which shows three products.
            MainActivity main = openMain();
            RecyclerView list = (RecyclerView) main.findViewById(R.id.content_recycler_view);
            assertEquals(3, list.getAdapter().getItemCount());

            // From here on the app fetches from `some`, where product 2 has not begun and product
            // 4 has an unreadable colour.
            System.setProperty("calnevio.baseUrl", some.baseUrl());
            pull(main);
            // Only product 1 passes both rules, and the adapter shrinks to match the new list.
            assertEquals(Arrays.asList(1L), shownIds());
            assertEquals(1, list.getAdapter().getItemCount());

            System.setProperty("calnevio.baseUrl", none.baseUrl());
            // Every advert in `none` is filtered out; the reload shows no toast and keeps the
            // single row from before rather than emptying the list.
            pull(main);
            assertNull("no adverts is silent", lastToast());
            assertEquals(1, list.getAdapter().getItemCount());

            // The property still points at the stopped server, so the next reload fails; that
            // failure toasts refresh_fail and the list keeps its row.
            none.stop();
            pull(main);
            assertEquals(text(R.string.refresh_fail), lastToast());
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // Later tests expect the default server, and the property is shared by the whole JVM.
            System.setProperty("calnevio.baseUrl", server.baseUrl());
            some.stop();
            none.stop();
        }
    }

    @Test
    public void updatePromptIgnoreStopsOfferingVersionAndUpdateOpensDownload() throws Exception {
        LaunchTest.drainNetwork();
        // The fetched version is stored in the VersionManager singleton, and a MainActivity built
        // afterwards shows the prompt for it.
        checkVersion();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The description is formatted with the installed version name and the offered one.
        assertEquals(text(R.string.new_version_description, "1.0", "1.1.0"),
                ((TextView) prompt.findViewById(R.id.version_description_tv)).getText().toString());
        prompt.findViewById(R.id.button_ignore).performClick();
        assertFalse(prompt.isShowing());
        // Ignoring stores the offered version code, 2, as the base version, and stored versions at
        // or below it are no longer offered.
        assertEquals(2, AppPreferences.getInstance().getBaseVersion());
        Robolectric.buildActivity(MainActivity.class).setup();
        // No new dialog was created by the second activity, so the latest one is still the ignored
        // prompt.
        assertSame("not offered again", prompt, ShadowDialog.getLatestDialog());

        // This explicit check skips the dismissed-version rule, so the version is offered again
        // and a new activity opens a fresh dialog.
        checkVersion();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        again.findViewById(R.id.button_update).performClick();
        assertEquals(text(R.string.updating), lastToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the app's base address followed by the apk path.
        assertEquals(server.baseUrl() + "download/shop-1.1.0.apk", download.getDataString());
        assertFalse(again.isShowing());
        // Choosing update clears the stored version.
        assertNull(VersionManager.getInstance().getVersion());
    }

    @Test
    public void startupCheckDropsOptionalVersionsUpToDismissedOneButKeepsMandatory() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        // Base version 1 is below the offered code 2, so the fresh manager's startup check keeps
        // that version.
        prefs.setBaseVersion(1);
        VersionManager below = LaunchTest.startFresh(VersionManager.class);
        waitFor(() -> below.getVersion() != null);
        assertEquals(2, below.getVersion().getVersionCode());

        prefs.setBaseVersion(2);
        VersionManager dismissed = LaunchTest.startFresh(VersionManager.class);
        // With base version 2 the startup check drops the offer, and getVersion stays null either
        // way; draining the network first makes sure the check has actually finished before the
        // null is asserted.
        LaunchTest.drainNetwork();
        assertNull(dismissed.getVersion());

        // Setting "must" makes the offered version mandatory.
        ShopServer forced = serve(c -> c.getAsJsonObject("version").addProperty("must", true));
        System.setProperty("calnevio.baseUrl", forced.baseUrl());
        try {
            VersionManager mandatory = LaunchTest.startFresh(VersionManager.class);
            waitFor(() -> mandatory.getVersion() != null);
            // Dismissing does not clear a mandatory version, so getVersion is still non-null after
            // the call.
            mandatory.dismissVersion();
            assertTrue(mandatory.getVersion().isMustUpdate());
        } finally {
            System.setProperty("calnevio.baseUrl", server.baseUrl());
            forced.stop();
        }
    }

    /** Opens the main screen and waits for its first load to end. */
    private static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout layout = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        // Running the posted work first lets the first load begin; otherwise isRefreshing could
        // still be false and the wait could end before the load had started.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !layout.isRefreshing());
        return main;
    }

    private static List<Long> shownIds() {
        List<Long> ids = new ArrayList<>();
        // The ids come back in the manager's order, which is the order the tests compare against.
        for (AdvertiseProduct p : AdvertiseManager.getInstance().getProducts()) {
            ids.add(p.getProductId());
        }
        return ids;
    }

    /** Drags the list down from its top as a finger would, then waits for the reload to end. */
    private static void pull(MainActivity main) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        // Every event uses the same down and event time, so the gesture is judged by distance
        // alone.
        long t = SystemClock.uptimeMillis();
        // Each step pairs a MotionEvent action with a y coordinate. The drag runs from y 20 to y
        // 800, a 780 px pull, which is far past the distance the layout needs to start a refresh.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}};
        for (int[] step : steps) {
            // The arguments are down time, event time, action, x at the layout's horizontal
            // centre, y, and meta state 0.
            MotionEvent event = MotionEvent.obtain(t, t, step[0], layout.getWidth() / 2f, step[1], 0);
            layout.dispatchTouchEvent(event);
            // Each event goes back to MotionEvent's pool once the layout has handled it.
            event.recycle();
        }
        assertTrue("pull started a reload", layout.isRefreshing());
        // The spinner tells the layout to notify its listener when its animation ends; that call
        // comes from drawing, which Robolectric does not do, so it is made here.
        settle(300);
        // View.onAnimationEnd is protected, so it is reached by reflection and made accessible
        // before it is invoked.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The only children besides the RecyclerView carry the spinner, so calling onAnimationEnd
        // on each of them delivers the pending notification.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
        waitFor(() -> !layout.isRefreshing());
    }

    /** Asks for the newest version as the settings screen does; it ignores a dismissed one. */
    private static void checkVersion() throws Exception {
        // A one-element array lets the anonymous callback record completion, because it can only
        // capture effectively final locals.
        final boolean[] done = new boolean[1];
        VersionManager.getInstance().checkVersion(new ResultCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo result) {
                done[0] = true;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("version check failed: " + code);
            }
        });
        // The test blocks here until onSuccess runs, so the VersionManager holds the fetched
        // version before the test continues.
        waitFor(() -> done[0]);
    }

    /** A second stand-in server on the sample catalog as changed by the edit. */
    private static ShopServer serve(Consumer<JsonObject> edit) throws Exception {
        JsonObject catalog;
        // The path is relative to the working directory in which the tests run.
        try (Reader in = new InputStreamReader(Files.newInputStream(new File("stubs/catalog.json").toPath()),
                StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(in).getAsJsonObject();
        }
        // The edit changes the parsed tree in place before it is written out.
        edit.accept(catalog);
        File file = File.createTempFile("catalog", ".json");
        // The temporary file is removed when the JVM exits, not when the server stops.
        file.deleteOnExit();
        Files.write(file.toPath(), catalog.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, and callers read the address back through baseUrl().
        return ShopServer.start(0, file);
    }

    private static JsonObject product(JsonObject catalog, long id) {
        // The search has no end bound: if no product has the id, get(i) eventually runs past the
        // array's end and throws IndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            JsonObject p = catalog.getAsJsonArray("products").get(i).getAsJsonObject();
            if (p.get("productId").getAsLong() == id) {
                // The catalog's own object is returned rather than a copy, so callers' addProperty
                // calls edit the catalog itself.
                return p;
            }
        }
    }
}
