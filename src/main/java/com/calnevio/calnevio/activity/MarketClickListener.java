package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.List;

/**
 * Opens this app's page in an installed app store through a market URI built from the package
 * name.
 */
class MarketClickListener implements View.OnClickListener {

    final SettingActivity activity;

    MarketClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the store activity in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking first for an activity that can handle the intent avoids
        // ActivityNotFoundException from startActivity when no store is installed; a toast is
        // shown instead.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast(R.string.no_installed_market, false);
        } else {
            activity.startActivity(intent);
        }
    }

}
