/*
 * Attaches the ten views of one coupon detail row to a DetailViewHolder and releases them again.
 * bind must run before the adapter writes to any of these fields, because each one starts out
 * null. unbind sets the same ten fields back to null.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class CouponActivity$CouponAdapter$DetailViewHolder$$ViewBinder<T extends CouponActivity.CouponAdapter.DetailViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup takes two steps. findRequiredView fails if the id is missing, then castView
        // fails if the view found is not of the field's declared type. A layout edit that swaps a
        // widget type therefore fails here, with the field name in the message.
        target.mWorthUnitTv = finder.castView(
                finder.findRequiredView(source, R.id.worth_unit_tv, "field 'mWorthUnitTv'"),
                R.id.worth_unit_tv,
                "field 'mWorthUnitTv'"
        );
        target.mWorthTv = finder.castView(
                finder.findRequiredView(source, R.id.worth_tv, "field 'mWorthTv'"),
                R.id.worth_tv,
                "field 'mWorthTv'"
        );
        target.mLeftBracketIv = finder.castView(
                finder.findRequiredView(source, R.id.left_bracket_iv, "field 'mLeftBracketIv'"),
                R.id.left_bracket_iv,
                "field 'mLeftBracketIv'"
        );
        target.mRightBracketIv = finder.castView(
                finder.findRequiredView(source, R.id.right_bracket_iv, "field 'mRightBracketIv'"),
                R.id.right_bracket_iv,
                "field 'mRightBracketIv'"
        );
        target.mInfoTv = finder.castView(
                finder.findRequiredView(source, R.id.info_tv, "field 'mInfoTv'"),
                R.id.info_tv,
                "field 'mInfoTv'"
        );
        target.mBeginTimeTv = finder.castView(
                finder.findRequiredView(source, R.id.begin_time_tv, "field 'mBeginTimeTv'"),
                R.id.begin_time_tv,
                "field 'mBeginTimeTv'"
        );
        target.mEndTimeTv = finder.castView(
                finder.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv'"),
                R.id.end_time_tv,
                "field 'mEndTimeTv'"
        );
        target.mSelectedIv = finder.castView(
                finder.findRequiredView(source, R.id.selected_iv, "field 'mSelectedIv'"),
                R.id.selected_iv,
                "field 'mSelectedIv'"
        );
        target.mUnStartIv = finder.castView(
                finder.findRequiredView(source, R.id.unstart_iv, "field 'mUnStartIv'"),
                R.id.unstart_iv,
                "field 'mUnStartIv'"
        );
        // The separator is bound as an image view because the adapter reads its drawable.
        target.mRepeatSep = finder.castView(
                finder.findRequiredView(source, R.id.repeat_sep, "field 'mRepeatSep'"),
                R.id.repeat_sep,
                "field 'mRepeatSep'"
        );
    }

    @Override
    public void unbind(T target) {
        // After unbind every one of these fields is null, so any later use of the holder's views
        // throws a NullPointerException.
        target.mWorthUnitTv = null;
        target.mWorthTv = null;
        target.mLeftBracketIv = null;
        target.mRightBracketIv = null;
        target.mInfoTv = null;
        target.mBeginTimeTv = null;
        target.mEndTimeTv = null;
        target.mSelectedIv = null;
        target.mUnStartIv = null;
        target.mRepeatSep = null;
    }
}
