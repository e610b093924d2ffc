// Stand-in for SlideBack (com.parfoismeng.slidebacklib): swipe progress callback; onSlideBack does nothing.
package com.parfoismeng.slidebacklib.callback;

public abstract class SlideCallBack implements SlideBackCallBack {
    @Override
    public void onSlideBack() {
    }

    public abstract void onSlide(int percent);
}
