/*
 * Wraps one view of an activity so it can be made visible; init finds that view and each instance
 * only ever sets it to VISIBLE.
 */
package com.ralronix.qdgj.Tools.pagestate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 管理页面内容的显示。init 之后内容是显示的。
 */
public class MyPageManager {
    private final View contentView;

    private MyPageManager(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 取 activity 的内容布局（setContentView 之后调用）。这里没有空页面或出错页面，listener 不会被回调。
     */
    public static MyPageManager init(Activity activity, MyPageListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout given to setContentView;
        // with no child yet, the frame itself is used.
        View contentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        contentView.setVisibility(View.VISIBLE);
        return new MyPageManager(contentView);
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }
}
