/* Stand-in for the Chartboost SDK, not the SDK: it logs the lifecycle it gets and shows no screen. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static void log(String event, Activity activity) {
        Log.i("Chartboost", event + " " + activity.getClass().getSimpleName());
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    /** No Chartboost screen is ever open, so back is never taken. */
    public static boolean onBackPressed() {
        return false;
    }
}
