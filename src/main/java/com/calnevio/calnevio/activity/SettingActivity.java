/*
 * Settings screen that connects each of its five controls to its own click listener. onCreate must
 * bind the views before setupListeners, because every listener is attached to a bound field. The
 * logout control's visibility follows the login state read from AccountManager when the screen is
 * created.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AccountManager;

public final class SettingActivity extends BaseActivity {
    @Bind(R.id.back_btn) protected View mBackBtn;
    @Bind(R.id.setting_feedback_btn) protected View mFeedbackBtn;
    @Bind(R.id.setting_new_version_btn) protected View mNewVersionBtn;
    @Bind(R.id.setting_encourage_us_btn) protected View mEncourageUsBtn;
    @Bind(R.id.setting_logout_btn) protected View mLogoutBtn;

    /**
     * Opened with startActivity, so no result comes back to the caller.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        mBackBtn.setOnClickListener(new SettingBackClickListener(this));

        AccountManager accountManager = AccountManager.getInstance();
        // Logout is shown only when logged in. This is decided once in onCreate and not
        // refreshed while the screen stays open.
        if (accountManager.isLoggedIn()) {
            mLogoutBtn.setVisibility(View.VISIBLE);
        } else {
            mLogoutBtn.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. A GONE view receives no taps,
        // so the listener only matters while the button is visible.
        mLogoutBtn.setOnClickListener(new LogoutClickListener(this));

        mFeedbackBtn.setOnClickListener(new FeedbackClickListener(this));

        mEncourageUsBtn.setOnClickListener(new MarketClickListener(this));

        mNewVersionBtn.setOnClickListener(new VersionCheckClickListener(this));
    }
}
