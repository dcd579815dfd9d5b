/*
 * Shows the user's orders in a filterable, pull-to-refresh list that loads further pages on
 * demand. Five tab views each carry an OrderStatus tag, null for all orders; a tap makes that tag
 * the OrderListManager filter, shows the orders the manager already holds through
 * RecyclerViewAdapter and asks for a refresh. Each request hands its callback object the filter in
 * effect when it was made. refreshOrders turns the swipe spinner on only when no progress dialog
 * is showing. The adapter always has one extra row: an empty view when there are no orders,
 * otherwise a load-more footer whose state loadMore sets.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.OrderListManager;
import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.EndlessScrollListener;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ImageLoader;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class OrderListActivity extends BaseActivity {
    /**
     * Single data source shared by every tab; it is built with null and the four statuses that
     * onCreate also stores as tab tags, and its current filter is read back whenever a request is
     * made.
     */
    final OrderListManager orderData = new OrderListManager(null, OrderStatus.UNPAID, OrderStatus.NOT_DELIVERED, OrderStatus.DELIVERING, OrderStatus.DELIVERED);

    @Bind(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.back_btn)
    protected View mBackBtn;
    /**
     * onCreate stores each tab's filter in its tag and onTabClicked reads it back, so the tag
     * decides which orders a tab requests.
     */
    @Bind(R.id.all_orders_btn)
    protected View mAllOrdersBtn;
    @Bind(R.id.need_pay_btn)
    protected View mNeedPayBtn;
    @Bind(R.id.need_delivery_btn)
    protected View mNeedDeliveryBtn;
    @Bind(R.id.delivering_btn)
    protected View mDeliveringBtn;
    @Bind(R.id.delivered_btn)
    protected View mDeliveredBtn;
    @Bind(R.id.orders_recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Created in onCreate; loadMore and onTabClicked both use it, so neither may run before
     * onCreate.
     */
    RecyclerViewAdapter adapter;

    /**
     * Uses an explicit intent with no extras, so the screen always opens on the all-orders tab
     * chosen in onCreate.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // Has to follow setContentView, because every bound view is required and is looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        // A null tag stands for the all-orders tab: onTabClicked casts it to a null OrderStatus
        // filter.
        mAllOrdersBtn.setTag(null);
        mNeedPayBtn.setTag(OrderStatus.UNPAID);
        mNeedDeliveryBtn.setTag(OrderStatus.NOT_DELIVERED);
        mDeliveringBtn.setTag(OrderStatus.DELIVERING);
        mDeliveredBtn.setTag(OrderStatus.DELIVERED);

        mBackBtn.setOnClickListener(new OrderListBackClickListener(this));

        // The adapter attaches its footer click handler only when this listener is non-null.
        adapter = new RecyclerViewAdapter(this, new OrderListRetryListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(new OrderListScrollListener(this)));

        mSwipeRefreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));

        // The all tab starts selected and its null tag becomes the first filter; the progress
        // dialog shown here makes the first refreshOrders from onStart leave the swipe spinner
        // off.
        mAllOrdersBtn.setSelected(true);
        orderData.setFilter((OrderStatus) mAllOrdersBtn.getTag());
        showProgressDialog(new OrderListCancelListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not just the first, passing false for showErrorToast.
        refreshOrders(false);
    }

    /**
     * showErrorToast is passed to the callback unchanged; onStart passes false and a tab switch
     * passes true.
     */
    void refreshOrders(boolean showErrorToast) {
        // Keeps to one loading indicator: the spinner is switched on only when no progress dialog
        // is already up, so it stays off on the first load and after a tab tap with no held
        // orders.
        if (!isProgressDialogShowing())
            mSwipeRefreshLayout.setRefreshing(true);
        // The callback gets the filter this request was made with, which can differ from
        // orderData's filter by the time the result arrives if another tab is tapped meanwhile.
        final OrderStatus filter = orderData.getFilter();
        orderData.refresh(new OrderListRefreshCallback(this, filter, showErrorToast));
    }

    /**
     * With nothing more to fetch, only the footer changes, to NO_MORE; otherwise the footer shows
     * LOADING before the manager is asked, and the callback again receives the request's filter.
     */
    final void loadMore() {
        if (!orderData.hasMore())
            adapter.setLoadMoreState(RecyclerViewAdapter.LoadMoreState.NO_MORE);
        else {
            final OrderStatus filter = orderData.getFilter();

            adapter.setLoadMoreState(RecyclerViewAdapter.LoadMoreState.LOADING);
            orderData.loadMore(new OrderListLoadMoreCallback(this, filter));
        }
    }

    @OnClick({R.id.all_orders_btn, R.id.need_pay_btn, R.id.need_delivery_btn, R.id.delivering_btn, R.id.delivered_btn})
    protected void onTabClicked(View view) {
        final OrderStatus filter = (OrderStatus) view.getTag();
        orderData.setFilter(filter);
        // Clearing all five before selecting the tapped view leaves exactly one tab selected.
        clearTabSelection();
        view.setSelected(true);
        // When a request is already running no new one is started here; only the spinner is shown.
        if (orderData.isLoading())
            mSwipeRefreshLayout.setRefreshing(true);
        else {
            // These are the orders the manager holds right after the filter change, shown at once
            // while a refresh runs.
            final List<OrderSummary> orders = orderData.getOrders();
            // With none held, the list switches to its empty row and the progress dialog replaces
            // the spinner, so the refreshOrders call below does not turn the spinner back on.
            if (orders.size() == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                // setOrders copies into the adapter's own list in both branches, so the adapter
                // never keeps the manager's list object.
                adapter.setOrders(new ArrayList<OrderSummary>());
                showProgressDialog(new OrderListEmptyCancelListener(this));
            } else
                adapter.setOrders(orders);
            // Passes true for showErrorToast, unlike the call from onStart.
            refreshOrders(true);
        }
    }

    private void clearTabSelection() {
        mAllOrdersBtn.setSelected(false);
        mNeedPayBtn.setSelected(false);
        mNeedDeliveryBtn.setSelected(false);
        mDeliveringBtn.setSelected(false);
        mDeliveredBtn.setSelected(false);
    }

    /**
     * ERROR_AUTH, ERROR_STATE and ERROR_PARAM show no toast, CODE_104 and CODE_110 share the
     * payment-failure message, and any code not listed falls back to the generic failure message;
     * every toast passes false as the second argument.
     */
    void showResultToast(int result) {
        switch (result) {
            case ResultCode.ORDER_PRICE_CHANGED:
                ToastUtil.showToast(R.string.order_price_changed, false);
                break;
            case ResultCode.PAY_TIMEOUT:
                ToastUtil.showToast(R.string.pay_timeout, false);
                break;
            case ResultCode.SOLD_OUT:
                ToastUtil.showToast(R.string.product_info_sold_out, false);
                break;
            case ResultCode.COUPON_INSUFFICIENT:
                ToastUtil.showToast(R.string.coupon_insufficient, false);
                break;
            case ResultCode.OFF_SALE:
                ToastUtil.showToast(R.string.product_info_under_store, false);
                break;
            case ResultCode.ALREADY_PAID:
                ToastUtil.showToast(R.string.already_paid, false);
                break;
            case ResultCode.ERROR_AUTH:
            case ResultCode.ERROR_STATE:
            case ResultCode.ERROR_PARAM:
                break;
            case ResultCode.CODE_104:
            case ResultCode.CODE_110:
                ToastUtil.showToast(R.string.pay_failure, false);
                break;
            default:
                ToastUtil.showToast(R.string.action_fail, false);
                break;
        }
    }

    /**
     * With n orders there are n + 1 rows: if n is 0 the single row is the empty view, otherwise
     * rows 0 to n-1 are orders and row n is the load-more footer. For example, 3 orders give 4
     * rows with the footer at position 3.
     */
    protected final static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int EMPTY_VIEW_TYPE = 0;
        private static final int ITEM_VIEW_TYPE = 1;
        private static final int LOAD_MORE_VIEW_TYPE = 2;

        /**
         * The adapter's own copy; it changes only through setOrders, which clears and refills it.
         */
        private final List<OrderSummary> orders = new ArrayList<>();
        /**
         * Starts as HIDE and changes only through setLoadMoreState.
         */
        private LoadMoreState loadMoreState = LoadMoreState.HIDE;

        /**
         * May be null; the footer then gets no click handler.
         */
        final LoadMoreListener listener;
        BaseActivity activity;

        public RecyclerViewAdapter(@NonNull BaseActivity activity, @Nullable LoadMoreListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        /**
         * A null argument leaves the list empty, which turns the only row into the empty view;
         * notifyDataSetChanged is used because both the row count and the row types can change.
         */
        public void setOrders(List<OrderSummary> newOrders) {
            orders.clear();
            if (newOrders != null)
                orders.addAll(newOrders);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for a view type outside the three constants, but getItemViewType returns
            // only those three.
            RecyclerView.ViewHolder holder = null;
            if (viewType == EMPTY_VIEW_TYPE) {
                View view;
                view = LayoutInflater.from(activity).inflate(R.layout.item_empty_order_list, parent, false);
                holder = new EmptyViewHolder(view);
            } else if (viewType == ITEM_VIEW_TYPE) {
                View view;
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_list, parent, false);
                holder = new OrderItemViewHolder(view);
            } else if (viewType == LOAD_MORE_VIEW_TYPE) {
                View view;
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_list_load_more, parent, false);
                holder = new LoadMoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == EMPTY_VIEW_TYPE) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // A new listener is set on every bind, since the holder may have been bound
                // before.
                emptyViewHolder.mToMainActivityBtn.setOnClickListener(new OrderListToMainClickListener(this));
            } else if (getItemViewType(position) == ITEM_VIEW_TYPE) {
                OrderItemViewHolder itemViewHolder = (OrderItemViewHolder) holder;
                // ITEM_VIEW_TYPE is returned only for positions below orders.size(), so this index
                // is in range.
                final OrderSummary order = orders.get(position);

                //sets cover image and product info
                ViewGroup.LayoutParams params = itemViewHolder.mCoverIv.getLayoutParams();
                // The height becomes 1.2 times the width, truncated to int: a width of 100 gives
                // 120 and 101 gives 121. The params are changed and set back so the view lays out
                // again with the new height.
                params.height = (int) (params.width * 1.2f);
                itemViewHolder.mCoverIv.setLayoutParams(params);
                ImageLoader.loadImageResized(ImageLoader.ImageSize.Small, itemViewHolder.mCoverIv, order.getProductImageUrl(), R.drawable.default_order_cover, R.drawable.default_order_cover);
                itemViewHolder.mProductNameTv.setText(order.getProductName());
                itemViewHolder.mSkuInfoTv.setText(order.getDescription());
                // The format string receives the formatted unit price first, then the quantity.
                itemViewHolder.mPriceAndQuantityTv.setText(String.format(activity.getResources().getString(R.string.payment_price_and_quantity), FormatUtils.formatAmount(order.getPrice()), order.getQuantity()));
                itemViewHolder.mPriceTv.setText(FormatUtils.formatAmount(order.getOrderTotal()));

                //status label and click actions depend on the order status
                switch (order.getStatus()) {
                    case UNPAID:
                        // Only unpaid orders label the amount with need_pay_money; the other
                        // statuses use paid_money.
                        itemViewHolder.mPaidDescriptionTv.setText(activity.getResources().getString(R.string.need_pay_money));
                        itemViewHolder.mOrderStatusTv.setText(activity.getResources().getString(R.string.need_pay));
                        itemViewHolder.mOrderStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_unpaid, 0, 0, 0);
                        itemViewHolder.mStatusInfoTv.setVisibility(View.VISIBLE);
                        itemViewHolder.mStatusInfoTv.setText(activity.getResources().getString(R.string.go_to_pay));
                        itemViewHolder.mArrowIv.setVisibility(View.VISIBLE);
                        itemViewHolder.mSwitchBtn.setClickable(true);
                        itemViewHolder.mSwitchBtn.setOnClickListener(new UnpaidOrderClickListener(this, order));
                        itemViewHolder.mInfoAreaBtn.setClickable(true);
                        itemViewHolder.mInfoAreaBtn.setOnClickListener(new UnpaidOrderDetailClickListener(this, order));
                        itemViewHolder.itemView.setClickable(false);
                        break;
                    case NOT_DELIVERED:
                        itemViewHolder.mPaidDescriptionTv.setText(activity.getResources().getString(R.string.paid_money));
                        itemViewHolder.mOrderStatusTv.setText(activity.getResources().getString(R.string.need_delivery));
                        itemViewHolder.mOrderStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_delivery, 0, 0, 0);
                        itemViewHolder.mStatusInfoTv.setVisibility(View.GONE);
                        itemViewHolder.mArrowIv.setVisibility(View.GONE);
                        itemViewHolder.mSwitchBtn.setClickable(false);
                        itemViewHolder.mInfoAreaBtn.setClickable(false);
                        itemViewHolder.itemView.setClickable(true);
                        itemViewHolder.itemView.setOnClickListener(new NotDeliveredClickListener(this, order));
                        break;
                    case DELIVERING:
                        itemViewHolder.mPaidDescriptionTv.setText(activity.getResources().getString(R.string.paid_money));
                        itemViewHolder.mOrderStatusTv.setText(activity.getResources().getString(R.string.delivering));
                        itemViewHolder.mOrderStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_delivery, 0, 0, 0);
                        itemViewHolder.mStatusInfoTv.setVisibility(View.VISIBLE);
                        itemViewHolder.mStatusInfoTv.setText(activity.getResources().getString(R.string.go_to_delivery));
                        itemViewHolder.mArrowIv.setVisibility(View.VISIBLE);
                        itemViewHolder.mSwitchBtn.setClickable(true);
                        itemViewHolder.mSwitchBtn.setOnClickListener(new FulfillmentClickListener(this, order));
                        itemViewHolder.mInfoAreaBtn.setClickable(true);
                        itemViewHolder.mInfoAreaBtn.setOnClickListener(new DeliveringClickListener(this, order));
                        itemViewHolder.itemView.setClickable(false);
                        break;
                    case DELIVERED:
                        itemViewHolder.mPaidDescriptionTv.setText(activity.getResources().getString(R.string.paid_money));
                        itemViewHolder.mOrderStatusTv.setText(activity.getResources().getString(R.string.delivered));
                        itemViewHolder.mOrderStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_delivered, 0, 0, 0);
                        itemViewHolder.mStatusInfoTv.setVisibility(View.GONE);
                        itemViewHolder.mArrowIv.setVisibility(View.GONE);
                        itemViewHolder.mSwitchBtn.setClickable(false);
                        itemViewHolder.mInfoAreaBtn.setClickable(false);
                        itemViewHolder.itemView.setClickable(true);
                        itemViewHolder.itemView.setOnClickListener(new DeliveredClickListener(this, order));
                        break;
                    case CLOSED:
                        itemViewHolder.mPaidDescriptionTv.setText(activity.getResources().getString(R.string.paid_money));
                        itemViewHolder.mOrderStatusTv.setText(activity.getResources().getString(R.string.closed));
                        itemViewHolder.mOrderStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_close, 0, 0, 0);
                        itemViewHolder.mStatusInfoTv.setVisibility(View.GONE);
                        itemViewHolder.mArrowIv.setVisibility(View.GONE);
                        itemViewHolder.mSwitchBtn.setClickable(false);
                        itemViewHolder.mInfoAreaBtn.setClickable(false);
                        itemViewHolder.itemView.setClickable(true);
                        itemViewHolder.itemView.setOnClickListener(new ClosedOrderClickListener(this, order));
                        break;
                }
            } else if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;

                // HIDE carries 0, so its text is left as it was; the view is hidden just below
                // anyway.
                if (loadMoreState.messageRes > 0)
                    viewHolder.mRecyclerViewStatusTv.setText(loadMoreState.messageRes);

                switch (loadMoreState) {
                    case HIDE:
                        viewHolder.mRecyclerViewStatusTv.setVisibility(View.GONE);
                        break;
                    case NO_MORE:
                        viewHolder.mRecyclerViewStatusTv.setVisibility(View.GONE);
                        viewHolder.mRecyclerViewStatusTv.setClickable(false);
                        break;
                    case LOADING:
                        viewHolder.mRecyclerViewStatusTv.setVisibility(View.VISIBLE);
                        viewHolder.mRecyclerViewStatusTv.setClickable(false);
                        break;
                    case CLICK_TO_LOAD_MORE:
                        viewHolder.mRecyclerViewStatusTv.setVisibility(View.VISIBLE);
                        viewHolder.mRecyclerViewStatusTv.setClickable(true);
                        break;
                }
                // The footer click handler is attached only when a LoadMoreListener was supplied
                // to the constructor.
                if (listener != null)
                    viewHolder.mRecyclerViewStatusTv.setOnClickListener(new ReloadClickListener(this));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Depends only on the list size: position equal to size is the footer, which exists
            // only when the size is above 0.
            int size = orders.size();
            if (size == 0)
                return EMPTY_VIEW_TYPE;
            else if (position == size)
                return LOAD_MORE_VIEW_TYPE;
            else
                return ITEM_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            // The extra row is the empty view when there are no orders and the footer otherwise.
            return orders.size() + 1;
        }

        public void setLoadMoreState(LoadMoreState state) {
            // Null and unchanged states are ignored, so repeated calls with the same state cause
            // no rebind. With no orders the last row is the empty view, so the notification
            // rebinds that row instead.
            if (state != null && loadMoreState != state) {
                loadMoreState = state;
                // the load-more footer is always the last item
                notifyItemChanged(getItemCount() - 1);
            }
        }

        public enum LoadMoreState {
            /**
             * messageRes holds a string resource ID, with 0 meaning no text; onBindViewHolder sets
             * text only when it is above 0.
             */
            HIDE(0), LOADING(R.string.loading_data), NO_MORE(R.string.no_more_data), CLICK_TO_LOAD_MORE(R.string.click_to_load_more);
            private int messageRes;

            LoadMoreState(int messageRes) {
                this.messageRes = messageRes;
            }
        }

        /**
         * Holder for one order row; the adapter fills it from one OrderSummary according to its
         * status.
         */
        protected final static class OrderItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.cover_iv)
            protected ImageView mCoverIv;
            @Bind(R.id.product_name_tv)
            protected TextView mProductNameTv;
            @Bind(R.id.sku_info_tv)
            protected TextView mSkuInfoTv;
            @Bind(R.id.product_info_unit_tv)
            protected TextView mPriceAndQuantityUnitTv;
            @Bind(R.id.price_and_quantity_tv)
            protected TextView mPriceAndQuantityTv;
            @Bind(R.id.paid_description_tv)
            protected TextView mPaidDescriptionTv;
            @Bind(R.id.price_unit_tv)
            protected TextView mPriceUnitTv;
            @Bind(R.id.price_tv)
            protected TextView mPriceTv;
            @Bind(R.id.order_status_tv)
            protected TextView mOrderStatusTv;
            @Bind(R.id.status_info_tv)
            protected TextView mStatusInfoTv;
            @Bind(R.id.arrow_iv)
            protected ImageView mArrowIv;
            @Bind(R.id.switch_btn)
            protected View mSwitchBtn;
            @Bind(R.id.info_area_btn)
            protected View mInfoAreaBtn;

            public OrderItemViewHolder(View view) {
                super(view);

                // The fonts are applied after binding because the fields are null until
                // ButterKnife.bind fills them.
                ButterKnife.bind(this, view);
                AvenirFont.AVENIR_NEXT_MEDIUM.applyTo(mPriceAndQuantityUnitTv, mPriceAndQuantityTv);
                AvenirFont.AVENIR_NEXT_BOLD.applyTo(mPriceUnitTv, mPriceTv);
            }
        }

        /**
         * Holder for the footer row; its single text view takes its text and visibility from
         * loadMoreState.
         */
        protected final static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.recyclerview_status_tv)
            protected TextView mRecyclerViewStatusTv;

            public LoadMoreViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holder for the single row shown when the adapter has no orders.
         */
        protected final static class EmptyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.to_main_activity_btn)
            protected TextView mToMainActivityBtn;

            public EmptyViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }

        /**
         * The activity supplies an OrderListRetryListener; the bind code only checks the listener
         * for null and passes the adapter to ReloadClickListener.
         */
        public interface LoadMoreListener {
            void onLoadMore();
        }
    }


}
