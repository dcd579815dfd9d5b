/*
 * Connects an option row's text view to its ViewHolder field by id, casting it to the field's
 * type, and drops that reference on unbind.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class SelectDistrictActivity$OptionsAdapter$ViewHolder$$ViewBinder<T extends SelectDistrictActivity.OptionsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mOptionTv = finder.castView(finder.findRequiredView(source, R.id.district_option_tv, "field 'mOptionTv'"), R.id.district_option_tv, "field 'mOptionTv'");
  }

  @Override public void unbind(T target) {
    target.mOptionTv = null;
  }
}
