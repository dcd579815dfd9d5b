package com.calnevio.calnevio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.ProductStore;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.LoginChannel;
import com.calnevio.calnevio.model.ProductInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in shop server, started on a free local port
 * before the application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start(0, new File("stubs/catalog.json"));
        System.setProperty("calnevio.baseUrl", server.baseUrl());
    }

    /**
     * Closes the test's dialogs and runs what they and the clicks left on the looper: ButterKnife's
     * click debounce and DialogUtil's one-update-prompt flag are reset from there, and both are
     * static.
     */
    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the pools and the main looper run (with the clock moving on) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lets the main looper and the pools run for the given time of the app's clock. */
    public static void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static String text(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Loads the product through the app's own store, as ProductInfoActivity does. */
    public static ProductStore store(long productId) throws Exception {
        ProductStore store = new ProductStore(productId);
        final ProductInfo[] loaded = new ProductInfo[1];
        store.loadProduct(new ResultCallback<ProductInfo>() {
            @Override
            public void onSuccess(ProductInfo result) {
                loaded[0] = result;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("product load failed: " + code);
            }
        });
        waitFor(() -> loaded[0] != null);
        return store;
    }

    /** A callback that puts 1 into code[0] on success, or the error code it gets. */
    public static <T> ResultCallback<T> outcome(int[] code) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                code[0] = 1;
            }

            @Override
            public void onError(int errorCode) {
                code[0] = errorCode;
            }
        };
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app pointed at a server that answers every request with this body. */
    public static void withServerAnswering(String body, Steps steps) throws Exception {
        HttpServer raw = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        raw.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        raw.start();
        System.setProperty("calnevio.baseUrl", "http://localhost:" + raw.getAddress().getPort() + "/");
        try {
            steps.run();
        } finally {
            System.setProperty("calnevio.baseUrl", server.baseUrl());
            raw.stop(0);
        }
    }

    /** Makes the device's PackageManager know the WeChat app. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Logs in as the stand-in WeChat account through the app's own login call. */
    public static void login() throws Exception {
        login("stub-openid-1");
    }

    /** Logs in as the WeChat account with that openid; the server makes a customer for a new one. */
    public static void login(String openid) throws Exception {
        final boolean[] done = new boolean[1];
        AccountManager.getInstance().startVerification(new AccountManager.LoginInfo(
                LoginChannel.WEI_XIN, openid, "stub-wechat-token", "Stub Shopper", ""),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(int code) {
                        throw new AssertionError("login failed: " + code);
                    }
                });
        waitFor(() -> done[0]);
    }
}
