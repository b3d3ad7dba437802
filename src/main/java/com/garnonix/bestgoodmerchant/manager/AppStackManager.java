/*
 * Tracks live activities in creation order. MainApplication's lifecycle callback adds and removes
 * them, and currentActivity returns the last one added, or null when none remain.
 */
package com.garnonix.bestgoodmerchant.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's live activities, newest on top.
 */
public class AppStackManager {
    private static final AppStackManager instance = new AppStackManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppStackManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the activity wherever it sits, not only from the top.
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
