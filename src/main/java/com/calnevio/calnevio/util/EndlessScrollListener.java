/*
 * Watches RecyclerView scrolling and reports how many adapter items lie past the last visible one,
 * so a caller can load more before reaching the end. Each scroll takes the highest adapter
 * position among laid-out children. The callback fires only when that remaining count differs from
 * the last one reported.
 */
package com.calnevio.calnevio.util;

import android.support.v7.widget.RecyclerView;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface OnNearEndListener {

        void onNearEnd(int remainingItemCount);
    }

    private final OnNearEndListener listener;
    /**
     * Starts at MAX_VALUE so the first valid count is always reported.
     */
    private int lastRemaining = Integer.MAX_VALUE;

    public EndlessScrollListener(OnNearEndListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnNearEndListener can't be null");
        }
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisiblePosition = Integer.MIN_VALUE;

        // Children are not assumed to be in adapter order, so the maximum position over all of
        // them is used.
        for (int i = 0; i < view.getChildCount(); i += 1) {
            lastVisiblePosition = Math.max(view.getChildAdapterPosition(view.getChildAt(i)),
                    lastVisiblePosition);
        }

        RecyclerView.Adapter adapter = view.getAdapter();

        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getItemCount();

        // no child views are laid out
        if (lastVisiblePosition == Integer.MIN_VALUE) {
            return;
        }

        // no contents is shown
        if (itemCount == 0) {
            return;
        }

        // number of items to be shown if scroll to end
        int remaining = adapter.getItemCount() - lastVisiblePosition - 1;

        // Scrolls that leave the count unchanged do not call the listener again.
        if (remaining != lastRemaining) {
            listener.onNearEnd(remaining);
            lastRemaining = remaining;
        }
    }
}
