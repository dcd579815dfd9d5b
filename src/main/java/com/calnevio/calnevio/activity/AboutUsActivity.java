/*
 * Shows the about screen: launch opens it from any BaseActivity, and onCreate fills the version
 * line from ThreadChecker.getCurrentVersionName through the about_us_version format string.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ThreadChecker;

/**
 * Shows the app's name and its version name.
 */
public final class AboutUsActivity extends BaseActivity {

    public static void launch(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById calls below find no views.
        setContentView(R.layout.activity_about_us);

        TextView versionTv = (TextView) findViewById(R.id.version_tv);
        versionTv.setText(getString(R.string.about_us_version, ThreadChecker.getCurrentVersionName()));
        findViewById(R.id.back_btn).setOnClickListener(new AboutUsBackListener(this));
    }
}
