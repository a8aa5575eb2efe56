/*
 * Tracks open activities on a stack so that one of them, or all of them, can be finished from
 * anywhere. Activities register with addActivity and unregister with removeActivity, and
 * finishActivity removes an entry before finishing it.
 */
package com.bean.littleearn.common.c;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的界面栈：关闭单个界面或全部界面
 */
public class AppExitManager {

    private static AppExitManager instance;
    private final Stack<Activity> activities = new Stack<>();

    private AppExitManager() {
    }

    public static AppExitManager getInstance() {
        if (instance == null) {
            instance = new AppExitManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭指定界面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivities() {
        // Each pass removes the top entry through finishActivity, so the loop ends once the stack
        // is empty. An activity that is already finishing is only removed, not finished again.
        while (!activities.isEmpty()) {
            finishActivity(activities.peek());
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        finishAllActivities();
    }
}
