/*
 * Share button handler on the order complete screen. It builds a share helper from the activity's
 * image URL, recommendation text, formatted message and share URL, and posts to Moments only when
 * WeChat is installed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.WeixinShareHelper;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Shares the completed order to WeChat Moments through shareToWeixinCircle. The product name
 * is inserted into the order_complete_share_adv format string.
 */
class OrderCompleteShareTimelineClickListener implements View.OnClickListener {

    final OrderCompleteActivity activity;

    OrderCompleteShareTimelineClickListener(OrderCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without WeChat, only the not-installed toast is shown and no helper is created.
        if (ThreadChecker.isWeixinInstalled()) {
            // A new helper is built on each click, so each share reads the activity's current
            // field values.
            new WeixinShareHelper(
                    activity,
                    activity.imageUrl,
                    activity.recommend,
                    String.format(activity.getString(R.string.order_complete_share_adv), activity.productName),
                    activity.shareUrl)
                    .shareToWeixinCircle();
        } else {
            ToastUtil.showToast(R.string.weixin_not_installed, false);
        }
    }
}
