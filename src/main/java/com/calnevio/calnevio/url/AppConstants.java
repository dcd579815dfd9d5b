package com.calnevio.calnevio.url;

import com.calnevio.calnevio.util.ScreenUtil;

public final class AppConstants {

    /**
     * The share card's width in pixels: 80% of the screen width. The cover is 1.2 times as tall.
     */
    public static final float shareCardWidth = ScreenUtil.screenWidth * 0.8f;

    private AppConstants() {
    }
}
