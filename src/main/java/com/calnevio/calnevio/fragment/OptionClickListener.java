/*
 * Handles a tap on one value in the option row at optionIndex. It keeps at most one selected value
 * per row, in both the views and fragment.selectedValueIds, then refreshes the enabled states and
 * the price.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

import com.calnevio.calnevio.model.ProductOption;

class OptionClickListener implements View.OnClickListener {
    final SkuSelectDialogFragment fragment;
    final int optionIndex;

    OptionClickListener(SkuSelectDialogFragment fragment, int optionIndex) {
        this.fragment = fragment;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onClick(View v) {
        for (View optionView : fragment.optionViews[optionIndex]) {
            ProductOption.OptionValue value = (ProductOption.OptionValue) optionView.getTag();
            // Tapping an unselected value selects it and clears the rest of the row. Tapping the
            // selected value clears it as well, leaving the row empty.
            if (optionView == v && !optionView.isSelected()) {
                v.setSelected(true);
                fragment.selectedValueIds.add(value.getValueId());
            } else {
                optionView.setSelected(false);
                fragment.selectedValueIds.remove(value.getValueId());
            }
        }
        fragment.refreshOptionState();
    }
}
