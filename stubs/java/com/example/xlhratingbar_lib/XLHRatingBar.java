// Stand-in for XLHRatingBar (com.example.xlhratingbar_lib): a row of 5 stars drawn as text; tapping
// star i selects i+1 stars (gold, the rest grey) and tells the OnRatingChangeListener. Starts at 0.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private static final int SELECTED = Color.parseColor("#FFC107");
    private static final int UNSELECTED = Color.parseColor("#CCCCCC");

    private int countSelected;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout, so the library's own XML attributes such as
        // starCount or countSelected are not read, and the bar always has five stars and starts
        // empty.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setTextColor(UNSELECTED);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(count);
                    if (listener != null) {
                        listener.onChange(countSelected);
                    }
                }
            });
            addView(star);
        }
    }

    private void select(int count) {
        countSelected = count;
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < count ? SELECTED : UNSELECTED);
        }
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
