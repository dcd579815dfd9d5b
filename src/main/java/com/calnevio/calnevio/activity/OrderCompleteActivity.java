/*
 * Shows the order-complete screen, which is started with either a product or an order, and wires
 * up four buttons. onCreate copies the image, recommendation, name and share link from whichever
 * extra is present into fields. It then gives each button a listener that receives this activity.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.ProductInfo;

public final class OrderCompleteActivity extends BaseActivity {

    private final static String KEY_PRODUCT_INFO = "key_product_info";
    private final static String KEY_ORDER_INFO = "key_order_info";

    /**
     * The product may be null. It is stored as a Serializable extra under its own key, separate
     * from the order key.
     */
    public static void startWithProduct(BaseActivity activity, @Nullable ProductInfo product) {
        Intent intent = new Intent(activity, OrderCompleteActivity.class);
        intent.putExtra(KEY_PRODUCT_INFO, product);
        activity.startActivity(intent);
    }

    public static void startWithOrder(BaseActivity activity, @Nullable Order order) {
        Intent intent = new Intent(activity, OrderCompleteActivity.class);
        intent.putExtra(KEY_ORDER_INFO, order);
        activity.startActivity(intent);
    }

    @Bind(R.id.delivered_btn)
    protected View mCompleteBtn;
    @Bind(R.id.all_orders_btn)
    protected View mAllOrdersBtn;
    @Bind(R.id.share_weixin_circle_btn)
    protected View mShareWeixinCircleBtn;
    @Bind(R.id.share_weixin_btn)
    protected View mShareWeixinBtn;
    
    /**
     * These stay null when neither extra holds a value.
     */
    String imageUrl;
    String recommend;
    String productName;
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        ButterKnife.bind(this);


        Intent intent = getIntent();
        // The product extra wins when both keys are present. hasExtra is true even when the stored
        // value is null, which is why the values are null-checked.
        if (intent.hasExtra(KEY_PRODUCT_INFO)) {
            ProductInfo productInfo= (ProductInfo) intent.getSerializableExtra(KEY_PRODUCT_INFO);
            if (productInfo != null) {
                imageUrl=productInfo.getImgUrl();
                recommend=productInfo.getRecommend();
                productName = productInfo.getProductName();
                shareUrl = productInfo.getShareUrl();
            }
        }else  if (intent.hasExtra(KEY_ORDER_INFO)) {
         // The order supplies the same four values, with the image taken from its product image
         // URL.
         Order order= (Order) intent.getSerializableExtra(KEY_ORDER_INFO);
            if (order != null) {
                imageUrl=order.getProductImageUrl();
                recommend=order.getRecommend();
                productName = order.getProductName();
                shareUrl = order.getShareUrl();
            }
        }

        mAllOrdersBtn.setOnClickListener(new OrderCompleteListClickListener(this));
        mCompleteBtn.setOnClickListener(new OrderCompleteCloseClickListener(this));
        mShareWeixinCircleBtn.setOnClickListener(new OrderCompleteShareTimelineClickListener(this));
        mShareWeixinBtn.setOnClickListener(new OrderCompleteShareFriendClickListener(this));

    }

}
