/*
 * Draws a rounded outline around the text, inset by half the stroke width. The colour is taken
 * from the current text colour on each draw, and the normal text rendering then paints on top.
 */
package com.ralronix.qdgj.customView.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView drawn with a rounded border in its text colour.
 */
public class BorderTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit wide: 1 px at density 1, 3 px at density 3.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the width keeps the outer edge
        // inside the view; a 3 px stroke is inset 1.5 px.
        float half = paint.getStrokeWidth() / 2;
        float radius = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(getCurrentTextColor());
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
