package com.calnevio.calnevio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sold percentage of a product (0..100) as a filled bar on a light track. The fill is red
 * while selected and grey otherwise.
 */
public final class SoldProgressBar extends View {

    private static final int TRACK_COLOR = 0xFFEEEEEE;
    private static final int SELECTED_COLOR = 0xFFFF4A4A;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public SoldProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(isSelected() ? SELECTED_COLOR : NORMAL_COLOR);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
