/*
 * Logs one banner or interstitial event to Firebase Analytics with the ad type as a parameter,
 * then passes the same event to the app's bridge through its matching report method.
 */
package com.nortarix.monetization.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.monetization.Logger;

import java.util.Locale;

/**
 * Reports banner and interstitial events to Firebase Analytics and to the app's bridge, with the
 * ad type's name as placement.
 */
public class FireBaseAnalytics {
    public static void reportFireBaseRegularAdEvent(AdType adType, AdEvents adEvent) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType.name());
        // The event name is the enum name in lower case, e.g. BANNER_TAP becomes "banner_tap";
        // Locale.US keeps that result the same whatever the device locale.
        FirebaseAnalytics.getInstance(AdsModule._activity).logEvent(adEvent.name().toLowerCase(Locale.US), params);
        Logger.logmsg(Logger.FIREBASE_EVENT, adType + " " + adEvent);

        // Each of the four AdEvents values has its own case here.
        switch (adEvent) {
            case BANNER_IMPRESSION:
                AdsModule.sBridge.reportEventBannerShown(adType.name());
                break;
            case BANNER_TAP:
                AdsModule.sBridge.reportEventBannerTap(adType.name());
                break;
            case INTERSTITIAL_IMPRESSION:
                AdsModule.sBridge.reportEventInterstitialShown(adType.name());
                break;
            case INTERSTITIAL_TAP:
                AdsModule.sBridge.reportEventInterstitialTap(adType.name());
                break;
        }
    }
}
