/*
 * Handles a tap on the WeChat Moments entry of a product's share dialog. When WeChat is installed,
 * it builds a WeixinShareHelper from the product's image URL, recommendation text, a title and the
 * share URL, then posts to Moments. Otherwise it shows the not-installed toast. The dialog is
 * dismissed in either case.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.address.WeixinShareHelper;
import com.calnevio.calnevio.model.ProductInfo;

final class WeixinCircleShareClickListener implements View.OnClickListener
{
    final BaseActivity activity;
    final ProductInfo product;
    final Dialog dialog;

    WeixinCircleShareClickListener(BaseActivity activity, ProductInfo product, Dialog dialog) {
        this.activity = activity;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // isWeixinInstalled asks the app's PackageManager for com.tencent.mm and gives false when
        // that lookup throws NameNotFoundException.
        if (ThreadChecker.isWeixinInstalled()) {
            // The share title is share_adv with the product name filled in.
            new WeixinShareHelper(activity,
                    product.getImgUrl(), product.getRecommend(),
                    String.format(activity.getString(R.string.share_adv), product.getProductName()),
                    product.getShareUrl()).shareToWeixinCircle();
        } else {
            // The second argument of showToast is false here, as it is for every toast shown in
            // these files.
            ToastUtil.showToast(R.string.weixin_not_installed, false);
        }

        dialog.dismiss();
    }
}
