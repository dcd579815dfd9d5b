/*
 * Click handler on the main screen that opens the account info screen and leaves the main screen
 * in place.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class MainAccountClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainAccountClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountInfoActivity.launch(activity);
    }
}
