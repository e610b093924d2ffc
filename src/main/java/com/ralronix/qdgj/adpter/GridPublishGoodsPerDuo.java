package com.ralronix.qdgj.adpter;

import android.content.Context;

/**
 * Grid of the pictures of a task or resource, with an add tile while fewer than selectMax are
 * chosen: GridPublishGoodsPer with the publish screens' picture kind (5).
 */
public class GridPublishGoodsPerDuo extends GridPublishGoodsPer {

    public GridPublishGoodsPerDuo(Context context, onAddPicClickListener listener, int type) {
        super(context, listener, type);
    }
}
