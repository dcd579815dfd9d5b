/*
 * Tap handler for one intro page. Only the last page acts: it records that the app has been
 * opened, so SplashActivity goes straight to MainActivity next time, then opens MainActivity and
 * closes the intro.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.storage.AppPreferences;

class IntroPageClickListener implements View.OnClickListener {
    final IntroPagerAdapter pagerAdapter;
    final int position;

    IntroPageClickListener(IntroPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: with three guide images only position 2 matches, and taps on the first two
        // pages do nothing.
        if (position == IntroActivity.GUIDE_IMAGES.length - 1) {
            AppPreferences.getInstance().setNotFirstOpenApp();
            MainActivity.start(pagerAdapter.activity);
            pagerAdapter.activity.finish();
        }
    }
}
