/*
 * Eager singleton that keeps a list of registered activities. finishAllActivity finishes each one
 * and then empties the list, so a later call does not touch screens that are already finished.
 * Activities stay in the list until that call.
 */
package hxzc.com.planetplan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理器，退出登录时关闭所有页面
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private List<Activity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
