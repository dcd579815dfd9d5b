/*
 * Drives the product page, its SKU picker dialog and the WeChat share buttons against the shop
 * server that ShopTest starts, checking what each screen shows and which activity or share
 * results. Each test reaches the page through openPage, which returns only after the product name
 * is filled in and the countdown has ticked. The SKU and share dialogs are taken from the latest
 * shown dialog, and option buttons are found by their visible text through find. Every click is
 * followed by settle so that work queued on the main looper runs before the next assertion. Shares
 * are read from the static UMSocialService.lastShare, which share clears before each tap, and
 * started activities are read from the application's shadow queue through next.
 */
package com.calnevio.calnevio;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnevio.calnevio.activity.LoginActivity;
import com.calnevio.calnevio.activity.OrderCompleteActivity;
import com.calnevio.calnevio.activity.PaymentActivity;
import com.calnevio.calnevio.activity.ProductInfoActivity;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.url.ApiUrls;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product page, SKU dialog and WeChat sharing (jobs 5, 6 and 16). */
public class ProductTest extends ShopTest {

    @Test
    public void productPageShowsPricesStockCountdownAndLoadsDetailPage() throws Exception {
        // Product 1. The texts of the first adapter row must contain each expected string, and the
        // resource strings are formatted with the arguments the page is expected to use.
        ProductInfoActivity page = openPage(1);
        List<String> detail = texts(row(page, 0));
        for (String s : new String[]{"轻羽羽绒服", "轻盈保暖，冬季必备", "399", "7", "香港仓",
                text(R.string.product_info_over_sea_price, "HK$699"),
                text(R.string.product_info_retail_price, "599"),
                text(R.string.product_available_quantity, 16),
                text(R.string.product_info_sold_quantity, 12)}) {
            assertTrue(s + " in " + detail, detail.contains(s));
        }
        TextView buy = page.findViewById(R.id.product_info_buy_now_btn);
        assertTrue(buy.isEnabled());
        assertEquals(text(R.string.product_info_buy_now), buy.getText().toString());
        assertEquals(text(R.string.product_info_surplus_time), textOf(page, R.id.product_info_title_left_tv));
        String time = textOf(page, R.id.product_info_surplus_time_tv);
        // The pattern accepts 71 or 72 hours, so a remaining time near an hour boundary passes on
        // either side, e.g. "71时 59分 59秒 9".
        assertTrue(time, time.matches("7[12]时 \\d\\d分 \\d\\d秒 \\d"));
        // One second of app clock must change the text, which shows the countdown runs on the
        // looper and is not fixed at load.
        settle(1000);
        assertNotEquals(time, textOf(page, R.id.product_info_surplus_time_tv));

        WebView web = webView(page);
        // The web row loads the detail URL for the same id. JavaScript must be on because the page
        // reports its load result through the AndroidApp bridge (see pageFinished), and until it
        // does the status line reads loading.
        assertEquals(ApiUrls.productDetailUrl(1), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(text(R.string.product_info_status_loading), textOf(page, R.id.product_info_status_tv));
    }

    @Test
    public void detailPageFailureShowsRetryAndSuccessShowsPage() throws Exception {
        ProductInfoActivity page = openPage(4);
        WebView web = webView(page);
        TextView status = page.findViewById(R.id.product_info_status_tv);
        // A link followed inside the page stays in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.productShareUrl(4)));
        // The followed link is loaded by the WebView itself, so it becomes the last loaded URL.
        assertEquals(ApiUrls.productShareUrl(4), shadowOf(web).getLastLoadedUrl());

        // A failed load reported through the bridge must swap the WebView for the status text. The
        // views change only after queued work runs, so the test polls.
        pageFinished(web, false);
        waitFor(() -> text(R.string.product_info_status_fail).equals(status.getText().toString()));
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Tapping the failure text retries with the product's detail URL, not the link followed
        // above.
        status.performClick();
        assertEquals(ApiUrls.productDetailUrl(4), shadowOf(web).getLastLoadedUrl());

        pageFinished(web, true);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        // On success the status is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, status.getVisibility());
    }

    @Test
    public void soldOutAndNotStartedProductsShowFinishedStateWithDisabledBuyButton() throws Exception {
        // Products 2 and 3 must reach the same finished state: the buy button becomes a disabled
        // sold-out label and the countdown view is removed, not just emptied.
        for (long id : new long[]{2, 3}) {
            ProductInfoActivity page = openPage(id);
            TextView buy = page.findViewById(R.id.product_info_buy_now_btn);
            assertFalse(buy.isEnabled());
            assertEquals(text(R.string.product_info_sold_out), buy.getText().toString());
            assertEquals(text(R.string.product_info_finish), textOf(page, R.id.product_info_title_left_tv));
            assertEquals(View.GONE, page.findViewById(R.id.product_info_surplus_time_tv).getVisibility());
            assertTrue(texts(row(page, 0)).contains(text(R.string.product_info_available_finish)));
        }
    }

    @Test
    public void unknownProductToastsRefreshFailAndCloses() throws Exception {
        // Product 99 is not in the catalog, so openPage would time out waiting for a name. The
        // activity is built directly, and the test waits for it to finish itself after the load
        // error.
        ProductInfoActivity page = Robolectric.buildActivity(ProductInfoActivity.class, pageIntent(99)).setup().get();
        waitFor(page::isFinishing);
        assertEquals(text(R.string.refresh_fail), lastToast());
    }

    @Test
    public void confirmingChosenSkuWhenLoggedInOpensPaymentWithProductSkuAndAmount() throws Exception {
        login();
        View dialog = openSkuDialog(openPage(1));
        // Black and M pick SKU 101, and one plus tap raises the quantity from 1 to 2, which the
        // PaymentActivity intent must carry under key_quantity.
        click(dialog, "黑色");
        click(dialog, "M");
        click(dialog, R.id.amount_plus_btn);
        click(dialog, R.id.confirm_btn);
        // The start comes after queued work, so the shadow queue is polled before next consumes
        // the intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = next(PaymentActivity.class).getIntent();
        assertEquals(1, ((ProductInfo) intent.getSerializableExtra("key_product_info")).getProductId());
        assertEquals(101, ((Sku) intent.getSerializableExtra("key_sku_info")).getSkuId());
        assertEquals(2, intent.getIntExtra("key_quantity", 0));
    }

    @Test
    public void confirmWhenLoggedOutAsksToLogIn() throws Exception {
        // AccountManager is a single shared instance, so a login from an earlier test would
        // otherwise still hold. With no account, confirm toasts and starts LoginActivity instead
        // of payment.
        AccountManager.getInstance().reset();
        View dialog = openSkuDialog(openPage(1));
        click(dialog, "黑色");
        click(dialog, "M");
        click(dialog, R.id.confirm_btn);
        assertEquals(text(R.string.login_account), lastToast());
        next(LoginActivity.class);
    }

    @Test
    public void confirmWithAMissingOptionNamesTheFirstOneMissing() throws Exception {
        login();
        View dialog = openSkuDialog(openPage(1));
        // Only a size is chosen, so the hint names the colour option.
        click(dialog, "L");
        click(dialog, R.id.confirm_btn);
        assertEquals(text(R.string.check_hint, "颜色"), lastToast());
        // A second tap on L deselects it, and only a colour is then chosen, so the hint now names
        // the size option.
        click(dialog, "L");
        click(dialog, "白色");
        click(dialog, R.id.confirm_btn);
        assertEquals(text(R.string.check_hint, "尺码"), lastToast());
        // Neither confirm may start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void optionsEnableOnlyRelatedValuesAndQuantityStaysWithinSkuStock() throws Exception {
        View dialog = openSkuDialog(openPage(1));
        TextView price = dialog.findViewById(R.id.price_tv);
        TextView amount = dialog.findViewById(R.id.amount_et);
        click(dialog, "白色");
        // White comes only in L (white M has no stock); the other colour stays selectable.
        assertFalse(find(dialog, "M").isEnabled());
        assertTrue(find(dialog, "L").isEnabled() && find(dialog, "黑色").isEnabled());
        // With only a colour chosen, the price stays at the product's 399; choosing L fixes the
        // white-L SKU, priced 419.
        assertEquals("399", price.getText().toString());
        click(dialog, "L");
        assertEquals("419", price.getText().toString());
        // Eight taps from 1 would reach 9, but the quantity stops at 8, the stock of the chosen
        // SKU, and the toast reports that limit.
        for (int i = 0; i < 8; i++) {
            click(dialog, R.id.amount_plus_btn);
        }
        assertEquals("8", amount.getText().toString());
        assertEquals(text(R.string.under_stock_available_quantity, 8), lastToast());
        // Switching to black keeps L selected. The quantity is clamped from 8 down to 3, the price
        // returns to 399, and M becomes selectable again.
        click(dialog, "黑色");
        assertEquals("3", amount.getText().toString());
        assertEquals("399", price.getText().toString());
        assertTrue(find(dialog, "M").isEnabled());
        // Three taps from 3 stop at 1, so the quantity never falls below one.
        for (int i = 0; i < 3; i++) {
            click(dialog, R.id.amount_minus_btn);
        }
        assertEquals("1", amount.getText().toString());
    }

    @Test
    public void confirmRechecksStockOnServerAndStopsWhenItRanLowOrOut() throws Exception {
        login();
        // Product 4's SKU 401 is confirmed here with no option tapped, and the two plus taps raise
        // the quantity from 1 to 3.
        ProductInfoActivity page = openPage(4);
        View dialog = openSkuDialog(page);
        Dialog sku = ShadowDialog.getLatestDialog();
        TextView amount = dialog.findViewById(R.id.amount_et);
        click(dialog, R.id.amount_plus_btn);
        click(dialog, R.id.amount_plus_btn);
        try {
            // Server stock for SKU 401 is cut to 2 below the quantity asked for. On confirm the
            // dialog clamps the quantity to 2 and toasts the amount left.
            server.setStock(401, 2);
            click(dialog, R.id.confirm_btn);
            waitFor(() -> text(R.string.under_stock_available_quantity, 2).equals(lastToast()));
            assertEquals("2", amount.getText().toString());

            server.setStock(401, 0);
            // Lets the previous tap's click debounce reset on the looper, so the second confirm is
            // not ignored.
            settle(300);
            click(dialog, R.id.confirm_btn);
            waitFor(() -> text(R.string.sold_out_msg).equals(lastToast()));
            // The page reloads the product and now shows it sold out.
            waitFor(() -> !page.findViewById(R.id.product_info_buy_now_btn).isEnabled());
            // The sold-out path closes the SKU dialog and starts no payment.
            assertFalse(sku.isShowing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // with its only sku sold out, the product has no sku to pick
            assertNull(store(4).findSkuForSelection(new HashSet<>()));
        } finally {
            // Stock is server state shared by the whole class, so it is restored even when an
            // assertion fails.
            server.setStock(401, 20);
        }
    }

    @Test
    public void productShareDialogPostsToMomentsAndFriendsWithShareLink() throws Exception {
        // Registers the WeChat package, so the share buttons post instead of toasting the
        // not-installed message.
        installWeChat();
        ProductInfoActivity page = openPage(1);
        // The Moments post carries the share link, a title with the product name, and an image URL
        // on the server's base URL.
        WeiXinShareContent post = share(openShareDialog(page), R.id.share_weixin_circle_btn);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, post.platform);
        assertEquals(ApiUrls.productShareUrl(1), post.targetUrl);
        assertEquals(text(R.string.share_adv, "轻羽羽绒服"), post.title);
        assertEquals(server.baseUrl() + "img/p1.png", post.image.url);
        assertEquals(text(R.string.share_success), lastToast());

        // A fresh share dialog is opened for the chat share.
        post = share(openShareDialog(page), R.id.share_weixin_btn);
        assertEquals(SHARE_MEDIA.WEIXIN, post.platform);
        assertEquals(ApiUrls.productShareUrl(1), post.targetUrl);
        assertEquals(text(R.string.share_success), lastToast());
    }

    @Test
    public void orderCompleteShareButtonsPostToTheirOwnPlatforms() throws Exception {
        installWeChat();
        // The share buttons sit in the order-complete screen's own layout, so its decor view
        // serves as the root.
        OrderCompleteActivity done = openOrderComplete();
        WeiXinShareContent post = share(done.getWindow().getDecorView(), R.id.share_weixin_circle_btn);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, post.platform);
        assertEquals(ApiUrls.productShareUrl(4), post.targetUrl);
        assertEquals(text(R.string.order_complete_share_adv, "手工皂"), post.title);
        assertEquals(text(R.string.share_success), lastToast());

        post = share(done.getWindow().getDecorView(), R.id.share_weixin_btn);
        assertEquals(SHARE_MEDIA.WEIXIN, post.platform);
        assertEquals(ApiUrls.productShareUrl(4), post.targetUrl);
    }

    @Test
    public void everyShareButtonToastsWhenWeChatIsNotInstalled() throws Exception {
        // With the WeChat package removed, each of the four buttons (two in the share dialog, two
        // on the order-complete screen) must toast instead of sharing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        ProductInfoActivity page = openPage(1);
        View order = openOrderComplete().getWindow().getDecorView();
        // Cleared once before all taps, so the final check proves none of the four made a post.
        UMSocialService.lastShare = null;
        View[] buttons = {
                openShareDialog(page).findViewById(R.id.share_weixin_circle_btn),
                openShareDialog(page).findViewById(R.id.share_weixin_btn),
                order.findViewById(R.id.share_weixin_circle_btn),
                order.findViewById(R.id.share_weixin_btn)};
        for (View button : buttons) {
            // Toasts are reset per button, so each assertion sees only that tap's toast.
            ShadowToast.reset();
            button.performClick();
            settle(200);
            assertEquals(text(R.string.weixin_not_installed), lastToast());
        }
        assertNull(UMSocialService.lastShare);
    }

    /**
     * The product page takes its id from the key_product_id extra.
     */
    private static Intent pageIntent(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("key_product_id", id);
    }

    /** Opens the product page and waits until the product is shown and the countdown has ticked. */
    private static ProductInfoActivity openPage(long id) throws Exception {
        ProductInfoActivity page = Robolectric.buildActivity(ProductInfoActivity.class, pageIntent(id)).setup().get();
        waitFor(() -> {
            TextView name = page.findViewById(R.id.product_info_name_tv);
            // The name view may not exist until the layout holding it is inflated, so a null is
            // treated as not loaded yet.
            return name != null && name.getText().length() > 0;
        });
        // The extra 300 ms of app clock lets the countdown tick once before the test reads it.
        settle(300);
        return page;
    }

    private static View row(ProductInfoActivity page, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, and only row
        // 0 is asked for here.
        return ((RecyclerView) page.findViewById(R.id.product_info_recycler_view))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the detail list to the web row and returns its WebView. */
    private static WebView webView(ProductInfoActivity page) throws Exception {
        ((RecyclerView) page.findViewById(R.id.product_info_recycler_view)).scrollToPosition(1);
        // The web row is bound only after the scroll is laid out, so the lookup is polled.
        waitFor(() -> page.findViewById(R.id.product_info_webview) != null);
        return page.findViewById(R.id.product_info_webview);
    }

    /** Calls the page's AndroidApp.onFinish as the page's script would. */
    private static void pageFinished(WebView web, boolean ok) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidApp");
        // getMethod finds only public methods, and setAccessible lets invoke work even when the
        // bridge's class is not public.
        Method onFinish = bridge.getClass().getMethod("onFinish", boolean.class);
        onFinish.setAccessible(true);
        onFinish.invoke(bridge, ok);
    }

    private static View openSkuDialog(ProductInfoActivity page) throws Exception {
        page.findViewById(R.id.product_info_buy_now_btn).performClick();
        // Requiring confirm_btn makes sure the latest dialog is the SKU picker and not some other
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View openShareDialog(ProductInfoActivity page) throws Exception {
        page.findViewById(R.id.product_info_share_btn).performClick();
        // 100 ms of app clock lets the share dialog show before it is checked.
        settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Opens the order-complete screen for product 4, as a finished payment does. */
    private static OrderCompleteActivity openOrderComplete() throws Exception {
        // The product is loaded through ProductStore, so the screen gets the same ProductInfo that
        // the product page holds, and next then builds the activity that startWithProduct queued.
        ProductInfo product = store(4).getProduct();
        OrderCompleteActivity.startWithProduct(openPage(4), product);
        return next(OrderCompleteActivity.class);
    }

    /** Taps a share button and returns the post it made. */
    private static WeiXinShareContent share(View root, int buttonId) throws Exception {
        // Cleared first, so the wait below can only end on a post made by this tap.
        UMSocialService.lastShare = null;
        root.findViewById(buttonId).performClick();
        waitFor(() -> UMSocialService.lastShare != null);
        // Lets the share's success toast arrive before the caller checks lastToast.
        settle(100);
        return UMSocialService.lastShare;
    }

    private static String textOf(ProductInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The visible view under root showing exactly this text. */
    private static View find(View root, String text) {
        // The search is depth-first, so the first match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match gives null, and click then throws on it.
        return null;
    }

    private static void click(View root, String text) throws Exception {
        find(root, text).performClick();
        // 100 ms of app clock lets the listener's queued work run before the next assertion.
        settle(100);
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        // Same settling as the text version, for a button found by id.
        settle(100);
    }
}
