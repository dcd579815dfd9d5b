/*
 * Shows a list of coupons in one of two modes. When started through startForResult, it receives
 * the coupons and an optional selected id in its intent, marks the match, and makes the rows
 * tappable. When started through start, it carries no list, so onCreate shows a progress dialog
 * and asks CouponBook to load coupons. In both cases setupCouponList builds the view from
 * mCoupons. The result is either an empty-state message or a RecyclerView whose first row is a
 * count header, followed by one detail row per coupon.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.calnevio.calnevio.address.CouponBook;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.TimeUtil;

import java.io.Serializable;
import java.util.List;

public final class CouponActivity extends BaseActivity {
    public static final  String EXTRA_SELECTED_COUPON = "key_selected_coupon";
    private static final String EXTRA_COUPONS_LIST    = "key_coupons_list";
    private static final String EXTRA_SELECTED_ID     = "key_selected_id";
    private static final String EXTRA_MODE            = "key_mode";

    private static final int MODE_SELECT    = 0;
    private static final int MODE_READ_ONLY = 1;
    private int mMode;

    /**
     * In select mode this comes from the intent; otherwise onCreate leaves it null.
     * setupCouponList reads its size, so it must be set before that call.
     */
    List<Offer>  mCoupons;
    private long mSelectedId;

    @Bind(R.id.back_btn)
    protected View         mBackBtn;
    @Bind(R.id.coupon_title_tv)
    protected TextView     mTitleTv;
    @Bind(R.id.coupons_recyclerview)
    protected RecyclerView mCouponsRecyclerView;
    @Bind(R.id.no_coupon_tv)
    protected TextView     mNoCouponTv;

    /**
     * @param coupons    coupons to show
     * @param selectedId selected coupon id
     */
    public static void startForResult(BaseActivity activity, @NonNull List<Offer> coupons, @Nullable Long selectedId, final int requestCode) {
        Intent intent = new Intent(activity, CouponActivity.class);
        // The cast throws unless the List implementation passed in is itself Serializable.
        intent.putExtra(EXTRA_COUPONS_LIST, (Serializable) coupons);
        if (selectedId != null) {
            intent.putExtra(EXTRA_SELECTED_ID, selectedId);
        }
        intent.putExtra(EXTRA_MODE, MODE_SELECT);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_READ_ONLY);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing mode reads as -1, which fails the check below.
        mMode = intent.getIntExtra(EXTRA_MODE, -1);
        // finish() only asks the activity to close; the rest of onCreate still runs.
        if (mMode != MODE_SELECT && mMode != MODE_READ_ONLY) {
            finish();
        }

        // The presence of the list extra picks the branch, not the mode. A list means it is shown
        // now under the select title; no list means coupons are loaded.
        if (intent.hasExtra(EXTRA_COUPONS_LIST)) {
            mTitleTv.setText(getResources().getString(R.string.coupon_title));
            mCoupons = (List<Offer>) intent.getSerializableExtra(EXTRA_COUPONS_LIST);
            // The id extra is only put when the caller had one, so the default of -1 stands for no
            // selection.
            mSelectedId = intent.getLongExtra(EXTRA_SELECTED_ID, -1);

            setupCouponList();
        } else {
            mTitleTv.setText(getResources().getString(R.string.account_info_coupons));
            // The dialog is shown before the load starts so the screen is covered while
            // CouponLoadCallback is pending. Both the cancel listener and the callback receive
            // this activity.
            showProgressDialog(new CouponCancelListener(this));
            mCouponLoader = new CouponBook();
            mCouponLoader.loadCoupons(new CouponLoadCallback(this));
        }
    }

    /**
     * Assumes the views are bound and mCoupons is non-null. The back listener is attached here
     * rather than in onCreate, so in the loading branch the back button has no listener until this
     * runs.
     */
    final void setupCouponList() {
        mBackBtn.setOnClickListener(new CouponBackListener(this));

        // An empty list shows only the no-coupon text. No adapter is created, so the count header
        // never appears.
        if (mCoupons.size() == 0) {
            mCouponsRecyclerView.setVisibility(View.GONE);
            mNoCouponTv.setVisibility(View.VISIBLE);
        } else {
            mCouponsRecyclerView.setVisibility(View.VISIBLE);
            mNoCouponTv.setVisibility(View.GONE);
            CouponAdapter adapter = new CouponAdapter(mCoupons);
            mCouponsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mCouponsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Maps the list to rows with one extra leading row. Position 0 is the count header, and any
     * position p of 1 or more shows coupon p - 1. Being an inner class lets bind read the
     * activity's mode and selected id.
     */
    protected final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Offer> mCoupons;
        final CouponActivity activity = CouponActivity.this;

        public CouponAdapter(List<Offer> coupons) {
            super();
            mCoupons = coupons;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.item_coupon_count, parent, false);
                holder = new CountViewHolder(view);
            } else {
                view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.item_coupon_detail, parent, false);
                holder = new DetailViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder type picks the binding, not the position. This relies on getItemViewType
            // and onCreateViewHolder agreeing that view type 0 is the header.
            if (holder instanceof CountViewHolder) {
                ((CountViewHolder) holder).mCountTv.setText(String.format(getResources().getString(R.string.coupon_count), mCoupons.size()));
            } else if (holder instanceof DetailViewHolder) {
                DetailViewHolder detailHolder = (DetailViewHolder) holder;

                // Shifted by one for the header: with three coupons, positions 1 to 3 read indexes
                // 0 to 2.
                Offer coupon = mCoupons.get(position - 1);
                detailHolder.mWorthTv.setText(FormatUtils.formatAmount(coupon.getValue()));

                // An empty or null name hides the bracket images along with the text, so no empty
                // brackets are drawn. Both branches set visibility because a recycled row keeps
                // whatever an earlier coupon set.
                if (TextUtils.isEmpty(coupon.getName())) {
                    detailHolder.mLeftBracketIv.setVisibility(View.GONE);
                    detailHolder.mRightBracketIv.setVisibility(View.GONE);
                    detailHolder.mInfoTv.setVisibility(View.GONE);
                } else {
                    detailHolder.mLeftBracketIv.setVisibility(View.VISIBLE);
                    detailHolder.mRightBracketIv.setVisibility(View.VISIBLE);
                    detailHolder.mInfoTv.setVisibility(View.VISIBLE);
                    detailHolder.mInfoTv.setText(coupon.getName());
                }

                detailHolder.mBeginTimeTv.setText(TimeUtil.formatDay(coupon.getBeginTime()));
                detailHolder.mEndTimeTv.setText(TimeUtil.formatDay(coupon.getEndTime()));

                // Set state and listener
                if (mSelectedId == coupon.getOfferId() && coupon.getIndex() == 0) {
                    // A row is marked selected only when the ids match and the coupon's index is
                    // 0, so other entries sharing that id stay unmarked. Selection takes
                    // precedence over applicability, and a coupon that is not applicable shows the
                    // not-started image instead.
                    detailHolder.mSelectedIv.setVisibility(View.VISIBLE);
                    detailHolder.mUnStartIv.setVisibility(View.GONE);
                } else if (coupon.isApplicable()) {
                    detailHolder.mSelectedIv.setVisibility(View.GONE);
                    detailHolder.mUnStartIv.setVisibility(View.GONE);
                } else {
                    detailHolder.mSelectedIv.setVisibility(View.GONE);
                    detailHolder.mUnStartIv.setVisibility(View.VISIBLE);
                }
                // In read-only mode rows ignore taps. In select mode each bind installs a new
                // listener holding this row's coupon, which replaces the listener left from the
                // row's previous coupon.
                if (mMode == MODE_READ_ONLY) {
                    holder.itemView.setClickable(false);
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(new CouponItemListener(this, coupon));
                }

                // Set repeat drawable
                Drawable drawable = detailHolder.mRepeatSep.getDrawable();
                // mutate() gives this view's drawable its own state instead of the state shared by
                // every drawable loaded from the same resource.
                if (drawable != null) {
                    drawable.mutate();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Plus one for the header, so an empty list would still give one row. setupCouponList
            // avoids that case by not creating the adapter.
            return mCoupons.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0) ? 0 : 1;
        }

        public class CountViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.coupon_count_tv)
            protected TextView mCountTv;

            public CountViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class DetailViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.worth_unit_tv)
            protected TextView mWorthUnitTv;
            @Bind(R.id.worth_tv)
            protected TextView mWorthTv;
            @Bind(R.id.left_bracket_iv)
            protected ImageView mLeftBracketIv;
            @Bind(R.id.right_bracket_iv)
            protected ImageView mRightBracketIv;
            @Bind(R.id.info_tv)
            protected TextView  mInfoTv;
            @Bind(R.id.begin_time_tv)
            protected TextView  mBeginTimeTv;
            @Bind(R.id.end_time_tv)
            protected TextView  mEndTimeTv;
            @Bind(R.id.selected_iv)
            protected ImageView mSelectedIv;
            @Bind(R.id.unstart_iv)
            protected ImageView mUnStartIv;
            @Bind(R.id.repeat_sep)
            protected ImageView mRepeatSep;

            public DetailViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The font is applied once when the holder is made rather than on each bind, since
                // the same views are reused for every coupon the row shows.
                AvenirFont.AVENIR_NEXT_BOLD.applyTo(mWorthUnitTv, mWorthTv);
            }
        }
    }


    CouponBook mCouponLoader;

}
