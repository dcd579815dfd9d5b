/*
 * Connects SelectDistrictActivity's back button, selected-district label and option list to the
 * views with those layout ids. On unbind it sets the three fields back to null.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class SelectDistrictActivity$$ViewBinder<T extends SelectDistrictActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is not in the layout, and the quoted field name
    // identifies it in that error; castView converts the view to the field's type.
    target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mSelectedDistrictTv = finder.castView(finder.findRequiredView(source, R.id.selected_district_tv, "field 'mSelectedDistrictTv'"), R.id.selected_district_tv, "field 'mSelectedDistrictTv'");
    target.mOptionsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.district_option_recyclerview, "field 'mOptionsRecyclerView'"), R.id.district_option_recyclerview, "field 'mOptionsRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mSelectedDistrictTv = null;
    target.mOptionsRecyclerView = null;
  }
}
