/*
 * Drives the checkout screen end to end under Robolectric against the server the shared test base
 * provides. Each test logs in, builds a product page host, starts PaymentActivity through its
 * static start with the SKU resolved from chosen option values, and waits for the progress dialog
 * to clear before reading price, shipping, total and address views. Helpers stand in for the
 * system: clicks wait for any request they start, typing imitates the soft keyboard, and results
 * are handed between screens started for a result, so coupon, address, district and payment
 * screens can be chained. Stock and paid state are read and changed on the server, so the
 * quantities each test ends with are the ones the server really holds.
 */
package com.calnevio.calnevio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevio.calnevio.activity.AddAddressActivity;
import com.calnevio.calnevio.activity.AddressListActivity;
import com.calnevio.calnevio.activity.CouponActivity;
import com.calnevio.calnevio.activity.OrderCompleteActivity;
import com.calnevio.calnevio.activity.OrderDetailInfoActivity;
import com.calnevio.calnevio.activity.PaymentActivity;
import com.calnevio.calnevio.activity.ProductInfoActivity;
import com.calnevio.calnevio.activity.SelectDistrictActivity;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.OrderSubmitter;
import com.calnevio.calnevio.address.ProductStore;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.StringPair;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.OrderDTO;
import com.calnevio.calnevio.network.response_data.OrderInitDTO;
import com.google.gson.Gson;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.ScreenUtil;
import com.calnevio.calnevio.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (jobs 7-10, 21): PaymentActivity against the stand-in server, as the SKU dialog opens it. */
public class CheckoutTest extends ShopTest {

    @Test
    public void checkoutShowsServerOrderAndQuantityChangesFollowServerTotal() throws Exception {
        // Log in first: a checkout opened while logged out closes at once, as the second test
        // shows.
        login();
        // SKU 101 (black M): 399.00 each, shipping 10.00, 5 in stock
        PaymentActivity a = checkout(store(1), 1, 11L, 21L);
        assertEquals("轻羽羽绒服", tv(a, R.id.product_name_tv));
        assertEquals("黑色 M", tv(a, R.id.sku_info_tv));
        assertEquals(text(R.string.payment_price_and_quantity, "399", 1), tv(a, R.id.price_and_quantity_tv));
        assertEquals("10", tv(a, R.id.express_fee_tv));
        assertEquals("409", tv(a, R.id.total_fee_tv));
        assertEquals("张三", tv(a, R.id.customer_name_tv));
        assertTrue(tv(a, R.id.customer_address_tv).contains("广东省广州市天河区天河路1号"));

        // Each click waits for the refresh, so the total read next is the server's: 2 × 399 + 10 =
        // 808.
        click(a, R.id.amount_plus_btn);
        assertEquals("808", tv(a, R.id.total_fee_tv));
        click(a, R.id.amount_minus_btn);
        assertEquals("409", tv(a, R.id.total_fee_tv));
        assertEquals("1", tv(a, R.id.amount_et));

        // Typing 9 against 5 in stock clamps the field to 5 with a toast, then refreshes: 5 × 399
        // + 10 = 2005.
        typeQuantity(a, "9");
        assertEquals(text(R.string.no_more), lastToast());
        assertEquals("5", tv(a, R.id.amount_et));
        // The clamp starts a refresh after the layout regrows, so wait for it before reading the
        // price line.
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals(text(R.string.payment_price_and_quantity, "399", 5), tv(a, R.id.price_and_quantity_tv));
        assertEquals("2005", tv(a, R.id.total_fee_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.payment_pay_btn).getVisibility());
        // At the stock ceiling the plus button only shows a toast carrying the stock count.
        click(a, R.id.amount_plus_btn);
        assertEquals(text(R.string.under_stock_available_quantity, 5), lastToast());

        // below 1 or not a number: the current quantity comes back and nothing is sent
        for (String typed : new String[]{"0", ""}) {
            // A dialog that never shows means no refresh was sent for "0" or an empty field.
            typeQuantity(a, typed);
            assertEquals("5", tv(a, R.id.amount_et));
            assertFalse(a.isProgressDialogShowing());
        }

        // Back asks for confirmation; the middle button of the cancel dialog closes the screen.
        a.onBackPressed();
        dialogButton(R.string.payment_dialog_cancel_msg, R.id.button_middle);
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkoutClosesSilentlyWhenLoggedOutOrNotOnSaleAndStaleTokenFailsRefresh() throws Exception {
        login();
        ProductStore soap = store(4);
        PaymentActivity a = checkout(soap, 1);
        // Swapping in a token the server does not accept makes the refresh fail, so the total
        // stays at one bar: 29.
        AccountManager.getInstance().setCredentials(new StringPair("stale-token", "x"));
        click(a, R.id.amount_plus_btn);
        assertEquals(text(R.string.refresh_fail), lastToast());
        assertEquals("29", tv(a, R.id.total_fee_tv));

        // After a forced logout a click changes nothing and adds no toast; the toast count is
        // taken here to prove it.
        AccountManager.getInstance().forceLogout();
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.amount_plus_btn);
        assertEquals("29", tv(a, R.id.total_fee_tv));
        assertTrue(checkout(soap, 1).isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // a submitter whose checkout never loaded refuses every change in the same way
        OrderSubmitter unloaded = new OrderSubmitter(soap.findSkuForSelection(new HashSet<>()));
        int[] refresh = {0}, address = {0}, coupon = {0};
        unloaded.refreshOrder(1, outcome(refresh));
        unloaded.updateAddress(null, outcome(address));
        unloaded.updateCoupon(null, outcome(coupon));
        assertEquals(Arrays.asList(-5, -5, -5), Arrays.asList(refresh[0], address[0], coupon[0]));

        // Log in again, since forceLogout cleared the account used above.
        login();
        // product 3 starts selling in two hours: the server answers 109
        assertTrue(checkout(store(3), 1).isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void shippingAdjustmentWithoutAValueTakesNothingOffCheckoutOrOrder() {
        // one body that reads both as a checkout and as an order: shipping 8.00, free-shipping
        // offer with no value
        String body = "{orderId:9,orderStatus:0,orderNumber:'N9',createTime:1,totalShipping:800,"
                + "orderTotal:3700,formula:'29+8',fulfillmentOption:{fulfillmentOptionId:1},"
                + "fgList:[{fulfillmentGroupId:1,warehouse:{name:'W',description:'W'},"
                + "cartItemDTOs:[{name:'Soap',productUrl:'http://shop.example/p4.png',quantity:1,stock:5}],"
                + "fgItemDTOs:[{productId:4,name:'Soap',productUrl:'http://shop.example/p4.png',price:2900,quantity:1}]}],"
                + "fulfillmentAdjustment:{offer:{offerId:1,offerType:2,name:'Free'}},"
                + "adjustments:[{offer:{offerId:1,offerType:2,name:'Free'}}]}";
        // Amounts are in cents. Gson reads the unquoted names and single quotes leniently. The
        // free-shipping offer has no value, so the 800 of shipping stays both when read as a
        // checkout and as an order.
        assertEquals(800, new Checkout(new Gson().fromJson(body, OrderInitDTO.class)).getShippingFee());
        assertEquals(800, new Order(new Gson().fromJson(body, OrderDTO.class)).getPayableShipping());
    }

    @Test
    public void pickedCouponLowersTotalAndTooSmallOrderRejectsIt() throws Exception {
        login();
        // SKU 401: 29.00 each, free shipping; 4 pieces reach the 100.00 of coupon "满100减20"
        PaymentActivity a = checkout(store(4), 4);
        // Free shipping shows 0 and the express note instead.
        assertEquals("0", tv(a, R.id.express_fee_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.express_info_tv).getVisibility());
        assertEquals(text(R.string.coupon_size, 3), tv(a, R.id.coupon_info_tv));
        // 4 × 29 = 116, no coupon picked yet.
        assertEquals("116", tv(a, R.id.total_fee_tv));

        click(a, R.id.coupon_info_btn);
        // The coupon row starts the coupon list for request code 100.
        CouponActivity coupons = openForResult(a, CouponActivity.class, 100);
        assertTrue(texts(coupons.findViewById(R.id.coupons_recyclerview)).contains(text(R.string.coupon_count, 3)));
        clickRow(coupons, R.id.coupons_recyclerview, "满100减20");
        returnResult(a, coupons);
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals("满100减20", tv(a, R.id.coupon_info_tv));
        assertEquals(text(R.string.payment_coupon_fee, "20"), tv(a, R.id.coupon_fee_tv));
        // 116 − 20 = 96 once the picked coupon is applied.
        assertEquals("96", tv(a, R.id.total_fee_tv));

        // Three bars make 87, below the 100 threshold: the server rejects it and the total keeps
        // 96.
        click(a, R.id.amount_minus_btn);
        assertEquals(text(R.string.coupon_insufficient), lastToast());
        assertEquals("96", tv(a, R.id.total_fee_tv));

        // switching to another coupon refreshes with it
        click(a, R.id.coupon_info_btn);
        coupons = openForResult(a, CouponActivity.class, 100);
        clickRow(coupons, R.id.coupons_recyclerview, "无门槛5元券");
        returnResult(a, coupons);
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals("无门槛5元券", tv(a, R.id.coupon_info_tv));
        // 116 − 5 = 111, which also shows the rejected minus left the quantity at 4.
        assertEquals("111", tv(a, R.id.total_fee_tv));
    }

    @Test
    public void addressRowPicksNewOrListedAddressAndOrderIsRefreshedWithIt() throws Exception {
        login();
        PaymentActivity a = checkout(store(4), 1);
        click(a, R.id.address_info_btn);
        // The address row starts the address list for request code 101.
        AddressListActivity list = openForResult(a, AddressListActivity.class, 101);
        // Wait for the saved address to load before adding a second one.
        waitFor(() -> row(list, R.id.address_recyclerview, "张三") != null);
        click(list, R.id.new_address_btn);
        // The list starts the form with the same request code; addAddress returns the form's
        // result to the list, which then finishes.
        addAddress(list, openForResult(list, AddAddressActivity.class, 101), "李四");
        returnResult(a, list);
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals("李四", tv(a, R.id.customer_name_tv));
        // The detail typed in the form is shown joined to the district chosen there.
        assertTrue(tv(a, R.id.customer_address_tv).contains("广东省广州市天河区人民路2号"));

        click(a, R.id.address_info_btn);
        AddressListActivity again = openForResult(a, AddressListActivity.class, 101);
        // Picking a listed row returns it and the checkout refreshes with it.
        clickRow(again, R.id.address_recyclerview, "张三");
        returnResult(a, again);
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals("张三", tv(a, R.id.customer_name_tv));
    }

    @Test
    public void payWithoutAddressAsksForOneAndCheckoutUsesTheNewAddress() throws Exception {
        // a new WeChat account has no address yet
        login("stub-openid-new");
        PaymentActivity a = checkout(store(4), 1);
        // This account has no address yet, so the default hint is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.default_customer_info_tv).getVisibility());
        // Tick a pay method first so the missing address is what stops payment.
        click(a, R.id.weixin_info_btn);
        click(a, R.id.payment_pay_btn);
        assertEquals(text(R.string.payment_address_hint), lastToast());
        // With no address, pay starts the form directly for request code 102.
        addAddress(a, openForResult(a, AddAddressActivity.class, 102), "王五");
        waitFor(() -> !a.isProgressDialogShowing());
        assertEquals("王五", tv(a, R.id.customer_name_tv));
        // Once an address is set the hint is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.default_customer_info_tv).getVisibility());
    }

    @Test
    public void unpaidPaymentCreatesOrderOnServerAndOpensItsDetailToPay() throws Exception {
        login();
        // A "fail" result makes the pay screen hand back an unpaid result.
        WXPayEntryActivity.setPayResult("fail");
        // Read the stock before paying to show the order itself reserves a piece.
        long stock = stock(104);
        // SKU 104 (white L): 419.00, shipping 10.00
        PaymentActivity a = checkout(store(1), 1, 12L, 22L);
        click(a, R.id.weixin_info_btn);
        click(a, R.id.payment_pay_btn);
        Activity pay = openPayment(a);
        long orderId = latestUnpaidOrderId();
        OrderDTO order = ApiClient.getApiService().getOrderDetail(customerId(), token(), orderId).execute().body().data;
        // 41900 + 1000 = 42900 cents, status 0 still unpaid.
        assertEquals(42900L, order.orderTotal);
        assertEquals(0, order.orderStatus);
        // Stock drops by one on order creation, before any payment.
        assertEquals(stock - 1, stock(104));

        // An unpaid result closes checkout and opens the order's detail with its id.
        returnResult(a, pay);
        assertTrue(a.isFinishing());
        OrderDetailInfoActivity detail = next(OrderDetailInfoActivity.class);
        assertEquals(orderId, detail.getIntent().getLongExtra("key_order_id", -1));
    }

    @Test
    public void confirmedPaymentOpensOrderComplete() throws Exception {
        login();
        WXPayEntryActivity.setPayResult("success");
        PaymentActivity a = checkout(store(1), 1, 12L, 22L);
        click(a, R.id.weixin_info_btn);
        click(a, R.id.payment_pay_btn);
        Activity pay = openPayment(a);
        long orderId = latestUnpaidOrderId();
        // Mark the order paid on the server before the result comes back, so the screen's check
        // sees it paid.
        server.setPaid(orderId);
        returnResult(a, pay);
        waitFor(a::isFinishing);
        next(OrderCompleteActivity.class);
        // Status 1 confirms the server records the order as paid.
        assertEquals(1, ApiClient.getApiService().getOrderDetail(customerId(), token(), orderId).execute().body()
                .data.orderStatus);
    }

    @Test
    public void payMethodMustBeTickedAndTheTickIsRemembered() throws Exception {
        login();
        // Clear the remembered method so no method is ticked at first.
        AppPreferences.getInstance().setLastSelectedPaymentMethod(null);
        ProductStore soap = store(4);
        PaymentActivity a = checkout(soap, 1);
        assertFalse(a.findViewById(R.id.alipay_selected_status_iv).isSelected());
        assertFalse(a.findViewById(R.id.weixin_selected_status_iv).isSelected());
        // Paying with no method ticked only shows a hint.
        click(a, R.id.payment_pay_btn);
        assertEquals(text(R.string.payment_channel_hint), lastToast());

        click(a, R.id.alipay_info_btn);
        assertTrue(a.findViewById(R.id.alipay_selected_status_iv).isSelected());
        // A new checkout reads the remembered tick.
        PaymentActivity b = checkout(soap, 1);
        assertTrue(b.findViewById(R.id.alipay_selected_status_iv).isSelected());
        assertFalse(b.findViewById(R.id.weixin_selected_status_iv).isSelected());
        // Ticking one method unticks the other, and the next checkout remembers the new one.
        click(b, R.id.weixin_info_btn);
        assertFalse(b.findViewById(R.id.alipay_selected_status_iv).isSelected());
        assertTrue(checkout(soap, 1).findViewById(R.id.weixin_selected_status_iv).isSelected());
    }

    @Test
    public void buyersRacingForLastStockGetPriceChangedSoldOutAndAlreadyPaid() throws Exception {
        login();
        // SKU 102 (black L) has 3 in stock; four checkouts open before anyone buys
        ProductStore jacket = store(1);
        // Requests of 3, 1, 2 and 2 pieces against 3 in stock, all loaded before any order.
        PaymentActivity a = checkout(jacket, 3, 11L, 22L);
        PaymentActivity d = checkout(jacket, 1, 11L, 22L);
        PaymentActivity e = checkout(jacket, 2, 11L, 22L);
        PaymentActivity b = checkout(jacket, 2, 11L, 22L);
        click(b, R.id.weixin_info_btn);
        click(b, R.id.payment_pay_btn);
        // b orders 2 first, leaving 1.
        openPayment(b);
        long bOrder = latestUnpaidOrderId();

        // 3 ordered, 1 left: the server rejects a's total (103) and the reload cuts it to the stock
        click(a, R.id.weixin_info_btn);
        click(a, R.id.payment_pay_btn);
        waitFor(() -> !a.isProgressDialogShowing());
        // Two toasts in a row, so the price-changed one is looked up among all shown toasts.
        assertTrue(toasted(text(R.string.order_price_changed)));
        assertEquals(text(R.string.low_stock), lastToast());
        assertEquals("1", tv(a, R.id.amount_et));
        // Clamped to 1: 399 + 10 = 409, and paying that empties the stock.
        assertEquals("409", tv(a, R.id.total_fee_tv));
        click(a, R.id.payment_pay_btn);
        openPayment(a);

        // sold out: refreshing e's quantity, creating d's order, opening a new checkout
        click(e, R.id.amount_minus_btn);
        // The sold-out dialog's left button closes the screen.
        dialogButton(R.string.sold_out_msg, R.id.button_left);
        assertTrue(e.isFinishing());
        click(d, R.id.weixin_info_btn);
        click(d, R.id.payment_pay_btn);
        waitFor(() -> !d.isProgressDialogShowing());
        dialogButton(R.string.sold_out_msg, R.id.button_left);
        assertTrue(d.isFinishing());
        // A fresh checkout on the empty SKU closes at once with a sold-out toast.
        assertTrue(checkout(jacket, 1, 11L, 22L).isFinishing());
        assertEquals(text(R.string.product_info_sold_out), lastToast());

        // b's order got paid elsewhere: paying again is refused (111) and the screen closes
        server.setPaid(bOrder);
        click(b, R.id.payment_pay_btn);
        waitFor(b::isFinishing);
        assertEquals(text(R.string.order_is_paid), lastToast());
    }

    /** Starts checkout for the SKU of the chosen option values, as StockCheckCallback does, and lets it load. */
    private static PaymentActivity checkout(ProductStore store, int quantity, Long... valueIds) throws Exception {
        // The product page is only created, not resumed; it serves as the activity start is called
        // from.
        ProductInfoActivity host = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("key_product_id", store.getProduct().getProductId())).create().get();
        // With no ids the selection set is empty, as for the soap and product 3 checkouts.
        PaymentActivity.start(host, store.getProduct(),
                store.findSkuForSelection(new HashSet<>(Arrays.asList(valueIds))), quantity);
        PaymentActivity a = next(PaymentActivity.class);
        // Wait for the first load so callers read server values.
        waitFor(() -> !a.isProgressDialogShowing());
        return a;
    }

    /** Clicks the view and waits for any request it starts. */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Only PaymentActivity exposes its progress dialog; other screens return right after the
        // click.
        if (a instanceof PaymentActivity) {
            waitFor(() -> !((PaymentActivity) a).isProgressDialogShowing());
        }
    }

    private static String tv(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types a quantity while the soft keyboard is up; closing it shrinks and regrows the root view. */
    private static void typeQuantity(PaymentActivity a, String typed) {
        // The first child of the content frame is the screen's root view.
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        int bottom = root.getBottom();
        // Shrink the root by half the screen height, as opening the keyboard would, before typing.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), bottom - ScreenUtil.screenHeight / 2);
        ((EditText) a.findViewById(R.id.amount_et)).setText(typed);
        // Regrowing to the old bottom imitates the keyboard closing, which is when the typed
        // quantity is taken up.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), bottom);
        // Run the work posted by the layout change and text watcher.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dialogButton(int messageId, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the message first makes sure the button pressed belongs to the expected dialog.
        assertEquals(text(messageId), ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the caller started for a result last, as the system would. */
    private static <T extends Activity> T openForResult(Activity caller, Class<T> type, int requestCode) {
        // Taking the started intent removes it, so the next call sees the one started after it.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // setup runs the screen through create, start and resume.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity caller, Activity screen) {
        // The screen must have finished, or no result has been set yet.
        assertTrue(screen.isFinishing());
        // Delivers the screen's result code and data to the caller's result handler, then runs
        // what it posted.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the order and charge, then runs the payment stand-in on the charge (request 9001). */
    private static Activity openPayment(PaymentActivity a) throws Exception {
        // Order creation and the charge request run in the background, so poll until something is
        // started for a result.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        // The charge handed to the payment screen must carry an id beginning with ch_.
        assertTrue(started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")
                .contains("\"id\":\"ch_"));
        // Only created; its result is what returnResult later hands back.
        return Robolectric.buildActivity(WXPayEntryActivity.class, started.intent).create().get();
    }

    /** Fills and saves the address form, picking 广东省/广州市/天河区, and hands the result back. */
    private static void addAddress(Activity caller, AddAddressActivity form, String name) throws Exception {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000000");
        ((EditText) form.findViewById(R.id.detail_et)).setText("人民路2号");
        // The area field starts the district picker for request code 100.
        form.findViewById(R.id.area_tv).performClick();
        SelectDistrictActivity districts = openForResult(form, SelectDistrictActivity.class, 100);
        // Province, city and district are picked in turn; each level loads the next, which
        // clickRow waits for.
        for (String area : new String[]{"广东省", "广州市", "天河区"}) {
            clickRow(districts, R.id.district_option_recyclerview, area);
        }
        returnResult(form, districts);
        // Saving posts the address; the form finishes only once the server answers.
        form.findViewById(R.id.save_btn).performClick();
        waitFor(form::isFinishing);
        returnResult(caller, form);
    }

    private static void clickRow(Activity a, int listId, String label) throws Exception {
        // Rows load in the background, so wait until one carries the label.
        waitFor(() -> row(a, listId, label) != null);
        row(a, listId, label).performClick();
    }

    private static View row(Activity a, int listId, String label) {
        // Only attached children are searched, so the row must be laid out.
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean toasted(String message) {
        // Every toast shown so far is searched, for a message that a later toast has replaced.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (message.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static long customerId() {
        return AccountManager.getInstance().getCustomer().getCustomerId();
    }

    private static String token() {
        return AccountManager.getInstance().getToken();
    }

    private static long stock(long skuId) throws Exception {
        return ApiClient.getApiService().getSkuStock(skuId).execute().body().data;
    }

    /** The newest unpaid order of the logged-in customer, as the order list asks for it. */
    private static long latestUnpaidOrderId() throws Exception {
        // The first element of the list the server returns for these arguments.
        return ApiClient.getApiService().getOrders(customerId(), token(), 0, null, 1).execute().body()
                .data.list.get(0).orderId;
    }
}
