/*
 * Opens the login screen from the account info screen on any tap, whatever view was clicked.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AccountInfoLoginListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountInfoLoginListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.start(activity);
    }
}
