/*
 * Robolectric tests of the order list, order detail, payment results and the coupon list, each run
 * after login() as the sample account. Helpers build each screen from its Intent extras and wait
 * until its progress dialog closes, so assertions see loaded data. rows() binds a fresh view for
 * every adapter position, which lets tests read and tap rows that were never laid out. placeOrders
 * creates real orders on ShopServer through the app's OrderSubmitter. pay() runs
 * WXPayEntryActivity on the request the detail screen started and hands its result back. Several
 * tests replace AccountManager's credentials with a rejected token or null to reach the error and
 * logged-out paths; started() consumes started intents in order.
 */
package com.calnevio.calnevio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnevio.calnevio.activity.CouponActivity;
import com.calnevio.calnevio.activity.MainActivity;
import com.calnevio.calnevio.activity.OrderCompleteActivity;
import com.calnevio.calnevio.activity.OrderDetailInfoActivity;
import com.calnevio.calnevio.activity.OrderListActivity;
import com.calnevio.calnevio.activity.WebViewActivity;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.MobileConfigManager;
import com.calnevio.calnevio.address.OrderSubmitter;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.model.StringPair;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.AddAddressRequestData;
import com.calnevio.calnevio.network.response_data.SkuInfoDTO;
import com.calnevio.calnevio.util.ThreadPool;
import com.calnevio.calnevio.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders (jobs 11, 12) and my coupons (job 14) for the stand-in account: orders 3, 5, 7, 9, 11. */
public class OrdersTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        // Each test starts logged in, so every screen loads the account's orders and coupons.
        login();
    }

    /** Runs what the last click posted, such as ButterKnife's re-enabling of clicks, before the looper is reset. */
    @Test
    public void orderListShowsOrdersNewestFirstAndEachTabOnlyItsStatus() throws Exception {
        OrderListActivity list = orderList();
        // The status texts are taken only from rows that have a status label, so the footer and
        // empty rows are left out.
        List<String> all = statuses(list);
        // the sample orders are the oldest, so they end the list (11, 9, 7, 5, 3)
        assertEquals(Arrays.asList(text(R.string.need_pay), text(R.string.need_delivery), text(R.string.delivering),
                text(R.string.closed), text(R.string.delivered)), all.subList(all.size() - 5, all.size()));
        // Each pair is a tab button and the status text that every row under that tab must show;
        // closed orders have no tab.
        int[][] tabs = {{R.id.need_pay_btn, R.string.need_pay}, {R.id.need_delivery_btn, R.string.need_delivery},
                {R.id.delivering_btn, R.string.delivering}, {R.id.delivered_btn, R.string.delivered}};
        for (int[] tab : tabs) {
            list.findViewById(tab[0]).performClick();
            assertTrue(list.findViewById(tab[0]).isSelected());
            waitFor(() -> !list.isProgressDialogShowing());
            List<String> shown = statuses(list);
            // Requiring a non-empty list keeps the inner loop from passing vacuously.
            assertFalse(shown.isEmpty());
            for (String status : shown) {
                assertEquals(text(tab[1]), status);
            }
        }
    }

    @Test
    public void orderRowTapsOpenTheDetailOrShipmentTracking() throws Exception {
        OrderListActivity list = orderList();
        List<View> rows = rows(list.findViewById(R.id.orders_recycler_view));
        // The last adapter position is the status footer, so the five sample orders are the five
        // rows before it, newest first.
        List<View> samples = rows.subList(rows.size() - 6, rows.size() - 1);
        long[] ids = {11, 9, 7, 5, 3};
        OrderStatus[] statuses = {OrderStatus.UNPAID, OrderStatus.NOT_DELIVERED, OrderStatus.DELIVERING,
                OrderStatus.CLOSED, OrderStatus.DELIVERED};
        for (int i = 0; i < ids.length; i++) {
            View row = samples.get(i);
            // The unpaid row (index 0) and the delivering row (index 2) have a separate action
            // button, so the detail is reached through their info area; the other rows open it
            // from the whole row.
            boolean twoAreas = i == 0 || i == 2;
            (twoAreas ? row.findViewById(R.id.info_area_btn) : row).performClick();
            Intent detail = started();
            assertEquals(OrderDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
            // Rows open the detail in mode 0, not the confirm mode 1 that the pay buttons use.
            assertEquals(0, detail.getIntExtra("key_mode", -1));
            assertEquals(ids[i], detail.getLongExtra("key_order_id", -1));
            assertEquals(statuses[i], detail.getSerializableExtra("key_order_status"));
        }
        View delivering = samples.get(2);
        assertEquals(text(R.string.go_to_delivery), tv(delivering, R.id.status_info_tv));
        delivering.findViewById(R.id.switch_btn).performClick();
        // The delivering row's action button opens tracking for its fulfillment group, 8.
        assertTracking(started(), 8);
    }

    @Test
    public void orderListPullsToRefreshAndPagesTwentyThenTenUntilNoMore() throws Exception {
        // This account starts with no orders, so every count below is exact.
        login("stub-openid-pager");
        long customerId = AccountManager.getInstance().getCustomer().getCustomerId();
        // The new account is given an address straight through the API before any order is placed
        // for it, and the call must return status 1.
        assertEquals(Integer.valueOf(1), ApiClient.getApiService().addAddress(customerId,
                AccountManager.getInstance().getToken(), new AddAddressRequestData("西湖路2号", 211L, 21L, 2L,
                        "李四", "310000", "13900000001")).execute().body().status);
        OrderListActivity list = orderList();
        RecyclerView recycler = list.findViewById(R.id.orders_recycler_view);
        // With no orders the adapter holds a single empty-state row, whose button leads to the
        // main screen.
        assertEquals(1, recycler.getAdapter().getItemCount());
        View empty = rows(recycler).get(0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.to_main_activity_btn).getVisibility());

        // These calls place 20, 8 and 3 orders, 31 in all, so the list needs a first page and two
        // more.
        placeOrders(401, 20);
        placeOrders(104, 8);
        placeOrders(101, 3);
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which triggers a user refresh without a drag gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        // The first page holds 20 orders plus the footer row, 21 in all.
        assertEquals(21, recycler.getAdapter().getItemCount());

        // scrolling near the end asks for the next 10 from offset 20
        settle(100);
        recycler.scrollBy(0, 100000);
        // 20 plus 10 orders plus the footer gives 31 rows.
        waitFor(() -> recycler.getAdapter().getItemCount() == 31);
        View footer = rows(recycler).get(30);
        TextView status = footer.findViewById(R.id.recyclerview_status_tv);
        assertEquals(text(R.string.click_to_load_more), status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());

        // The footer view came from rows(), so this click goes through the adapter's listener for
        // that position and shows the loading text before the request returns.
        status.performClick();
        assertEquals(text(R.string.loading_data), tv(rows(recycler).get(30), R.id.recyclerview_status_tv));
        // The last page brings the one remaining order, giving 31 orders plus the footer, 32 rows.
        waitFor(() -> recycler.getAdapter().getItemCount() == 32);
        status = rows(recycler).get(31).findViewById(R.id.recyclerview_status_tv);
        assertEquals(text(R.string.no_more_data), status.getText().toString());
        // The no-more-data text is set, but the footer hides it.
        assertEquals(View.GONE, status.getVisibility());
        // 31 distinct ids means no page repeated or skipped an order across offsets 0, 20 and 30.
        assertEquals(31, new HashSet<>(orderIds(recycler)).size());
    }

    @Test
    public void orderListToastsErrorsOnlyOnUserRefreshAndStaysSilentLoggedOut() throws Exception {
        // The server rejects this token; the automatic first load stays silent, and only the
        // user's tab click toasts action_fail.
        AccountManager.getInstance().setCredentials(new StringPair("stale-token", "x"));
        OrderListActivity list = orderList();
        assertNull("opening the screen is silent", lastToast());
        list.findViewById(R.id.need_pay_btn).performClick();
        waitFor(() -> !list.isProgressDialogShowing());
        assertEquals(text(R.string.action_fail), lastToast());

        ShadowToast.reset();
        // With no credentials the tab click shows no progress dialog and no toast.
        AccountManager.getInstance().setCredentials(null);
        list.findViewById(R.id.delivered_btn).performClick();
        assertFalse(list.isProgressDialogShowing());
        assertNull(lastToast());
        // The empty-state button opens MainActivity and finishes the list.
        rows(list.findViewById(R.id.orders_recycler_view)).get(0).findViewById(R.id.to_main_activity_btn).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void orderListIgnoresAFailureForATabTheUserHasLeft() throws Exception {
        OrderListActivity list = orderList();
        AccountManager.getInstance().setCredentials(new StringPair("stale-token", "x"));
        // The lock is held from the first click until the tab has changed.
        synchronized (server) {
            // the server holds the unpaid tab's answer (102) until the user has moved on
            list.findViewById(R.id.need_pay_btn).performClick();
            // Running the main looper starts the unpaid tab's request while the rejected token is
            // still set; clearing the credentials then sends the delivered tab down the silent
            // logged-out path.
            shadowOf(Looper.getMainLooper()).idle();
            AccountManager.getInstance().setCredentials(null);
            list.findViewById(R.id.delivered_btn).performClick();
        }
        ThreadPoolExecutor network = (ThreadPoolExecutor) ThreadPool.NETWORK.getExecutor();
        // The wait ends once every task submitted to the network executor has finished, which
        // includes the held request; settle then lets its posted failure reach the screen.
        waitFor(() -> network.getCompletedTaskCount() == network.getTaskCount());
        settle(200);
        assertNull(lastToast());
        // The late failure neither toasts nor moves the selection back to the unpaid tab.
        assertTrue(list.findViewById(R.id.delivered_btn).isSelected());
    }

    @Test
    public void orderDetailShowsTheOrderAndDialsTheShop() throws Exception {
        // The dial intent's number comes from MobileConfigManager's contact info, so the test
        // waits until that has loaded.
        waitFor(() -> "4001234567".equals(MobileConfigManager.getInstance().getContactInfo().getPhone()));
        OrderDetailInfoActivity detail = detail(0, 9, OrderStatus.NOT_DELIVERED);
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        // Each expected text only has to appear somewhere under the content view; order and extra
        // texts are ignored.
        for (String expected : new String[]{text(R.string.order_detail_need_delivery), "SO100009", "轻羽羽绒服", "黑色 M",
                text(R.string.payment_price_and_quantity, "399", 1), "10", "409", "请尽快发货", "张三", "13800000000",
                text(R.string.address_and_postal_code, "广东省广州市天河区天河路1号", "510000"), "小店客服"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
        // A not-delivered order shows no confirm button.
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_btn).getVisibility());

        detail.findViewById(R.id.contact_us_tv).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void payingFromTheListOpensOrderCompleteOnceTheServerSaysPaid() throws Exception {
        // The new order is the newest one, so it is row 0.
        long orderId = placeOrders(102, 1).get(0);
        OrderListActivity list = orderList();
        View newest = rows(list.findViewById(R.id.orders_recycler_view)).get(0);
        assertEquals(text(R.string.go_to_pay), tv(newest, R.id.status_info_tv));
        newest.findViewById(R.id.switch_btn).performClick();
        OrderDetailInfoActivity detail = next(OrderDetailInfoActivity.class);
        // The detail starts in confirm mode, so once loaded it opens the payment choice dialog
        // itself.
        waitFor(() -> !detail.isProgressDialogShowing());
        // confirm mode opens the pay choice by itself
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog.isShowing());
        payDialog.findViewById(R.id.weixin_pay_btn).performClick();
        // This waits until the app has started the payment screen for result before the server is
        // changed.
        paymentRequest(detail);
        // The server marks the order paid before the result is delivered, so the app's check after
        // the result sees it paid.
        server.setPaid(orderId);
        pay(detail, "success");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(OrderCompleteActivity.class.getName(), started().getComponent().getClassName());
        waitFor(() -> !detail.isProgressDialogShowing());
        // After opening OrderCompleteActivity the detail reloads and shows the order as awaiting
        // delivery.
        assertEquals(text(R.string.order_detail_need_delivery), tv(detail, R.id.order_status_tv));
    }

    @Test
    public void unpaidPaymentResultToastsPayFailure() throws Exception {
        OrderDetailInfoActivity detail = detail(0, 11, OrderStatus.UNPAID);
        assertEquals(text(R.string.order_detail_pay), tv(detail, R.id.confirm_btn));
        detail.findViewById(R.id.confirm_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay_pay_btn).performClick();
        // A "fail" result toasts pay_failure, starts no screen, and leaves the status unpaid.
        pay(detail, "fail");
        assertEquals(text(R.string.pay_failure), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(text(R.string.order_detail_need_pay), tv(detail, R.id.order_status_tv));
    }

    @Test
    public void confirmButtonTracksDeliveredOrderAndIsHiddenForClosedOne() throws Exception {
        OrderDetailInfoActivity delivered = detail(0, 3, OrderStatus.DELIVERED);
        assertEquals(text(R.string.order_detail_fulfillment), tv(delivered, R.id.confirm_btn));
        delivered.findViewById(R.id.confirm_btn).performClick();
        // The delivered order's confirm button opens tracking for fulfillment group 4.
        assertTracking(started(), 4);

        OrderDetailInfoActivity closed = detail(0, 5, OrderStatus.CLOSED);
        assertEquals(text(R.string.order_detail_closed), tv(closed, R.id.order_status_tv));
        assertEquals(View.GONE, closed.findViewById(R.id.confirm_btn).getVisibility());
    }

    @Test
    public void payingAnOrderNoLongerUnpaidToastsClosedOrPaidAndReloads() throws Exception {
        // confirm mode as from a list that still shows them unpaid
        Object[][] cases = {{5L, R.string.order_is_closed}, {9L, R.string.order_is_paid}};
        for (Object[] c : cases) {
            OrderDetailInfoActivity detail = detail(1, (Long) c[0], OrderStatus.UNPAID);
            ShadowDialog.getLatestDialog().findViewById(R.id.weixin_pay_btn).performClick();
            // Choosing a payment makes the app check the order first, and that check finds it is
            // no longer unpaid.
            waitFor(() -> lastToast() != null);
            assertEquals(text((Integer) c[1]), lastToast());
            waitFor(() -> !detail.isProgressDialogShowing());
            // No payment screen was started for result, so the check stopped the payment.
            assertNull(shadowOf(detail).peekNextStartedActivityForResult());
            // Toasts are cleared so the next case's wait on lastToast needs a new toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void orderDetailLoadErrorsFinishTheScreen() throws Exception {
        // Order 999 does not exist; loading it toasts refresh_fail and finishes the detail screen.
        OrderDetailInfoActivity unknown = detail(0, 999, OrderStatus.UNPAID);
        assertEquals(text(R.string.refresh_fail), lastToast());
        assertTrue(unknown.isFinishing());

        ShadowToast.reset();
        AccountManager.getInstance().setCredentials(null);
        // Logged out, the detail finishes without a toast.
        OrderDetailInfoActivity loggedOut = detail(0, 11, OrderStatus.UNPAID);
        assertNull(lastToast());
        assertTrue(loggedOut.isFinishing());
    }

    @Test
    public void resultToastsMapCodesAndDefaultToRefreshFailOnDetailButActionFailOnList() throws Exception {
        Activity[] screens = {detail(0, 11, OrderStatus.UNPAID), orderList()};
        // codes[i] maps to toasts[i] and gives the same toast on both screens.
        int[] codes = {103, 104, 105, 107, 108, 109, 110, 111};
        int[] toasts = {R.string.order_price_changed, R.string.pay_failure, R.string.pay_timeout,
                R.string.product_info_sold_out, R.string.coupon_insufficient, R.string.product_info_under_store,
                R.string.pay_failure, R.string.already_paid};
        int[] defaults = {R.string.refresh_fail, R.string.action_fail};
        for (int s = 0; s < screens.length; s++) {
            // getDeclaredMethod searches only the screen's own class, so each activity must
            // declare showResultToast itself.
            Method toast = screens[s].getClass().getDeclaredMethod("showResultToast", int.class);
            toast.setAccessible(true);
            for (int i = 0; i < codes.length; i++) {
                toast.invoke(screens[s], codes[i]);
                assertEquals("code " + codes[i], text(toasts[i]), lastToast());
            }
            // Code 106 has no entry of its own, so it falls to each screen's default: refresh_fail
            // on the detail, action_fail on the list.
            toast.invoke(screens[s], 106);
            assertEquals(text(defaults[s]), lastToast());
            ShadowToast.reset();
            // The negative codes show no toast.
            for (int silent : new int[]{-3, -4, -5}) {
                toast.invoke(screens[s], silent);
            }
            assertNull(lastToast());
        }
    }

    @Test
    public void myCouponsShowOneRowPerUnitHideExpiredAndMarkNotStarted() throws Exception {
        CouponActivity coupons = coupons();
        assertEquals(text(R.string.account_info_coupons), tv(coupons, R.id.coupon_title_tv));
        List<View> rows = rows(coupons.findViewById(R.id.coupons_recyclerview));
        // Row 0 is a header with the total count, 4.
        assertEquals(text(R.string.coupon_count, 4), tv(rows.get(0), R.id.coupon_count_tv));
        List<String> names = new ArrayList<>();
        for (View row : rows.subList(1, rows.size())) {
            String name = tv(row, R.id.info_tv);
            names.add(name);
            boolean notStarted = name.equals("新春10元券");
            // Only the not-yet-started coupon shows the not-started icon.
            assertEquals(name, notStarted ? View.VISIBLE : View.GONE, row.findViewById(R.id.unstart_iv).getVisibility());
        }
        // The same coupon name appears twice, once per unit held, and expired coupons have no row.
        assertEquals(Arrays.asList("满100减20", "满100减20", "无门槛5元券", "新春10元券"), names);
    }

    @Test
    public void myCouponsLoadErrorsFinishTheScreen() throws Exception {
        AccountManager.getInstance().setCredentials(new StringPair("stale-token", "x"));
        // A rejected token toasts refresh_fail and finishes the screen; with no credentials it
        // finishes silently.
        CouponActivity rejected = coupons();
        assertEquals(text(R.string.refresh_fail), lastToast());
        assertTrue(rejected.isFinishing());

        ShadowToast.reset();
        AccountManager.getInstance().setCredentials(null);
        CouponActivity loggedOut = coupons();
        assertNull(lastToast());
        assertTrue(loggedOut.isFinishing());
    }

    private static OrderListActivity orderList() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Returning only after the progress dialog closes means the first load has ended.
        waitFor(() -> !list.isProgressDialogShowing());
        return list;
    }

    private static OrderDetailInfoActivity detail(int mode, long orderId, OrderStatus status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailInfoActivity.class)
                .putExtra("key_mode", mode).putExtra("key_order_id", orderId).putExtra("key_order_status", status);
        OrderDetailInfoActivity detail = Robolectric.buildActivity(OrderDetailInfoActivity.class, intent).setup().get();
        waitFor(() -> !detail.isProgressDialogShowing());
        return detail;
    }

    private static CouponActivity coupons() throws Exception {
        // The coupon screen is opened with mode 1 for every test here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("key_mode", 1);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        waitFor(() -> !coupons.isProgressDialogShowing());
        return coupons;
    }

    /** Answers the payment screen the app started with the stand-in's result. */
    private static void pay(OrderDetailInfoActivity detail, String result) throws Exception {
        // The result is set before the payment screen is built, so that screen finishes with it.
        WXPayEntryActivity.setPayResult(result);
        Intent request = paymentRequest(detail);
        // Clearing earlier starts leaves only what follows the payment for started() and
        // peekNextStartedActivity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity payment = Robolectric.buildActivity(WXPayEntryActivity.class, request).setup().get();
        // The payment screen's result code and intent are delivered to the detail screen's
        // onActivityResult under the original request.
        shadowOf(detail).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor(() -> !detail.isProgressDialogShowing());
    }

    /** The payment screen's intent, once the app has started it for result (request 9001). */
    private static Intent paymentRequest(Activity detail) throws Exception {
        // peek does not consume the request, so pay() can read the same intent again after the
        // test has already waited for it; the code check skips any other activity started for
        // result.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null
                && shadowOf(detail).peekNextStartedActivityForResult().requestCode == 9001);
        return shadowOf(detail).peekNextStartedActivityForResult().intent;
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    private static void assertTracking(Intent intent, long fulfillmentGroupId) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.fulfillment_title, intent.getIntExtra("key_title_string_res_id", 0));
        // The tracking URL is the server's address, then pages/trace/, then the group id.
        assertEquals(server.baseUrl() + "pages/trace/" + fulfillmentGroupId, intent.getStringExtra("key_url"));
    }

    /** Binds a fresh row for every adapter position, as the list would show it. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView recycler) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for every position, independent of what is on
            // screen, so off-screen rows can be read; clicks on these views still run the
            // listeners the adapter bound for that position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The status label of each order row. */
    private static List<String> statuses(OrderListActivity list) {
        List<String> statuses = new ArrayList<>();
        for (View row : rows(list.findViewById(R.id.orders_recycler_view))) {
            // The footer and empty-state rows have no status label and are skipped.
            if (row.findViewById(R.id.order_status_tv) != null) {
                statuses.add(tv(row, R.id.order_status_tv));
            }
        }
        return statuses;
    }

    /** The order id each order row opens. */
    private static List<Long> orderIds(RecyclerView recycler) {
        List<Long> ids = new ArrayList<>();
        for (View row : rows(recycler)) {
            // Rows without the info area are skipped; each click starts a detail screen whose
            // intent started() consumes, so the ids come back in row order.
            if (row.findViewById(R.id.info_area_btn) != null) {
                row.findViewById(R.id.info_area_btn).performClick();
                ids.add(started().getLongExtra("key_order_id", -1));
            }
        }
        return ids;
    }

    private static String tv(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String tv(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Places orders of one unit through the app's checkout classes, as the payment screen does. */
    private static List<Long> placeOrders(long skuId, int count) throws Exception {
        SkuInfoDTO dto = new SkuInfoDTO();
        dto.skuId = skuId;
        // A sale price of 0 and a stock of count let all count orders go through.
        dto.salePrice = 0L;
        dto.availableQuantity = count;
        OrderSubmitter submitter = new OrderSubmitter(new Sku(0, dto));
        Object[] result = new Object[1];
        // initOrder runs once and must complete before any createOrder call.
        submitter.initOrder(1, into(result));
        waitFor(() -> result[0] != null);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Resetting the slot before each order makes the wait end on this order's id rather
            // than the previous one.
            result[0] = null;
            submitter.createOrder(null, into(result));
            waitFor(() -> result[0] != null);
            ids.add((Long) result[0]);
        }
        return ids;
    }

    private static <T> ResultCallback<T> into(Object[] result) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                // A null success value is stored as TRUE so that waitFor's non-null check still
                // ends.
                result[0] = value == null ? Boolean.TRUE : value;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("failed: " + code);
            }
        };
    }
}
