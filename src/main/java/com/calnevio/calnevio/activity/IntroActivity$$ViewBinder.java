/*
 * Looks up the intro pager and its page indicator by id, casts each to its field's type, and nulls
 * both on unbind. A missing or mistyped view fails during bind with the field named in the
 * message.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mGuideVp = finder.castView(
                finder.findRequiredView(source, R.id.guideVp, "field 'mGuideVp'"),
                R.id.guideVp,
                "field 'mGuideVp'"
        );
        target.mCircleIndicator = finder.castView(
                finder.findRequiredView(source, R.id.circle_indicator, "field 'mCircleIndicator'"),
                R.id.circle_indicator,
                "field 'mCircleIndicator'"
        );
    }

    @Override
    public void unbind(T target) {
        target.mGuideVp = null;
        target.mCircleIndicator = null;
    }
}
