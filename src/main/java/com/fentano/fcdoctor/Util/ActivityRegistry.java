package com.fentano.fcdoctor.Util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, so that the whole app can be closed at once.
 */
public class ActivityRegistry {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity. A copy is iterated because each one removes itself
     * when it is destroyed.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
