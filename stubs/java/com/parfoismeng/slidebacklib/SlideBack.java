// Stand-in for SlideBack (com.parfoismeng.slidebacklib): the edge-swipe-back registration. There is no
// gesture host here, so register() only remembers the callback for the activity until unregister();
// the callback is never called.
package com.parfoismeng.slidebacklib;

import android.app.Activity;

import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;

import java.util.Map;
import java.util.WeakHashMap;

public class SlideBack {
    private static final Map<Activity, SlideBackCallBack> registered = new WeakHashMap<>();

    private final Activity activity;
    private SlideBackCallBack callBack;

    private SlideBack(Activity activity) {
        this.activity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    public SlideBack haveScroll(boolean haveScroll) {
        return this;
    }

    /** The last callback given is the one registered. */
    public SlideBack callBack(SlideBackCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void register() {
        registered.put(activity, callBack);
    }

    public static void unregister(Activity activity) {
        registered.remove(activity);
    }
}
