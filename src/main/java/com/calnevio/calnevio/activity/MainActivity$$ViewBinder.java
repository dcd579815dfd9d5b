/*
 * Binds MainActivity's three layout views to its fields and sets them back to null on unbind. Each
 * id is looked up with findRequiredView, so a missing view fails with the quoted field name in the
 * message. The swipe layout and the recycler view are then cast to their declared field types.
 */
package com.calnevio.calnevio.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class MainActivity$$ViewBinder<T extends com.calnevio.calnevio.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.content_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.content_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.main_menu_btn, "field 'mMenuBtn'");
    // The menu button field is a plain View, so it needs no cast.
    target.mMenuBtn = view;
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMenuBtn = null;
  }
}
