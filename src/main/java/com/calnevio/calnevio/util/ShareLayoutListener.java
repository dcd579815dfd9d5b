/*
 * Global layout callback for the share dialog's root view. It writes the full screen width and the
 * screen height minus the status bar into the view's existing LayoutParams object. It does not
 * unregister itself, so it recomputes on every layout pass.
 */
package com.calnevio.calnevio.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calnevio.calnevio.activity.BaseActivity;

final class ShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final View view;
    final BaseActivity activity;

    ShareLayoutListener(View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final ViewGroup.LayoutParams params =
                view.getLayoutParams();
        // For example, a screenHeight of 1920 and a 72 px status bar give a height of 1848.
        params.height = ScreenUtil.screenHeight - ScreenUtil.getStatusBarHeight(activity);
        params.width = ScreenUtil.screenWidth;
    }
}
