/*
 * Binds the load-more footer's status field to the view with ID recyclerview_status_tv, casting it
 * to TextView and failing with an error naming the field if that view is absent; unbind sets the
 * field back to null so the holder drops its reference to the view.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class OrderListActivity$RecyclerViewAdapter$LoadMoreViewHolder$$ViewBinder<T extends OrderListActivity.RecyclerViewAdapter.LoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview_status_tv, "field 'mRecyclerViewStatusTv'");
        target.mRecyclerViewStatusTv = finder.castView(view, R.id.recyclerview_status_tv, "field 'mRecyclerViewStatusTv'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerViewStatusTv = null;
    }
}
