/*
 * Holds screen metrics that the static initializer computes once from the application's resources,
 * plus helpers for dp conversion, soft keyboard toggling, list positions and status bar height.
 * The static block calls MyApplication.getInstance(), so the application instance must exist
 * before ScreenUtil is first touched. screenWidth and screenHeight describe the portrait
 * orientation as of class loading and are not refreshed afterwards.
 */
package com.calnevio.calnevio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import java.lang.reflect.Field;

import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.app.MyApplication;

public final class ScreenUtil
{
    public static final float density;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * 640,720,1080,1440
     */
    public static int baseWidth;

    static {
        final Resources res = MyApplication.getInstance().getResources();

        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        density = displayMetrics.density;

        final Configuration configuration = res.getConfiguration();
        // In landscape the two pixel sizes are swapped so the fields describe portrait. A
        // landscape screen reporting 1920x1080 gives screenWidth 1080 and screenHeight 1920.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenWidth = displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels;
        }
        // baseWidth buckets the portrait width: up to 650 gives 640, up to 800 gives 720, up to
        // 1200 gives 1080, and anything wider gives 1440. The 1080-wide example above therefore
        // lands in the 1080 bucket.
        if (screenWidth <= 650) {
            baseWidth = 640;
        } else if (screenWidth <= 800) {
            baseWidth = 720;
        } else if (screenWidth <= 1200) {
            baseWidth = 1080;
        } else {
            baseWidth = 1440;
        }
    }

    /**
     * Must run on the main thread, as ThreadChecker enforces, and a null view is ignored. Focus is
     * requested before showing and cleared before hiding. Hiding uses the view's application
     * window token.
     */
    public static void toggleSoftInput(View editView, boolean show)
    {
        ThreadChecker.checkMainThread();

        if (editView == null)
            return;
        if (show) {
            editView.requestFocus();
        } else {
            editView.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editView.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int dp2px(float value)
    {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. With
        // density 1.5, 11 dp gives 16.5 + 0.5, which becomes 17 px.
        return (int)(density * value + 0.5f);
    }

    /**
     * Returns the data-row index of the first visible item, with headers excluded. It returns -1
     * when there are no data rows, when only headers are visible, or when only footers are
     * visible.
     */
    public static int getFirstVisibleItemPosition(ListView listView)
    {
        ThreadChecker.checkMainThread();

        final int headerCount = listView.getHeaderViewsCount();
        final int footerCount = listView.getFooterViewsCount();
        final int normalItemCount = listView.getCount() - headerCount - footerCount;
        if (normalItemCount <= 0) {
            return -1;
        }
        final int lastVisiblePosition = listView.getLastVisiblePosition() - headerCount;
        if (lastVisiblePosition < 0) {
            return -1;
        }

        int pos = listView.getFirstVisiblePosition();
        pos -= headerCount; // Compute the actual position (exclude header views).

        if (pos >= normalItemCount) {
            return -1;
        }
        // A header still visible at the top makes pos negative, which is clamped to 0. With 2
        // headers and first visible position 1, pos is -1 and the result is 0.
        return pos < 0 ? 0 : pos;
    }

    /**
     * Takes the top of the window's visible display frame. When that is 0, it falls back to the
     * framework status_bar_height dimension read by reflection, and returns 0 if the reflection
     * fails too.
     */
    public static int getStatusBarHeight(BaseActivity activity)
    {
        final Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The reflected field holds a resource id, which is converted to a string and
                // parsed back to int before being resolved as a pixel size.
                int resourceId = Integer.parseInt(field.get(o).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }
}
