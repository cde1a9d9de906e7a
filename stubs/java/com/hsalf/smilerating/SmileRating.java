// Stand-in for the SmileRating view library (not served): five smileys drawn as plain circles with
// their words, 0 on the left to 4 on the right; a tap picks the one under it and tells the listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch's release selects: x times five over the width, clamped to 0–4, gives the smiley (x 260
 * of 500 gives 2), and the listener hears whether it was already selected.
 */
public class SmileRating extends View {

    public interface d {
        void a(int smiley, boolean reselected);
    }

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private d listener;
    private int selected = -1;

    public SmileRating(Context context) {
        super(context);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(d listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / 5f;
        float radius = Math.min(width, getHeight()) / 4f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.8f);
        for (int i = 0; i < NAMES.length; i++) {
            float x = width * i + width / 2;
            paint.setColor(i == selected ? 0xFFFFA000 : 0xFFBDBDBD);
            canvas.drawCircle(x, radius * 1.5f, radius, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(NAMES[i], x, radius * 3.6f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int smiley = Math.max(0, Math.min(NAMES.length - 1, (int) (event.getX() * NAMES.length / getWidth())));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            if (listener != null) {
                listener.a(smiley, reselected);
            }
        }
        return true;
    }
}
