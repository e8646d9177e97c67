/*
 * Stand-in for the IronSource SDK, not the SDK. Banners and the interstitial load by the fill rule
 * of standin.Fill on the app key given to init, at once; a shown interstitial opens and closes at
 * once. init starts the SDK anew, with no interstitial ready.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.Fill;

/**
 * Unlike the real SDK, which reports load results later, loadBanner and loadInterstitial call
 * their listener before they return, so the callback runs inside the load call.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static Activity sActivity;
    private static String sAppKey;
    private static InterstitialListener sInterstitialListener;
    private static boolean sInterstitialReady;

    public static void init(Activity activity, String appKey) {
        sActivity = activity;
        sAppKey = appKey;
        sInterstitialReady = false;
        Log.i(TAG, "initialized with app key " + appKey);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void setConsent(boolean consent) {
        Log.i(TAG, "consent " + consent);
    }

    private static IronSourceError loadError() {
        int code = Fill.error(sActivity, sAppKey);
        return code == 0 ? null : new IronSourceError(code, code == 1 ? "invalid request" : "network error");
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        IronSourceError error = loadError();
        Log.i(TAG, "banner " + (error == null ? "loaded" : "failed to load: " + error.getErrorCode()));
        if (error == null) {
            banner.getBannerListener().onBannerAdLoaded();
        } else {
            banner.getBannerListener().onBannerAdLoadFailed(error);
        }
    }

    /**
     * This only logs, while the real SDK destroys the banner; here the view stays as it was.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "banner destroyed");
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        IronSourceError error = loadError();
        sInterstitialReady = error == null;
        Log.i(TAG, "interstitial " + (error == null ? "ready" : "failed to load: " + error.getErrorCode()));
        if (error == null) {
            sInterstitialListener.onInterstitialAdReady();
        } else {
            sInterstitialListener.onInterstitialAdLoadFailed(error);
        }
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static void showInterstitial() {
        if (sInterstitialReady) {
            sInterstitialReady = false;
            Log.i(TAG, "interstitial shown");
            sInterstitialListener.onInterstitialAdOpened();
            sInterstitialListener.onInterstitialAdClosed();
        }
    }
}
