/*
 * Share button handler for the product share dialog. When ThreadChecker.isWeixinInstalled reports
 * true, it builds a WeixinShareHelper from the product's image URL, recommendation, formatted
 * title and share URL, then calls shareToWeixin. Otherwise it shows the weixin_not_installed
 * failure toast.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.address.WeixinShareHelper;
import com.calnevio.calnevio.model.ProductInfo;

final class WeixinFriendShareClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final ProductInfo product;
    final Dialog dialog;

    WeixinFriendShareClickListener(BaseActivity activity, ProductInfo product, Dialog dialog) {
        this.activity = activity;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The share title is the share_adv format string filled with the product name.
        if (ThreadChecker.isWeixinInstalled()) {
            new WeixinShareHelper(activity,
                    product.getImgUrl(),
                    product.getRecommend(),
                    String.format(activity.getString(R.string.share_adv), product.getProductName()),
                    product.getShareUrl()).shareToWeixin();
        }
        else {
            ToastUtil.showToast(R.string.weixin_not_installed, false);
        }

        // The dismissal follows both branches, so the share card also closes when no share could
        // start.
        dialog.dismiss();
    }
}
