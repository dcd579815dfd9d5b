/*
 * Supplies the intro ViewPager with one page for each entry in IntroActivity.GUIDE_IMAGES. Each
 * instantiateItem call inflates a new page, binds its image view through a holder, attaches a
 * click listener that remembers the page position, and adds the view to the container. That same
 * view is returned as the page key, so isViewFromObject is an identity check and destroyItem
 * removes exactly that view.
 */
package com.calnevio.calnevio.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

class IntroPagerAdapter extends PagerAdapter {
    final IntroActivity activity;

    IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return IntroActivity.GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not reused; a new layout is inflated every time the pager asks for a position.
        View view = View.inflate(activity, R.layout.item_intro_page, null);
        IntroActivity.ViewpagerHolder viewpagerHolder = new IntroActivity.ViewpagerHolder();
        ButterKnife.bind(viewpagerHolder, view);
        viewpagerHolder.mIntroPageIv.setOnClickListener(new IntroPageClickListener(this, position));
        viewpagerHolder.mIntroPageIv.setImageResource(IntroActivity.GUIDE_IMAGES[position]);
        container.addView(view);
        return view;
    }
}
