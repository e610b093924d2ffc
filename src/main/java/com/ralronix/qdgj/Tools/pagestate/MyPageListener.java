/*
 * Base callback: subclasses must supply onReallyRetry, and the empty-view click does nothing
 * unless overridden.
 */
package com.ralronix.qdgj.Tools.pagestate;

import android.view.View;

/**
 * 页面状态的回调。
 */
public abstract class MyPageListener {

    public void onEmtptyViewClicked(View v) {
    }

    protected abstract void onReallyRetry();
}
