/*
 * Connects one address row's eight views to a ViewHolder's fields by resource id and sets them to
 * null on unbind. Every lookup is required, so the row layout the adapter inflates must contain
 * all eight ids.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class AddressListActivity$AddressAdapter$ViewHolder$$ViewBinder<T extends com.calnevio.calnevio.activity.AddressListActivity.AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView is used only where the field's type is narrower than View (TextView, ImageView,
        // LinearLayout). The two buttons and the divider are bound as plain View.
        target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.customer_name_tv, "field 'mNameTv'"), R.id.customer_name_tv, "field 'mNameTv'");
        target.mPhoneTv = finder.castView(finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'"), R.id.phone_tv, "field 'mPhoneTv'");
        target.mAddressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'"), R.id.address_tv, "field 'mAddressTv'");
        // Bound as a plain View, although the adapter later casts it to TextView to set its label,
        // colour and icon.
        target.mDefaultAddressBtn = finder.findRequiredView(source, R.id.set_default_address_btn, "field 'mDefaultAddressBtn'");
        target.mDeleteAddressBtn = finder.findRequiredView(source, R.id.delete_address_btn, "field 'mDeleteAddressBtn'");
        target.mSelectedIv = finder.castView(finder.findRequiredView(source, R.id.selected_iv, "field 'mSelectedIv'"), R.id.selected_iv, "field 'mSelectedIv'");
        target.mBtnLl = finder.castView(finder.findRequiredView(source, R.id.buttons_ll, "field 'mBtnLl'"), R.id.buttons_ll, "field 'mBtnLl'");
        target.mDividerView = finder.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    }

    @Override
    public void unbind(T target) {
        // Releases every bound row view. The holder's fields are null from here on, until bind
        // runs again.
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mAddressTv = null;
        target.mDefaultAddressBtn = null;
        target.mDeleteAddressBtn = null;
        target.mSelectedIv = null;
        target.mBtnLl = null;
        target.mDividerView = null;
    }
}
