/*
 * Loads three font files from the app's assets folder into Typeface objects and applies them to
 * text views. Each constant builds its Typeface once, when the enum is first used.
 */
package com.calnevio.calnevio.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.calnevio.calnevio.app.MyApplication;

public enum AvenirFont {

    AVENIR_NEXT_ULTRA_LIGHT("Avenir_Next_UltraLight.ttf"),
    AVENIR_NEXT_MEDIUM("Avenir_Next_Medium.ttf"),
    AVENIR_NEXT_BOLD("Avenir_Next_Bold.ttf");

    private final Typeface typeface;

    AvenirFont(String fontName) {
        // The constructors run on first use of the enum, so the application instance must be
        // reachable by then.
        typeface = Typeface.createFromAsset(MyApplication.getInstance().getAssets(), "fonts/" + fontName);
    }

    public void applyTo(TextView... textViews) {
        if (textViews != null && typeface != null) {
            for (TextView textView : textViews) {
                textView.setTypeface(typeface);
            }
        }
    }
}
