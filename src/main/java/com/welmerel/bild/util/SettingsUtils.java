/*
 * Keeps a set of open activities so they can all be finished at once. Activities register with
 * addActivity and leave with removeActivity. removeAllActivity calls finish on each activity still
 * held and then empties the set. The set is created on the first addActivity, so removal calls
 * made before that do nothing.
 */
package com.welmerel.bild.util;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public class SettingsUtils {

    private Set<AppCompatActivity> allActivities;

    private static SettingsUtils instance;

    public static SettingsUtils getInstance() {
        if (instance == null) {
            synchronized (SettingsUtils.class) {
                if (instance == null) {
                    instance = new SettingsUtils();
                }
            }
        }
        return instance;
    }

    public void addActivity(AppCompatActivity activity) {
        if (allActivities == null) {
            allActivities = new HashSet<AppCompatActivity>();
        }
        allActivities.add(activity);

    }

    public void removeActivity(AppCompatActivity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    public void removeAllActivity() {
        if (allActivities == null) {
            return;
        }
        for (AppCompatActivity activity : allActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
        allActivities.clear();
    }
}
