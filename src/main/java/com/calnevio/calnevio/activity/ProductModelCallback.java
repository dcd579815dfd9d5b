package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Receives the loaded product for the product info screen and starts its refresh loop.
 */
class ProductModelCallback implements ResultCallback<ProductInfo> {

    final ProductInfoActivity activity;

    ProductModelCallback(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductInfo product) {
        activity.dismissProgressDialog();
        // The buy button's current height is passed along; getHeight returns 0 if the button has
        // not been laid out yet.
        activity.adapter.bindProduct(product, activity.mBuyNowBtn.getHeight());

        //显示商品信息页面的购买按钮
        activity.handler.sendEmptyMessageDelayed(ProductInfoActivity.REFRESH_MESSAGE, 100);
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.refresh_fail, false);
        // A failed load closes the screen, since there is no product to show.
        activity.finish();
    }

}
