/*
 * Attaches the address list screen's back button, list, empty-state text and new-address button to
 * the activity's fields by resource id, and sets those fields to null again on unbind.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class AddressListActivity$$ViewBinder<T extends com.calnevio.calnevio.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        // findRequiredView fails with the quoted field name if the id is missing from source.
        // castView also checks that the view fits the field's declared type, so swapping the
        // widget type in the layout shows up here.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.address_recyclerview, "field 'mRecyclerView'"), R.id.address_recyclerview, "field 'mRecyclerView'");
        target.mEmptyListTv = finder.castView(finder.findRequiredView(source, R.id.empty_list_tv, "field 'mEmptyListTv'"), R.id.empty_list_tv, "field 'mEmptyListTv'");
        target.mNewAddressBtn = finder.findRequiredView(source, R.id.new_address_btn, "field 'mNewAddressBtn'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity's view fields are null, so they must not be used afterwards.
        target.mBackBtn = null;
        target.mRecyclerView = null;
        target.mEmptyListTv = null;
        target.mNewAddressBtn = null;
    }
}
