/*
 * After each layout pass, shrinks the dialog's options scroll view so that the whole content stays
 * within the height limit.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.ScreenUtil;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SkuSelectDialogFragment fragment;
	final View view;

	LayoutListener(SkuSelectDialogFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// keep the dialog within 70% of the screen height
		int maxHeight = (int) (ScreenUtil.screenHeight * 0.7F);
		int layoutHeight = view.getHeight();
		// For example, a screen height of 2000 gives a limit of 1400. Content 1600 high overflows
		// by 200, so a 900-high scroll view is set to 700, and the next pass finds no overflow.
		int overflow = layoutHeight - maxHeight;
		if (overflow > 0) {
			View skuSv = view.findViewById(R.id.product_options_sv);
			ViewGroup.LayoutParams params = skuSv.getLayoutParams();
			params.height = skuSv.getHeight() - overflow;
			skuSv.setLayoutParams(params);
		}
	}
}
