/*
 * Shows the home screen: a vertical, pull-to-refresh list of advertised products supplied by the
 * AdvertiseManager singleton, plus a menu button and a back button that must be pressed twice to
 * exit. onCreate binds the views, installs the listeners and the RecyclerAdapter, fills the list
 * from products the manager already holds when it is not loading, then posts a refresh. onStart
 * shows an update dialog when VersionManager holds a version and posts refreshTask to a shared
 * main-thread Handler; onStop removes that task. Each row's ViewHolder.refreshState switches
 * between a live countdown state and a finished state.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AdvertiseManager;
import com.calnevio.calnevio.address.VersionManager;
import com.calnevio.calnevio.model.AdvertiseProduct;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ImageLoader;
import com.calnevio.calnevio.util.ScreenUtil;
import com.calnevio.calnevio.util.TimeUtil;
import com.calnevio.calnevio.util.ToastUtil;
import com.calnevio.calnevio.widgets.ClockHint;
import com.calnevio.calnevio.widgets.SoldProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class MainActivity extends BaseActivity {

    @Bind(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.content_recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.main_menu_btn)
    protected View mMenuBtn;

    /**
     * Opens this screen from another BaseActivity with an explicit intent that carries no extras.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Static, so every instance shares one Handler on the main looper. Posted work runs on the UI
     * thread, and refreshTask is taken off it again in onStop.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, because binding looks up ids in the inflated layout. The
        // listener and adapter lines below depend on the bound fields.
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        mMenuBtn.setOnClickListener(new MainAccountClickListener(this));

        adapter = new RecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // When isLoading() is false, the list is filled from the products the manager already
        // holds. The refresh posted below runs either way.
        if (!AdvertiseManager.getInstance().isLoading()) {
            adapter.setItems(AdvertiseManager.getInstance().getProducts());
        }
        // Posting to the swipe layout defers the refresh until after this method returns and the
        // view is attached.
        mSwipeRefreshLayout.post(new MainRefreshRunnable(this));
    }

    /**
     * Asks the manager for fresh products. The result comes back through MainRefreshCallback,
     * which holds this activity.
     */
    final void loadProducts() {
        AdvertiseManager.getInstance().refresh(new MainRefreshCallback(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A non-null version triggers the update dialog on every start, including when the user
        // returns from another screen.
        final VersionInfo version = VersionManager.getInstance().getVersion();
        if (version != null) {
            DialogUtil.showUpdateDialog(this, version);
        }
        // Starts refreshTask on the main thread each time the screen starts.
        mainHandler.post(refreshTask);
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop, so no further runs of the task are queued while the screen
        // is stopped.
        mainHandler.removeCallbacks(refreshTask);
        super.onStop();
    }

    private Runnable refreshTask = new MainCountdownTicker(this);

    /**
     * Package-private and assigned in onCreate; it is null before that.
     */
    RecyclerAdapter adapter;

    /**
     * Static adapter over its own copy of the product list. It keeps the activity to inflate rows
     * and to read string resources.
     */
    protected static final class RecyclerAdapter extends RecyclerView.Adapter {

        BaseActivity activity;
        private final List<AdvertiseProduct> items = new ArrayList<>();

        public RecyclerAdapter(BaseActivity activity){
            this.activity=activity;
        }

        /**
         * Copies the given list into the adapter's own list and redraws every row. A null list is
         * ignored and the current rows stay; an empty list clears them.
         */
        public void setItems(List<AdvertiseProduct> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * Non-static inner class, so each holder can reach its adapter and read the adapter's
         * activity for strings.
         */
        protected final class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.time_tv)
            protected TextView mTimeTv;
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
            @Bind(R.id.product_info_over_sea_price)
            protected TextView mOverSeaPriceTv;
            @Bind(R.id.product_info_retail_price)
            protected TextView mRetailPriceTv;
            @Bind(R.id.available_tv)
            protected TextView mAvailableTv;
            @Bind(R.id.item_cover_ll)
            protected ViewGroup mItemCoverLl;
            @Bind(R.id.sold_out_info_img)
            protected ImageView mSoldOutInfoImg;
            @Bind(R.id.sold_progressbar)
            protected SoldProgressBar mSoldProgressBar;
            @Bind(R.id.clock_view)
            protected ClockHint mClockHint;


            /**
             * The product this row shows. bindItemHolder sets it before refreshState runs; it is
             * null until the first bind.
             */
            protected AdvertiseProduct item;
            /**
             * Exposes the enclosing adapter instance as a field of the holder.
             */
            final RecyclerAdapter recyclerAdapter = RecyclerAdapter.this;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fields must be bound before the font and typeface calls below use them.
                ButterKnife.bind(this, itemView);
                AvenirFont.AVENIR_NEXT_ULTRA_LIGHT.applyTo(mTimeTv);
                AvenirFont.AVENIR_NEXT_BOLD.applyTo(mSalePriceUnitTv, mSalePriceTv);
                mRecommendTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            /**
             * Redraws the time-dependent parts of the row from item and does nothing while no item
             * is bound. It creates a new click listener on each call, so the tap action follows
             * the current state.
             */
            public void refreshState() {
                if (item != null) {
                    long remain = item.getRemainingTime();

                    // A row is live only when both time and stock remain. For example, remain 5000
                    // with quantity 0 takes the finished branch.
                    if (remain > 0 && item.getAvailableQuantity() > 0) {
                        mTimeTv.setText(TimeUtil.formatCountdown(remain));
                        // The cast binds tighter than the minus sign and the division. With remain
                        // 90500, -(int) remain is -90500, and integer division by 1000 gives -90.
                        mClockHint.setSecond(-(int) remain / 1000);
                        mSoldOutInfoImg.setVisibility(View.GONE);
                        mItemCoverLl.setSelected(true);
                        // The string resource is a format pattern filled with the available
                        // quantity.
                        mAvailableTv.setText(String.format(activity.getResources().getString(R.string.product_available_quantity), item.getAvailableQuantity()));
                        mSoldProgressBar.setProgress(item.getSoldPercent());
                        mTimeTv.setVisibility(View.VISIBLE);
                        mClockHint.setVisibility(View.VISIBLE);
                        // Live rows attach the buy click listener to the cover area.
                        mItemCoverLl.setOnClickListener(new ViewHolderBuyClickListener(this));
                    } else {
                        // The finished state shows a zero countdown, hides the time text and the
                        // clock, shows the sold-out image and sets the bar to full.
                        mTimeTv.setText(TimeUtil.formatCountdown(0L));
                        mSoldOutInfoImg.setVisibility(View.VISIBLE);
                        mItemCoverLl.setSelected(false);
                        mAvailableTv.setText(activity.getString(R.string.main_already_finish));
                        mSoldProgressBar.setProgress(100);
                        mTimeTv.setVisibility(View.GONE);
                        mClockHint.setVisibility(View.GONE);
                        // Finished rows get a different listener than live rows.
                        mItemCoverLl.setOnClickListener(new ViewHolderDetailClickListener(this));
                    }
                }
            }

        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every position uses the same item_main layout, because getItemViewType keeps the
            // default type.
            return createItemHolder(parent, viewType);
        }

        public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params, but the view is not attached here; RecyclerView
            // attaches it itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_main, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates this adapter's
            // ViewHolder.
            bindItemHolder((ViewHolder) holder, position);
        }

        public void bindItemHolder(ViewHolder holder, int position) {
            // position must fall within items. The holder keeps the product so later refreshState
            // calls can redraw it.
            AdvertiseProduct item = items.get(position);
            holder.item = item;
            // Tags the row view with its holder, so the holder can be recovered from the view
            // alone.
            holder.itemView.setTag(holder);
            // The state-dependent views are drawn first. The rest of this method sets the parts
            // that do not change over time.
            holder.refreshState();

            ViewGroup.LayoutParams layoutParams= holder.mCoverIv.getLayoutParams();
            // The cover height is 1.2 times the screen width, truncated; a width of 1080 gives
            // 1296.
            layoutParams.height=(int )(ScreenUtil.screenWidth*1.2f);
            holder.mCoverIv.setLayoutParams(layoutParams);
            ImageLoader.loadImageResized(ImageLoader.ImageSize.Large, holder.mCoverIv, item.getImgUrl(), R.drawable.default_main_cover, R.drawable.default_main_cover);
            holder.mRecommendTv.setText(item.getRecommend());
            holder.mNameTv.setText(item.getProductName());
            holder.mSalePriceTv.setText(FormatUtils.formatAmount(item.getSalePrice()));
            // The overseas price is hidden when it is null or empty. Otherwise it is set back to
            // VISIBLE, since a recycled row may still be GONE from an earlier item.
            if (TextUtils.isEmpty(item.getOverseasPrice())) {
                holder.mOverSeaPriceTv.setVisibility(View.GONE);
            } else {
                holder.mOverSeaPriceTv.setVisibility(View.VISIBLE);
                holder.mOverSeaPriceTv.setText(String.format(activity.getResources().getString(R.string.product_info_over_sea_price), item.getOverseasPrice()));
            }
            // The retail amount is formatted with FormatUtils.formatAmount, like the sale price,
            // and then placed into a format string.
            holder.mRetailPriceTv.setText(String.format(activity.getString(R.string.product_info_retail_price), FormatUtils.formatAmount(item.getRetailPrice())));
            // The item's time colour tints both the countdown text and the clock outline.
            holder.mTimeTv.setTextColor(item.getTimeColor());
            holder.mClockHint.setStrokeColor(item.getTimeColor());
            holder.mSoldProgressBar.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the base default, so the list has a single view type.
            return super.getItemViewType(position);
        }

    }

    /**
     * Time of the last back press that only showed the hint. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Exits only when a second press comes within 2000 ms. Presses at 10000 and 11500 exit;
        // presses at 10000 and 12500 make the second one reset the time and show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(R.string.main_quit_msg, true);
        } else {
            super.onBackPressed();
        }
    }
}
