/*
 * Connects OrderListActivity's view fields to the views in its layout and attaches click listeners
 * to the five filter tabs. bind looks up each required view by resource ID and casts it where the
 * field is typed narrower than View; unbind nulls the same eight fields. bind has to run after the
 * activity's layout is set, because every lookup is required; the activity triggers it from
 * onCreate through ButterKnife.bind.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the ID is absent from the
        // layout; castView then narrows the result to the field's SwipeRefreshLayout type.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        // The back and tab fields are plain View, so the found view is stored without a cast.
        target.mBackBtn = view;
        view = finder.findRequiredView(source, R.id.all_orders_btn, "field 'mAllOrdersBtn' and method 'onTabClicked'");
        target.mAllOrdersBtn = view;
        // Each tab gets its own listener object holding this binder and the target; the
        // description string names onTabClicked, the activity method that these five IDs are
        // declared for.
        view.setOnClickListener(new OrderListAllTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.need_pay_btn, "field 'mNeedPayBtn' and method 'onTabClicked'");
        target.mNeedPayBtn = view;
        view.setOnClickListener(new OrderListUnpaidTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.need_delivery_btn, "field 'mNeedDeliveryBtn' and method 'onTabClicked'");
        target.mNeedDeliveryBtn = view;
        view.setOnClickListener(new OrderListNotDeliveredTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.delivering_btn, "field 'mDeliveringBtn' and method 'onTabClicked'");
        target.mDeliveringBtn = view;
        view.setOnClickListener(new OrderListDeliveringTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.delivered_btn, "field 'mDeliveredBtn' and method 'onTabClicked'");
        target.mDeliveredBtn = view;
        view.setOnClickListener(new OrderListDeliveredTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.orders_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.orders_recycler_view, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.mSwipeRefreshLayout = null;
        target.mBackBtn = null;
        target.mAllOrdersBtn = null;
        target.mNeedPayBtn = null;
        target.mNeedDeliveryBtn = null;
        target.mDeliveringBtn = null;
        target.mDeliveredBtn = null;
        target.mRecyclerView = null;
    }
}
