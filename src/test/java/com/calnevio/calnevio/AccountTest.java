/*
 * Robolectric tests for the account screens: the address book and its district picker, the address
 * form's checks, back-press confirmations, WeChat login, feedback, the version check, logout, the
 * market link, the account menu and the logout notice. Each test drives real activities, reads
 * toasts and dialogs, and checks both the screen and what the server holds. The AccountManager
 * singleton's credentials are state shared by the app and the test: login() gives good ones, and
 * setting a pair of "stale" strings makes the server reject later calls. serverAddresses() sends
 * the current token, so a test must be logged in again before it reads the server after using
 * stale credentials.
 */
package com.calnevio.calnevio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnevio.calnevio.activity.AboutUsActivity;
import com.calnevio.calnevio.activity.AccountInfoActivity;
import com.calnevio.calnevio.activity.AddAddressActivity;
import com.calnevio.calnevio.activity.AddressListActivity;
import com.calnevio.calnevio.activity.CouponActivity;
import com.calnevio.calnevio.activity.FeedbackActivity;
import com.calnevio.calnevio.activity.LoginActivity;
import com.calnevio.calnevio.activity.MainActivity;
import com.calnevio.calnevio.activity.OrderListActivity;
import com.calnevio.calnevio.activity.SelectDistrictActivity;
import com.calnevio.calnevio.activity.SettingActivity;
import com.calnevio.calnevio.activity.WebViewActivity;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.address.Notifier;
import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.StringPair;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account menu, login, settings, feedback and the address book against the stand-in server. */
public class AccountTest extends ShopTest {

    /** Dismissing resets DialogUtil's one-update-dialog guard, which outlives the test. */
    @Test
    public void addressBookAddsThroughDistrictPickerThenSetsDefaultAndDeletes() throws Exception {
        // The logged-in customer's book already holds one address, so the list should show exactly
        // one row once loading ends.
        login();
        // startAddAddress is given a fully set-up AccountInfoActivity as its caller, and next()
        // takes up the AddressListActivity it starts.
        AddressListActivity.startAddAddress(Robolectric.buildActivity(AccountInfoActivity.class).setup().get());
        AddressListActivity list = next(AddressListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.address_recyclerview);
        waitFor(() -> rows.getChildCount() == 1);
        // A row lists name, phone, full address with its postal code, then the default label and
        // the delete button, in that order.
        assertEquals(Arrays.asList("张三", "13800000000", "广东省广州市天河区天河路1号, postal code 510000",
                text(R.string.address_default), text(R.string.address_delete)), texts(rows.getChildAt(0)));

        list.findViewById(R.id.new_address_btn).performClick();
        AddAddressActivity form = next(AddAddressActivity.class);
        type(form, R.id.name_et, "李四");
        type(form, R.id.phone_et, "13900000000");
        type(form, R.id.detail_et, "文三路");
        // a keyboard commits only part of its text, here with a line break
        ((EditText) form.findViewById(R.id.detail_et)).getText().append("2号\n楼", 0, 3);
        form.findViewById(R.id.area_tv).performClick();
        SelectDistrictActivity picker = next(SelectDistrictActivity.class);
        TextView label = (TextView) picker.findViewById(R.id.selected_district_tv);
        // The picker loads its levels without blocking, so the test waits until the top level
        // lists both provinces.
        waitFor(() -> options(picker).equals(Arrays.asList("广东省", "浙江省")));
        pick(picker, "广东省", "广州市", "东莞市");
        // Choosing a province puts only the province in the label; choosing a city appends the
        // city to it.
        assertEquals("广东省", label.getText().toString());
        pick(picker, "广州市", "天河区", "越秀区");
        assertEquals("广东省广州市", label.getText().toString());
        // Back inside the picker does not close it: it returns to the city list and drops the city
        // from the label, so the same city must be picked again.
        picker.onBackPressed(); // up one level
        waitFor(() -> options(picker).equals(Arrays.asList("广州市", "东莞市")));
        assertEquals("广东省", label.getText().toString());
        pick(picker, "广州市", "天河区", "越秀区");
        // Tapping a district ends the picker at once, which deliverResult relies on, since it
        // asserts the child is finishing.
        click(picker, "越秀区"); // a district is final at once
        deliverResult(form, picker);
        // The form's area field shows province, city and district joined with no separator.
        assertEquals("广东省广州市越秀区", ((TextView) form.findViewById(R.id.area_tv)).getText().toString());

        form.findViewById(R.id.save_btn).performClick();
        waitFor(form::isFinishing);
        assertEquals(text(R.string.address_save_success), lastToast());
        // The form hands the saved address back under selectedAddressExtra, and its full address
        // is the area followed by the detail.
        Address saved = (Address) shadowOf(form).getResultIntent()
                .getSerializableExtra(AddressListActivity.selectedAddressExtra);
        assertEquals("广东省广州市越秀区文三路2号", saved.getFullAddress());
        // The server lists newest first, so the new address is at index 0, and it is not the
        // default because one already exists.
        Map<String, Object> stored = serverAddresses().get(0);
        assertEquals("李四", stored.get("userName"));
        assertEquals("广东省广州市越秀区", stored.get("description"));
        assertEquals(false, stored.get("default"));
        // Passing the form's result to the list makes it show two rows with the new address on
        // top.
        deliverResult(list, form);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("李四", texts(rows.getChildAt(0)).get(0));

        // Setting the new row as default must move the default label to it and clear the flag on
        // the other stored address, leaving one default; the other row then shows address_other.
        rows.getChildAt(0).findViewById(R.id.set_default_address_btn).performClick();
        waitFor(() -> texts(rows.getChildAt(0)).contains(text(R.string.address_default)));
        assertEquals(true, serverAddresses().get(0).get("default"));
        assertEquals(false, serverAddresses().get(1).get("default"));
        assertTrue(texts(rows.getChildAt(1)).contains(text(R.string.address_other)));

        rows.getChildAt(0).findViewById(R.id.delete_address_btn).performClick();
        // The delete button only asks; button_middle confirms the delete, and both the server and
        // the list drop back to the first address.
        press(R.string.address_dialog_delete_msg, R.id.button_middle);
        waitFor(() -> serverAddresses().size() == 1);
        assertEquals("张三", serverAddresses().get(0).get("userName"));
        waitFor(() -> rows.getChildCount() == 1 && texts(rows.getChildAt(0)).get(0).equals("张三"));
    }

    @Test
    public void addressListShowsRefreshFailAndActionFailWhenTheServerRejectsTheSession() throws Exception {
        login();
        // With stale credentials the first load fails, and the list reports it with the
        // refresh_fail toast.
        AccountManager.getInstance().setCredentials(new StringPair("stale", "stale"));
        AddressListActivity.startAddAddress(Robolectric.buildActivity(AccountInfoActivity.class).setup().get());
        next(AddressListActivity.class);
        waitFor(() -> text(R.string.refresh_fail).equals(lastToast()));

        login();
        AddressListActivity.startAddAddress(Robolectric.buildActivity(AccountInfoActivity.class).setup().get());
        AddressListActivity list = next(AddressListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.address_recyclerview);
        waitFor(() -> rows.getChildCount() > 0);
        int shown = rows.getChildCount();
        // The credentials go stale only after the rows are shown, so the load succeeds and the
        // delete is what the server rejects.
        AccountManager.getInstance().setCredentials(new StringPair("stale", "stale"));
        rows.getChildAt(0).findViewById(R.id.delete_address_btn).performClick();
        press(R.string.address_dialog_delete_msg, R.id.button_middle);
        waitFor(() -> text(R.string.action_fail).equals(lastToast()));
        // settle(200) gives any late update time to run, then the row count must still match the
        // count before the delete.
        settle(200);
        assertEquals(shown, rows.getChildCount());
        // Logging in again is needed here because serverAddresses() sends the current token, and
        // the server must still hold every address.
        login();
        assertEquals(shown, serverAddresses().size());
    }

    @Test
    public void addAddressChecksEachFieldInOrderAndStaysOpenWhenSaveFails() throws Exception {
        login();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = form.findViewById(R.id.save_btn);
        // Save checks the fields in a fixed order and stops at the first bad one, so each fix
        // moves the toast on to the next field.
        save.performClick();
        assertEquals(text(R.string.address_name_msg), lastToast());
        // A name of spaces only counts as empty.
        type(form, R.id.name_et, "  ");
        save.performClick();
        assertEquals(text(R.string.address_name_msg), lastToast());
        type(form, R.id.name_et, "王五");
        save.performClick();
        assertEquals(text(R.string.address_phone_msg), lastToast());
        // Ten and twelve digits both give the length message; only the eleven-digit number gets
        // past the phone check.
        type(form, R.id.phone_et, "1380000000");
        save.performClick();
        assertEquals(text(R.string.address_phone_length_msg), lastToast());
        type(form, R.id.phone_et, "138000000001");
        save.performClick();
        assertEquals(text(R.string.address_phone_length_msg), lastToast());
        type(form, R.id.phone_et, "13800000001");
        save.performClick();
        assertEquals(text(R.string.address_area_msg), lastToast());

        form.findViewById(R.id.area_tv).performClick();
        SelectDistrictActivity picker = next(SelectDistrictActivity.class);
        waitFor(() -> options(picker).size() == 2);
        pick(picker, "广东省", "广州市", "东莞市");
        // A city with no districts below it is a final choice, so the picker closes on it without
        // a third level.
        click(picker, "东莞市"); // a city without districts is final
        waitFor(picker::isFinishing);
        deliverResult(form, picker);
        assertEquals("广东省东莞市", ((TextView) form.findViewById(R.id.area_tv)).getText().toString());
        save.performClick();
        assertEquals(text(R.string.address_detail_msg), lastToast());
        type(form, R.id.detail_et, "南城路3号");
        // A five-digit postal code is rejected; the six-digit one passes.
        type(form, R.id.postal_code_et, "52300");
        save.performClick();
        assertEquals(text(R.string.address_postcode_msg), lastToast());

        type(form, R.id.postal_code_et, "523000");
        // With stale credentials the save fails with action_fail and the form stays open, and
        // after logging in again the server holds no address under the typed name.
        AccountManager.getInstance().setCredentials(new StringPair("stale", "stale"));
        save.performClick();
        waitFor(() -> text(R.string.action_fail).equals(lastToast()));
        assertFalse(form.isFinishing());
        login();
        assertEquals(0, serverAddresses().stream().filter(a -> "王五".equals(a.get("userName"))).count());

        // a server that answers success without the address: adding and updating both fail and
        // the stored list stays as it was
        AddressManager addresses = AddressManager.getInstance();
        // A one-element array lets the callback from outcome(code) write a result the lambdas can
        // read; the test expects 1 after a successful load.
        int[] code = {0};
        addresses.loadAddresses(outcome(code));
        waitFor(() -> code[0] == 1);
        // The list is taken before the failing calls, so comparing it at the end shows that
        // neither call changed the stored addresses.
        List<Address> stored = addresses.getAddresses();
        ShadowToast.reset();
        // Inside this block the server answers with status 1 but no address data; both the add
        // from the form and updateAddress must treat that as a failure.
        withServerAnswering("{\"status\":1}", () -> {
            save.performClick();
            waitFor(() -> text(R.string.action_fail).equals(lastToast()));
            code[0] = 0;
            addresses.updateAddress(stored.get(0), "王五", "13800000001", "523000", null, "南城路3号",
                    outcome(code));
            waitFor(() -> code[0] != 0);
        });
        // The update reports -1, the form stays open and the stored list equals the one taken
        // before.
        assertEquals(-1, code[0]);
        assertFalse(form.isFinishing());
        assertEquals(stored, addresses.getAddresses());
    }

    @Test
    public void addAddressBackAsksOnlyWhenSomethingIsTyped() throws Exception {
        // An untouched form closes on back with no dialog.
        AddAddressActivity empty = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        empty.findViewById(R.id.back_btn).performClick();
        assertTrue(empty.isFinishing());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // One typed character, even in the postal code field, is enough to make back ask first.
        type(form, R.id.postal_code_et, "5");
        form.findViewById(R.id.back_btn).performClick();
        // button_left keeps the form open and button_middle closes it; the back button and
        // onBackPressed both go through the same dialog.
        press(R.string.add_address_dialog_cancel_msg, R.id.button_left);
        assertFalse(form.isFinishing());
        form.onBackPressed();
        press(R.string.add_address_dialog_cancel_msg, R.id.button_middle);
        assertTrue(form.isFinishing());
    }

    @Test
    public void weChatLoginSignsInAsTheStandInCustomerAndCloses() throws Exception {
        // The account is reset first so the test does not start logged in.
        AccountManager.getInstance().reset();
        installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixin_login_btn).performClick();
        // After the WeChat login the activity finishes, and the account holds customer 1 with its
        // nickname and a token that is not empty.
        waitFor(login::isFinishing);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(1, AccountManager.getInstance().getCustomer().getCustomerId());
        assertEquals("Stub Shopper", AccountManager.getInstance().getCustomer().getNickname());
        assertFalse(AccountManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void weChatLoginWithoutWeChatShowsNotInstalled() throws Exception {
        // No installWeChat call here, so the login button must not sign in.
        AccountManager.getInstance().reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixin_login_btn).performClick();
        // settle(300) gives any background step time to run before the toast and the login state
        // are checked.
        settle(300);
        assertEquals(text(R.string.weixin_not_installed), lastToast());
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_feedback_btn).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        int before = server.feedback().size();
        // An empty submit only shows feedback_msg and sends nothing, so the server's feedback
        // count does not change.
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals(text(R.string.feedback_msg), lastToast());
        assertEquals(before, server.feedback().size());

        type(feedback, R.id.contact_info_et, "shopper@example.com");
        type(feedback, R.id.feedback_msg_et, "Please add more sizes");
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(text(R.string.feedback_submit_success), lastToast());
        assertEquals(before + 1, server.feedback().size());
        // The server stores each entry as the message followed by the contact, the reverse of the
        // order the fields are typed in.
        assertEquals(Arrays.asList("Please add more sizes", "shopper@example.com"),
                Arrays.asList(server.feedback().get(before)));
    }

    @Test
    public void feedbackBackAsksOnlyWhenSomethingIsTyped() throws Exception {
        FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        empty.findViewById(R.id.back_btn).performClick();
        assertTrue(empty.isFinishing());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.contact_info_et, "13800000000");
        feedback.findViewById(R.id.back_btn).performClick();
        press(R.string.feedback_dialog_cancel_msg, R.id.button_left);
        assertFalse(feedback.isFinishing());
        feedback.onBackPressed();
        press(R.string.feedback_dialog_cancel_msg, R.id.button_middle);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsVersionCheckOffersTheNewerVersionOrSaysLatest() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The installed version name "1.0" and the server's "1.1.0" both appear in the dialog's
        // description text.
        settings.findViewById(R.id.setting_new_version_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.version_description_tv) != null);
        assertEquals(text(R.string.new_version_description, "1.0", "1.1.0"), ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.version_description_tv)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Raising the installed versionCode to 2 turns the same check into the latest-version
        // toast, so the check compares version codes, not the name shown.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName())
                .versionCode = 2; // the catalog's version
        settings.findViewById(R.id.setting_new_version_btn).performClick();
        waitFor(() -> text(R.string.latest_version_now).equals(lastToast()));
    }

    @Test
    public void settingsLogoutClearsTheAccountAndHidesTheRow() throws Exception {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.setting_logout_btn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Cancelling with button_left keeps the account logged in; only button_middle logs out.
        press(R.string.logout_dialog_msg, R.id.button_left);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        logout.performClick();
        press(R.string.logout_dialog_msg, R.id.button_middle);
        waitFor(() -> text(R.string.logout_success).equals(lastToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(AccountManager.getInstance().getToken().isEmpty());
        assertEquals(View.GONE, logout.getVisibility());
        // A newly built SettingActivity also hides the logout row, so the hidden state comes from
        // the account rather than from the old screen.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.setting_logout_btn).getVisibility());
    }

    @Test
    public void settingsRateUsOpensTheMarketOnlyWhenOneIsInstalled() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_encourage_us_btn).performClick();
        // With nothing able to handle the market link, the tap only shows no_installed_market and
        // starts no activity.
        assertEquals(text(R.string.no_installed_market), lastToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calnevio.calnevio"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        // The ResolveInfo is registered for an intent with the same action and market URI the
        // screen builds, so the package manager now finds a handler.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, store);
        settings.findViewById(R.id.setting_encourage_us_btn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void accountMenuFromMainOpensEachRowsScreen() throws Exception {
        AccountManager.getInstance().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_btn).performClick();
        AccountInfoActivity menu = next(AccountInfoActivity.class);
        RecyclerView rows = (RecyclerView) menu.findViewById(R.id.menu_recycler_view);
        // The menu shows six rows whether or not the user is logged in.
        waitFor(() -> rows.getChildCount() == 6);
        assertEquals(Arrays.asList(text(R.string.account_info_orders), text(R.string.account_info_coupons),
                text(R.string.account_info_addresses), text(R.string.account_info_custom_service),
                text(R.string.account_info_about_us), text(R.string.account_info_settings)), texts(rows));

        // Logged out, the first three rows and the login button each start LoginActivity;
        // getNextStartedActivity takes one intent per call, so each click is checked on its own.
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).performClick();
            assertStarted(LoginActivity.class);
        }
        menu.findViewById(R.id.login_btn).performClick();
        assertStarted(LoginActivity.class);
        login();
        // After logging in, the same three rows open orders, coupons and addresses, in that order.
        Class<?>[] screens = {OrderListActivity.class, CouponActivity.class, AddressListActivity.class};
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).performClick();
            assertStarted(screens[i]);
        }

        rows.getChildAt(3).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertFalse(web.isFinishing());
        assertEquals(text(R.string.account_info_custom_service),
                ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        String contactUrl = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "resources/html/contactus.html", contactUrl);
        // The page the web view loaded is fetched straight from the server to check that it holds
        // the service contact.
        try (Scanner in = new Scanner(new URL(contactUrl).openStream(), "UTF-8")) {
            String page = in.useDelimiter("\\A").next();
            assertTrue(page, page.contains("小店客服") && page.contains("4001234567"));
        }
        web.findViewById(R.id.back_btn).performClick();
        assertTrue(web.isFinishing());
        // A file URL passed to WebViewActivity.start leaves the new activity already finishing.
        WebViewActivity.start(menu, R.string.account_info_custom_service, "file:///etc/hosts");
        assertTrue(next(WebViewActivity.class).isFinishing());

        rows.getChildAt(4).performClick();
        List<String> about = texts(next(AboutUsActivity.class).getWindow().getDecorView());
        assertTrue(about.toString(), about.contains(text(R.string.app_name)));
        // The about page shows the app name and the version string built from "1.0".
        assertTrue(about.toString(), about.contains(text(R.string.about_us_version, "1.0")));
        rows.getChildAt(5).performClick();
        assertStarted(SettingActivity.class);
    }

    @Test
    public void logoutNoticeOpensLoginInANewTask() throws Exception {
        login();
        // listeners that leave while hearing the notice still leave the others to hear it
        int[] heard = {0};
        // Each listener removes itself while it is hearing the notice; heard reaching 2 shows that
        // an early removal still lets the other listener be called.
        for (int i = 0; i < 2; i++) {
            Notifier.LOGOUT_NOTIFIER.addListener(new Notifier.Listener<Void>() {
                @Override
                public void onChanged(Void value) {
                    heard[0]++;
                    Notifier.LOGOUT_NOTIFIER.removeListener(this);
                }
            });
        }
        AccountManager.getInstance().forceLogout();
        assertEquals(2, heard[0]);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * setText replaces the whole field, so calling it again overwrites the earlier value.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void assertStarted(Class<?> expected) {
        // Fails with "nothing started" when no intent is waiting, and removes the intent it
        // checks.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Hands the finished child's result to the parent, as the system would. */
    private static void deliverResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request, so Robolectric can match it to the
        // request the parent started it with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Checks the latest dialog's message and presses one of its buttons. */
    private static void press(int messageRes, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before the press, so a test fails if it is about to press a
        // button on some other dialog.
        assertEquals(text(messageRes), ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        dialog.findViewById(buttonId).performClick();
    }

    private static List<String> options(SelectDistrictActivity picker) {
        return texts(picker.findViewById(R.id.district_option_recyclerview));
    }

    private static void click(SelectDistrictActivity picker, String option) {
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.district_option_recyclerview);
        // Only rows the RecyclerView has laid out are searched, and the AssertionError lists the
        // options shown when nothing matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(option + " not in " + options(picker));
    }

    /** Taps the option and waits for its children to be listed. */
    private static void pick(SelectDistrictActivity picker, String option, String... children) throws Exception {
        // The option is awaited before the tap because the picker fills its list without blocking.
        waitFor(() -> options(picker).contains(option));
        click(picker, option);
        waitFor(() -> options(picker).equals(Arrays.asList(children)));
    }

    /** The stand-in customer's addresses as the server holds them, newest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> serverAddresses() throws Exception {
        // Reads the server's address list directly, with no app code in between, using the
        // account's current token in X-Token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "customers/1/addresses")
                .openConnection();
        c.setRequestProperty("X-Token", AccountManager.getInstance().getToken());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            Map<String, Object> body = new Gson().fromJson(in.useDelimiter("\\A").next(), Map.class);
            // Gson reads JSON numbers in an untyped Map as Double, hence 1.0; the data list is
            // copied into a new ArrayList before it is returned.
            assertEquals(1.0, body.get("status"));
            return new ArrayList<>((List<Map<String, Object>>) body.get("data"));
        }
    }
}
