/*
 * Reports a display cutout from the current window's insets; versions before Android 9 always get
 * false.
 */
package com.ralronix.qdgj.Tools.actManage;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断。
 */
public class ScreenAdapterUtil {

    /**
     * Android 9 起由系统给出刘海信息；窗口还没附加时拿不到，返回 false。
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Insets can exist while getDisplayCutout is null on a screen without a cutout, so
            // both must be present for true.
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
