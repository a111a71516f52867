/*
 * Keeps one process-wide stack of activities that callers push and remove, and finishes every one
 * still open on request.
 */
package com.calvolor.mart.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry.
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared so no activity references remain, including those skipped as already finishing.
        activityStack.clear();
    }
}
