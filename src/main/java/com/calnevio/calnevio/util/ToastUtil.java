/*
 * Shows the app's single custom toast, styled as success or failure, from either a string resource
 * or text. Both overloads must run on the main thread. The resource overload delegates to the text
 * overload, which cancels the previous toast before building a new one, so only the latest message
 * stays on screen.
 */
package com.calnevio.calnevio.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.app.MyApplication;

public final class ToastUtil
{
    /**
     * Cached on the first resource-id toast and reused for later calls.
     */
    private static Resources resources = null;
    public static void showToast(int resid, boolean success)
    {
        ThreadChecker.checkMainThread();
        if (resources == null)
            resources = MyApplication.getInstance().getResources();
        CharSequence s = resources.getText(resid);
        showToast(s, success);
    }

    private static Toast toast = null;
    public static void showToast(CharSequence s, boolean success)
    {
        ThreadChecker.checkMainThread();

        final Context context = MyApplication.getInstance();

        if (toast != null) {
            toast.cancel(); // Dismiss the existing toast (if any).
        }

        // Empty or null text still cancels the previous toast, so passing it clears any toast on
        // screen without showing a new one.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        final TextView view = (TextView) LayoutInflater.from(context).inflate(
                R.layout.layout_toast, null, false);
        view.setText(s);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, toast.getXOffset(), toast.getYOffset());
        if (success) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast_success_icon, 0, 0, 0);
            ThreadChecker.setBackgroundResource(view, R.drawable.toast_success_bg);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast_failure_icon, 0, 0, 0);
            ThreadChecker.setBackgroundResource(view, R.drawable.toast_failure_bg);
        }
        // Text shorter than 15 characters gets the short duration; 15 or more gets the long one.
        toast.setDuration(s.length() < 15 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }
}
