/*
 * Base for the app's activities: it keeps MyApplication's count of started screens, reports resume
 * and pause to UMeng analytics, and holds at most one progress dialog. The progressDialog field
 * doubles as the shown-state, non-null from showProgressDialog until dismissProgressDialog. A
 * cancelable dialog clears that field itself through DismissingCancelListener.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.util.DialogUtil;

public abstract class BaseActivity extends FragmentActivity {

    private Dialog progressDialog = null;

    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with releaseRef in onStop, so the application's count is non-zero while any
        // BaseActivity is started.
        MyApplication.getInstance().acquireRef();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().releaseRef();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    public boolean isProgressDialogShowing() {
        return progressDialog != null;
    }

    public void showProgressDialog(@Nullable DialogInterface.OnCancelListener listener) {
        // An existing dialog is closed first, so two calls leave one dialog rather than two
        // stacked.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = DialogUtil.createProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        if (listener == null) {
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DismissingCancelListener(this, listener));
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
