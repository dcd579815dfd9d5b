/*
 * Routes a tap on the close button to the fragment's onCloseBtnClicked. The base class's onClick
 * drops rapid repeat taps before it calls doClick.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final SkuSelectDialogFragment$$ViewBinder binder;
  final SkuSelectDialogFragment fragment;
  CloseClickListener(SkuSelectDialogFragment$$ViewBinder binder, SkuSelectDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  @Override
  public void doClick(View view) {
    fragment.onCloseBtnClicked();
  }
}
