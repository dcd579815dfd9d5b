/*
 * Shows one product: a header with back, share and buy-now controls above a three-row list of a
 * detail card, an embedded web page and a padded image. The product id and an optional sold-out
 * flag arrive as intent extras. onCreate binds the views and builds the store and adapter, and
 * each onStart loads the product behind a progress dialog and queues a refresh message that onStop
 * removes. The adapter draws nothing until bindProduct hands it a product, and the sold-out state
 * reaches the header directly and the detail row through setSoldOut.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ProductStore;
import com.calnevio.calnevio.fragment.SkuSelectDialogFragment;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ImageLoader;
import com.calnevio.calnevio.util.ScreenUtil;

public final class ProductInfoActivity extends BaseActivity {

    /**
     * Opens the screen without a sold-out extra, so onCreate falls back to false and shows the
     * remaining-time header.
     */
    public static void start(final BaseActivity activity,
                             final long productId) {
        final Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        activity.startActivity(intent);
    }

    /**
     * Also stores the sold-out flag; passing true makes onCreate put the header and buy button
     * straight into their sold-out state.
     */
    public static void startWithSoldOut(final BaseActivity activity,
                                        final long productId,
                                        final boolean soldOut) {
        final Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(SOLD_OUT_KEY, soldOut);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        // Binding must follow setContentView, since the lookups search the layout it has just
        // inflated.
        ButterKnife.bind(this);

        // A missing product id reads as 0 and is still passed to the store.
        final long productId = getIntent().getLongExtra(PRODUCT_ID_KEY, 0);

        final boolean isSoldOut = getIntent().getBooleanExtra(SOLD_OUT_KEY, false);

        // Only the store is made here; loading waits for onStart.
        productModel = new ProductStore(productId);

        setupViews(isSoldOut);
    }

    /**
     * The cancel listener and the model callback both receive the activity, which is how a
     * cancelled or finished load reaches back to this screen.
     */
    public void loadData() {
        showProgressDialog(new ProductInfoLoadCancelListener(this));
        productModel.loadProduct(new ProductModelCallback(this));
    }

    private void setupViews(final boolean isSoldOut) {
        // This runs before the adapter exists, so only the header and button change here.
        if (isSoldOut) {
            showSoldOut();
        } else {
            mLeftTv.setText(R.string.product_info_surplus_time);
            mSurplusTimeTv.setVisibility(View.VISIBLE);
        }

        mBackBtn.setOnClickListener(new ProductInfoBackClickListener(this));
        mBuyNowBtn.setOnClickListener(new BuyNowClickListener(this));
        mShareBtn.setOnClickListener(new ShareClickListener(this));

        // Vertical, non-reversed list: the detail card sits on top, then the web page, then the
        // image.
        adapter = new RecyclerViewAdapter(this);
        mProductInfoRecyclerView.setAdapter(adapter);
        mProductInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Switches the header to its finished text, hides the time label, then disables and relabels
     * the buy button. mBuyNowBtn must be a TextView in the layout or the cast throws.
     */
    final void showSoldOut() {
        mLeftTv.setText(R.string.product_info_finish);
        mSurplusTimeTv.setVisibility(View.GONE);
        mBuyNowBtn.setEnabled(false);
        ((TextView) mBuyNowBtn).setText(R.string.product_info_sold_out);
        // The adapter is null when this is reached from setupViews, because the adapter is created
        // later in that method.
        if (adapter != null) {
            adapter.setSoldOut(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start means that returning to the screen fetches the product again,
        // and the refresh message is queued for the handler's callback right away.
        loadData();
        handler.sendEmptyMessage(REFRESH_MESSAGE);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Removing queued refresh messages keeps the handler's callback from running while the
        // screen is stopped.
        handler.removeMessages(REFRESH_MESSAGE);
    }


    /**
     * Serves a fixed list of three rows and holds the product and the flags that decide how those
     * rows are drawn.
     */
    protected static final class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_DETAIL = 0;

        private static final int TYPE_WEBVIEW = 1;

        private static final int TYPE_IMAGE = 2;

        /**
         * Top padding in pixels for the image row, set together with the product.
         */
        private int topPadding;

        ProductInfo product;

        /**
         * The web row's view is inflated once and kept, so any holder made for that type wraps the
         * same WebView and its page.
         */
        private View webViewItem = null;

        /**
         * Set after the first web-row bind that has a product, so the page is configured and
         * loaded only once per adapter.
         */
        private boolean webViewLoaded = false;

        /**
         * Forces the detail row into its unavailable layout even when the product itself reports
         * stock.
         */
        private boolean soldOut = false;

        final BaseActivity context;

        public RecyclerViewAdapter(final BaseActivity context) {
            this.context = context;
        }

        /**
         * Called with the loaded product; notifyDataSetChanged rebinds all three rows, which until
         * now returned early.
         */
        public void bindProduct(final ProductInfo productInfo, final int topPadding) {
            product = productInfo;
            this.topPadding = topPadding;
            notifyDataSetChanged();
        }

        public void setSoldOut(final boolean soldOut) {
            this.soldOut = soldOut;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // Stays null for any type other than the three, which getItemViewType never produces.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_DETAIL) {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_product_info_detail, viewGroup, false);
                holder = new DetailViewHolder(view);
            } else if (viewType == TYPE_WEBVIEW) {

                if (webViewItem == null) {
                    webViewItem = LayoutInflater.from(context).inflate(R.layout.item_product_info_webview, viewGroup, false);
                }
                holder = new WebViewViewHolder(webViewItem);
            } else if (viewType == TYPE_IMAGE) {
                final ImageView imageView = new ImageView(context);
                holder = new ImageViewHolder(imageView);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // Rows bound before the product arrives stay empty until bindProduct's refresh fills
            // them.
            if (product == null){
                return;
            }
            if (viewHolder instanceof DetailViewHolder) {
                final DetailViewHolder detailHolder = (DetailViewHolder) viewHolder;

                ViewGroup.LayoutParams imageLayoutParams = detailHolder.mCoverIv.getLayoutParams();
                // Cover height is 1.2 times the screen width, truncated: on a 1080-pixel-wide
                // screen it is 1296 pixels.
                imageLayoutParams.height = (int) (ScreenUtil.screenWidth * 1.2f);
                detailHolder.mCoverIv.setLayoutParams(imageLayoutParams);

                ImageLoader.loadImageResized(ImageLoader.ImageSize.Large, detailHolder.mCoverIv,
                        product.getImgUrl(),
                        R.drawable.default_main_cover,
                        R.drawable.default_main_cover);

                detailHolder.mRecommendTv.setText(product.getRecommend());
                detailHolder.mNameTv.setText(product.getProductName());
                detailHolder.mSalePriceTv.setText(FormatUtils.formatAmount(product.getSalePrice()));

                // isEmpty also treats null as empty, so a missing overseas price hides the label
                // rather than formatting null into it.
                if (TextUtils.isEmpty(product.getOverseasPrice())) {
                    detailHolder.mOverSeaPriceTv.setVisibility(View.GONE);
                } else {
                    detailHolder.mOverSeaPriceTv.setVisibility(View.VISIBLE);
                    detailHolder.mOverSeaPriceTv.setText(String.format(
                            context.getResources().getString(R.string.product_info_over_sea_price),
                            product.getOverseasPrice()));
                }

                detailHolder.mRetailPriceTv.setText(String.format(
                        context.getResources().getString(R.string.product_info_retail_price),
                        FormatUtils.formatAmount(product.getRetailPrice())));

                detailHolder.mDiscountTv.setText(String.valueOf(product.getDiscount()));

                detailHolder.mWareHouseTv.setText(product.getWarehouse());

                // Stock and sold counts show only when the product is available and the screen is
                // not marked sold out. Otherwise the available label gets the finished text, and
                // the sold count and divider are hidden.
                if (product.isAvailable() && !soldOut) {
                    detailHolder.mAvailableTv.setText(String.format(
                            context.getResources().getString(R.string.product_available_quantity),
                            product.getAvailableQuantity()));

                    detailHolder.mSoldQuantityTv.setText(String.format(
                            context.getResources().getString(R.string.product_info_sold_quantity),
                            product.getSoldQuantity()));

                    detailHolder.mSoldQuantityTv.setVisibility(View.VISIBLE);
                    detailHolder.mDividerView.setVisibility(View.VISIBLE);
                } else {
                    detailHolder.mAvailableTv.setText(context.getString(R.string.product_info_available_finish));
                    detailHolder.mSoldQuantityTv.setVisibility(View.GONE);
                    detailHolder.mDividerView.setVisibility(View.GONE);
                }
            } else if (viewHolder instanceof WebViewViewHolder) {
                // Later binds of the web row skip all of this, so the page is not reloaded when
                // the row scrolls back into view.
                if (!webViewLoaded) {
                    final WebViewViewHolder webViewHolder = (WebViewViewHolder) viewHolder;
                    webViewHolder.mStatusTv.setText(context.getResources().getString(R.string.product_info_status_loading));
                    webViewHolder.mStatusTv.setVisibility(View.VISIBLE);
                    // The page starts hidden behind the loading text. The web client and the
                    // bridge receive this adapter, and the bridge also receives the holder.
                    webViewHolder.mWebView.setVisibility(View.GONE);
                    webViewHolder.mWebView.setWebViewClient(new ProductWebViewClient(this));
                    final WebSettings settings = webViewHolder.mWebView.getSettings();
                    // JavaScript must be on for the page's scripts to reach the bridge registered
                    // below under the name AndroidApp.
                    settings.setJavaScriptEnabled(true);
                    settings.setBuiltInZoomControls(false);
                    settings.setSupportZoom(false);

                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);

                    webViewHolder.mWebView.addJavascriptInterface(new AndroidAppJsBridge(this, webViewHolder), "AndroidApp");
                    webViewHolder.mWebView.loadUrl(product.getProductDetailUrl());
                    // The flag is set as soon as the load is requested, not when the page
                    // finishes.
                    webViewLoaded = true;
                }
            } else if (viewHolder instanceof ImageViewHolder) {
                // The image row is a bare ImageView, and this top padding is its only setup.
                viewHolder.itemView.setPadding(0, topPadding, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            // Always three rows, even before a product exists.
            return 3;
        }

        @Override
        public int getItemViewType(final int position) {
            int type = TYPE_WEBVIEW;
            if (position == 0) {
                type = TYPE_DETAIL;
            } else if (position != 1) {
                type = TYPE_IMAGE;
            }
            return type;
        }

        public class DetailViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.product_info_cover_iv)
            protected ImageView mCoverIv;

            @Bind(R.id.product_info_recommend_tv)
            protected TextView mRecommendTv;

            @Bind(R.id.product_info_name_tv)
            protected TextView mNameTv;

            @Bind(R.id.product_info_unit_tv)
            protected TextView mSalePriceUnitTv;

            @Bind(R.id.product_info_sale_price_tv)
            protected TextView mSalePriceTv;

            @Bind(R.id.product_info_discount_tv)
            protected TextView mDiscountTv;

            @Bind(R.id.product_info_percent_tv)
            protected TextView mPercentTv;

            @Bind(R.id.product_info_over_sea_price)
            protected TextView mOverSeaPriceTv;

            @Bind(R.id.product_info_retail_price)
            protected TextView mRetailPriceTv;

            @Bind(R.id.product_info_off_tv)
            protected TextView mOffTv;

            @Bind(R.id.product_info_available_quantity_tv)
            protected TextView mAvailableTv;

            @Bind(R.id.sold_divider_view)
            protected View mDividerView;

            @Bind(R.id.product_info_sold_quantity_tv)
            protected TextView mSoldQuantityTv;

            @Bind(R.id.product_info_ware_house_tv)
            protected TextView mWareHouseTv;

            @Bind(R.id.product_info_express_price_tv)
            protected TextView mExpressPrice;


            /**
             * Fonts are applied once when the holder is made, not on each bind, and they need the
             * fields that ButterKnife.bind has just filled.
             */
            public DetailViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                AvenirFont.AVENIR_NEXT_BOLD.applyTo(mSalePriceUnitTv, mSalePriceTv, mDiscountTv);
                AvenirFont.AVENIR_NEXT_MEDIUM.applyTo(mPercentTv, mOffTv);
                mRecommendTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);


            }
        }

        public class WebViewViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.product_info_webview)
            protected WebView mWebView;

            @Bind(R.id.product_info_status_tv)
            protected TextView mStatusTv;

            public WebViewViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageViewHolder(final View itemView) {
                super(itemView);
            }
        }

    }


    interface FinishCallback {
        @JavascriptInterface
        public void onFinish(boolean isFinish);
    }

    @Bind(R.id.back_btn)
    protected View mBackBtn;

    @Bind(R.id.product_info_share_btn)
    protected View mShareBtn;

    @Bind(R.id.product_info_buy_now_btn)
    protected View mBuyNowBtn;

    @Bind(R.id.product_info_title_left_tv)
    protected TextView mLeftTv;

    @Bind(R.id.product_info_surplus_time_tv)
    protected TextView mSurplusTimeTv;

    @Bind(R.id.product_info_recycler_view)
    protected RecyclerView mProductInfoRecyclerView;

    RecyclerViewAdapter adapter;

    /**
     * Message code that onStart posts and onStop removes.
     */
    static final int REFRESH_MESSAGE = 100;

    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there by a callback that holds the activity.
     */
    Handler handler = new Handler(new ProductInfoHandlerCallback(this));

    ProductStore productModel;

    SkuSelectDialogFragment skuDialog;

    /**
     * Extra keys shared by the two start methods and onCreate.
     */
    private final static String PRODUCT_ID_KEY = "key_product_id";

    private final static String SOLD_OUT_KEY = "key_is_sold_out";
}
