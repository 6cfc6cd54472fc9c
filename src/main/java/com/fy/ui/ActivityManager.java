/*
 * Keeps a process-wide list of activities that callers add to and remove from through one shared
 * instance.
 */
package com.fy.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 $ 已打开的Activity列表
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * Not synchronized. Adding the same activity twice stores it twice, and each remove drops only
     * the first occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
