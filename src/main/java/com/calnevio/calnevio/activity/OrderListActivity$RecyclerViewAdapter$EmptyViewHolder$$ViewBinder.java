/*
 * Binds the empty-list row's button field to the view with ID to_main_activity_btn, casting it to
 * TextView and failing with an error naming the field if the layout lacks it; unbind sets the
 * field back to null.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class OrderListActivity$RecyclerViewAdapter$EmptyViewHolder$$ViewBinder<T extends OrderListActivity.RecyclerViewAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.to_main_activity_btn, "field 'mToMainActivityBtn'");
        target.mToMainActivityBtn = finder.castView(view, R.id.to_main_activity_btn, "field 'mToMainActivityBtn'");
    }

    @Override public void unbind(T target) {
        target.mToMainActivityBtn = null;
    }
}
