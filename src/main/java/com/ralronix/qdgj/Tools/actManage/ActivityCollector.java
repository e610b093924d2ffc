/*
 * Keeps one static list of open activities, edited by callers; being an ArrayList, it keeps
 * duplicates and remove drops only the first match.
 */
package com.ralronix.qdgj.Tools.actManage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开的页面。
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
