package com.ralronix.qdgj.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * Grid for picture lists placed inside a scroll view, sized to all its rows. A scroll view
 * measures its content with an UNSPECIFIED height that still carries the space left on screen,
 * and since API 23 the grid would lay out only the rows fitting that space; reporting a height
 * of 0 while measuring UNSPECIFIED (as before API 23) makes it lay out every row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int getHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}
