/*
 * Maps a tapped row position on the account info screen to the screen it opens. Rows 0 to 2 open
 * orders, coupons and the add-address flow, and are the only ones that check login first. Row 3
 * opens a contact page in a web view, row 4 the about screen and row 5 settings.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AccountManager;
import com.calnevio.calnevio.url.ApiUrls;

class AccountInfoItemClickListener implements AccountInfoActivity.RecyclerViewAdapter.OnItemClickListener {
    final AccountInfoActivity activity;

    AccountInfoItemClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The cases key on raw positions, so they must match the order in which the list presents
        // its rows.
        switch (position) {
            case 0:
                // Orders, coupons and addresses require AccountManager.isLoggedIn(). Without it the
                // user is sent to login.
                if (AccountManager.getInstance().isLoggedIn()) {
                    OrderListActivity.start(activity);
                } else {
                    activity.goToLogin();
                }
                break;
            case 1:
                if (AccountManager.getInstance().isLoggedIn()) {
                    CouponActivity.start(activity);
                } else {
                    activity.goToLogin();
                }
                break;
            case 2:
                if (AccountManager.getInstance().isLoggedIn()) {
                    AddressListActivity.startAddAddress(activity);
                } else {
                    activity.goToLogin();
                }
                break;
            case 3:
                // The contact page address is ApiUrls.baseUrl() followed by a relative path, so it
                // changes with the configured base URL.
                WebViewActivity.start(activity, R.string.account_info_custom_service,
                        ApiUrls.baseUrl() + "resources/html/contactus.html");
                break;
            case 4:
                AboutUsActivity.launch(activity);
                break;
            case 5:
                SettingActivity.start(activity);
                break;
            // Any other position, such as one past the sixth row, does nothing.
            default:
                break;
        }
    }
}
