/*
 * Shows the intro as swipeable pages with a dot indicator. onCreate binds the views, gives the
 * pager an IntroPagerAdapter, then hands the pager to the indicator.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

import me.relex.circleindicator.CircleIndicator;

public final class IntroActivity extends BaseActivity {
    @Bind(R.id.guideVp) protected ViewPager mGuideVp;
    @Bind(R.id.circle_indicator) protected CircleIndicator mCircleIndicator;

    /**
     * Four drawables in display order, one per page.
     */
    static final int[] GUIDE_IMAGES = new int[] {
            R.drawable.intro_1,
            R.drawable.intro_2,
            R.drawable.intro_3,
            R.drawable.intro_4
    };

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, IntroActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        mGuideVp.setAdapter(new IntroPagerAdapter(this));
        // This is set after the adapter because the indicator takes its page count from the
        // pager's adapter.
        mCircleIndicator.setViewPager(mGuideVp);
    }

    /**
     * Holds the image view of a single page.
     */
    protected static final class ViewpagerHolder {
        @Bind(R.id.intro_page_iv) protected ImageView mIntroPageIv;
    }
}
