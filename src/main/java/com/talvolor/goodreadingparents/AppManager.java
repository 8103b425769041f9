/*
 * Closes screens from anywhere in the app, either by class name or all at once. A single lazily
 * created instance owns the stack. Screens enter and leave it through addActivity and
 * removeActivity. The two finish methods take entries off the stack before calling finish, so when
 * onDestroy later calls removeActivity there is nothing left to remove.
 */
package com.talvolor.goodreadingparents;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open screens. BaseActivity adds each screen in onCreate and removes it in
 * onDestroy, so the stack holds every created, not yet destroyed BaseActivity, newest on top.
 */
public class AppManager {

    /**
     * Created on the first getInstance call and never replaced after that.
     */
    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the open screens whose class simple name is simpleName. With all false only the
     * newest such screen is finished, with all true every one of them.
     */
    public void finishActivity(String simpleName, boolean all) {
        // The loop walks from the top down, so the newest match is found first. Removing index i
        // also leaves the indexes still to visit unchanged.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activityStack.remove(i);
                activity.finish();
                if (!all) {
                    break;
                }
            }
        }
    }

    /**
     * Finishes every open screen and empties the stack. The screens are finished from a copy,
     * because their onDestroy removes them from the stack later.
     */
    public void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            // Screens that are already closing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
