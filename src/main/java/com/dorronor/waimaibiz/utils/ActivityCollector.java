/*
 * Keeps a static list of activities in the order they were added, so the last entry is treated as
 * the top.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 管理打开的 Activity
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are allowed, and removeActivity then takes out only the first match.
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后打开的 Activity，没有时返回 null
     */
    public static Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        // Loops over a copy so the list can change during finishing without breaking the
        // iteration. The clear afterwards makes getTopActivity return null until another activity
        // is added.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
