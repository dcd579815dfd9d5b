/*
 * Binds OrderCompleteActivity's four button views to its fields and sets them back to null on
 * unbind. Each id is fetched with findRequiredView, which fails with the quoted field name if the
 * view is absent. The fields are plain Views, so there is no cast step.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class OrderCompleteActivity$$ViewBinder<T extends com.calnevio.calnevio.activity.OrderCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivered_btn, "field 'mCompleteBtn'");
    target.mCompleteBtn = view;
    view = finder.findRequiredView(source, R.id.all_orders_btn, "field 'mAllOrdersBtn'");
    target.mAllOrdersBtn = view;
    view = finder.findRequiredView(source, R.id.share_weixin_circle_btn, "field 'mShareWeixinCircleBtn'");
    target.mShareWeixinCircleBtn = view;
    view = finder.findRequiredView(source, R.id.share_weixin_btn, "field 'mShareWeixinBtn'");
    target.mShareWeixinBtn = view;
  }

  @Override public void unbind(T target) {
    target.mCompleteBtn = null;
    target.mAllOrdersBtn = null;
    target.mShareWeixinCircleBtn = null;
    target.mShareWeixinBtn = null;
  }
}
