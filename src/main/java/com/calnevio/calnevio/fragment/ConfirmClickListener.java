/*
 * Routes a tap on the confirm button to onConfirmBtnClicked, which checks login and stock. The
 * base class filters out rapid repeat taps first.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final SkuSelectDialogFragment$$ViewBinder binder;
  final SkuSelectDialogFragment fragment;
  ConfirmClickListener(SkuSelectDialogFragment$$ViewBinder binder, SkuSelectDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  @Override
  public void doClick(View view) {
    fragment.onConfirmBtnClicked();
  }
}
