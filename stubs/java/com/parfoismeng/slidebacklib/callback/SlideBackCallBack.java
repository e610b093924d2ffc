// Stand-in for SlideBack (com.parfoismeng.slidebacklib): called when a swipe-back completes.
package com.parfoismeng.slidebacklib.callback;

public interface SlideBackCallBack {
    void onSlideBack();
}
