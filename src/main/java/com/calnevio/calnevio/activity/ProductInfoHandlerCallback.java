/*
 * Runs the product page countdown. Each handled message reads the product, works out a state from
 * two bit flags, and updates the timer and the buy button. While the product can be bought, it
 * posts REFRESH_MESSAGE again after 100 ms. Once the product is sold out or out of time, it stops
 * reposting and removes any queued refresh.
 */
package com.calnevio.calnevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.util.TimeUtil;

class ProductInfoHandlerCallback implements Handler.Callback {

    private static final int FLAG_SOLD_OUT = 1;
    private static final int FLAG_TIME_UP = 1 << 1;

    final ProductInfoActivity activity;
    /**
     * Starts at -1 so the first message differs from every real state (0 to 3) and applies its
     * one-time change.
     */
    private int lastState;

    ProductInfoHandlerCallback(ProductInfoActivity activity) {
        this.activity = activity;
        lastState = -1;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ProductInfo product = activity.productModel.getProduct();
        if (product != null) {
            long duration = product.getRemainingTime();
            int currState = 0;
            if (!product.isAvailable() || product.getAvailableQuantity() == 0) {
                currState |= FLAG_SOLD_OUT;
            }
            if (duration <= 0) {
                currState |= FLAG_TIME_UP;
            }
            // Time up is checked first, so with both flags set (3) the time-up branch runs, and it
            // repeats its update on every message.
            if ((currState & FLAG_TIME_UP) != 0) {
                activity.mSurplusTimeTv.setText(TimeUtil.formatDuration(0));
                activity.showSoldOut();
                // The same "what" value that ProductModelCallback sends first.
                activity.handler.removeMessages(ProductInfoActivity.REFRESH_MESSAGE);
            } else if ((currState & FLAG_SOLD_OUT) != 0) {
                if (lastState != currState) {
                    activity.mSurplusTimeTv.setText(TimeUtil.formatDuration(0));
                    activity.showSoldOut();
                    activity.handler.removeMessages(ProductInfoActivity.REFRESH_MESSAGE);
                }
            } else {
                if (lastState != currState) {
                    activity.mBuyNowBtn.setEnabled(true);
                    ((TextView) activity.mBuyNowBtn).setText(R.string.product_info_buy_now);
                }
                activity.mSurplusTimeTv.setText(TimeUtil.formatDuration(duration));
                activity.handler.sendEmptyMessageDelayed(ProductInfoActivity.REFRESH_MESSAGE, 100);
            }
            lastState = currState;
        }

        // Returning true tells Handler the message is handled.
        return true;
    }

}
