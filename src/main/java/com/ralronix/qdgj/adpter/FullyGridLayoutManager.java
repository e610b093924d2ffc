package com.ralronix.qdgj.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for picture lists placed inside a scroll view. GridLayoutManager measures itself with
 * auto-measure, so a wrap_content RecyclerView in a scroll view gets the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
