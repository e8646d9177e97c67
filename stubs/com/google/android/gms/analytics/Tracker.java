/* Stand-in for a Google Analytics tracker, not the SDK: it keeps its id and logs its settings. */
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {
    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
        Log.i("GoogleAnalytics", "tracker " + trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.i("GoogleAnalytics", mTrackingId + " advertising id collection " + enabled);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        Log.i("GoogleAnalytics", mTrackingId + " auto activity tracking " + enabled);
    }

    public void enableExceptionReporting(boolean enabled) {
        Log.i("GoogleAnalytics", mTrackingId + " exception reporting " + enabled);
    }
}
