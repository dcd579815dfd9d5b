/*
 * Fills one intro page's image field from the page view given as source, and clears it on unbind
 * so the holder drops its view reference.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class IntroActivity$ViewpagerHolder$$ViewBinder<T extends IntroActivity.ViewpagerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIntroPageIv = finder.castView(
                finder.findRequiredView(source, R.id.intro_page_iv, "field 'mIntroPageIv'"),
                R.id.intro_page_iv,
                "field 'mIntroPageIv'"
        );
    }

    @Override
    public void unbind(T target) {
        target.mIntroPageIv = null;
    }
}
