/*
 * Fetches three native-ad switches from Firebase Remote Config into static flags that
 * NativeAdsMachine reads. The flags start false and change only on a successful fetch, and the
 * listener is told the outcome either way.
 */
package com.nortarix.monetization.nativeads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.monetization.Logger;

/**
 * The remote switches of native ads per location. Each is off unless the fetched config says
 * "true"; a failed fetch leaves them as they were.
 */
public class NativeAdsRemoteConfig {
    public interface OnRemoteConfigFetchListener {
        void onRemoteConfigFetchCompleted(boolean success);
    }

    private static boolean sIsNativeBannerOn;
    private static boolean sIsNativeInterstitialOn;
    private static boolean sIsNativeSessionStartOn;

    public static void fetchRemoteConfigParams(final OnRemoteConfigFetchListener listener) {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // fetchAndActivate fetches and applies the values in one step, so the getBoolean reads
        // below see the new ones.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // A key missing from the config reads as false.
                    sIsNativeBannerOn = firebaseRemoteConfig.getBoolean("native_banner_on");
                    sIsNativeInterstitialOn = firebaseRemoteConfig.getBoolean("native_interstitial_on");
                    sIsNativeSessionStartOn = firebaseRemoteConfig.getBoolean("native_session_start_on");
                }
                // Logs the flags as they stand after this fetch, which are the old values when the
                // fetch failed.
                Logger.logmsg(Logger.FIREBASE, "Native switches fetched: " + task.isSuccessful() + ", banner " + sIsNativeBannerOn
                        + ", interstitial " + sIsNativeInterstitialOn + ", session start " + sIsNativeSessionStartOn);
                // The listener must not be null; it is called after the flags are updated, on
                // success and failure alike.
                listener.onRemoteConfigFetchCompleted(task.isSuccessful());
            }
        });
    }

    public static boolean isNativeBannerOn() {
        return sIsNativeBannerOn;
    }

    public static boolean isIsNativeInterstitialOn() {
        return sIsNativeInterstitialOn;
    }

    public static boolean isNativeSessionStartOn() {
        return sIsNativeSessionStartOn;
    }
}
