/*
 * Application subclass that sets up app-wide services once per process start: the preferences
 * manager, Crashlytics via Fabric, AppsFlyer when enabled, and the Java log flag taken from the
 * stored "logging_enabled" preference. It also builds Google Analytics trackers lazily, one per
 * TrackerName, and caches them in mTrackers. MultiDex is installed in attachBaseContext, which the
 * framework calls before onCreate.
 */
package freedom.bubble.main;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nortarix.monetization.Logger;

import freedom.bubble.R;
import freedom.bubble.analytics.AppsFlyerAnalytics;
import freedom.bubble.tools.SharedPreferncesManager;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class CarnivalApplication extends MultiDexApplication
{

    /**
     * Set in onCreate; its isEnabled() result decides whether the AppsFlyer SDK gets initialized.
     */
    public AppsFlyerAnalytics _AppsFlyerAnalytics;

    private static final String TAG = "CarnivalApplication";

    public static int GENERAL_TRACKER = 0;

    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    public enum TrackerName
    {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized because mTrackers is a plain HashMap. The first request for a name creates and
     * configures the tracker, and later requests return the cached instance. APP_TRACKER is built
     * from the R.xml.app_tracker resource, and any other name is built from PROPERTY_ID.
     */
    synchronized Tracker getTracker(TrackerName trackerId)
    {
        if(!mTrackers.containsKey(trackerId))
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER)
            {
                t = analytics.newTracker(R.xml.app_tracker);
            }
            else {
                t = analytics.newTracker(PROPERTY_ID);
            }
            // Advertising-ID collection is turned off for every tracker created here.
            t.enableAdvertisingIdCollection(false);
            t.enableAutoActivityTracking(true); // set to true to automatically track each activity viewed
            t.enableExceptionReporting(true); // set true to automatically report uncaught exceptions.
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the getBoolean read below that picks the logging flag.
        SharedPreferncesManager.init(this);
        Fabric.with(this, new Crashlytics());
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();

        if(_AppsFlyerAnalytics.isEnabled())
        {
            _AppsFlyerAnalytics.initSdK(this);
        }

        if (SharedPreferncesManager.getBoolean("logging_enabled"))
        {
            // The flag is set explicitly on both branches, so a missing or false preference leaves
            // Java logging off.
            Logger.setJavaLogFlagEnable(true);
        }
        else
        {
            Logger.setJavaLogFlagEnable(false);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
