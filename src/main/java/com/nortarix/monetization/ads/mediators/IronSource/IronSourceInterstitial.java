/*
 * Drives IronSource's single interstitial: setListener installs an SDK listener that turns
 * IronSource callbacks into InterstitialListenerInterface calls, and load and show first check
 * IronSource's ready state. A failed load and a closed ad both end in callbackAndDismiss, and only
 * a failed load also reports onAdFailedToLoad. Most calls write a line to the Android log, and the
 * SDK callbacks also log through Logger.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

/**
 * The IronSource interstitial, in AdMobInterstitial's shape. IronSource keeps one interstitial, so
 * create and destroy only log.
 */
public class IronSourceInterstitial implements InterstitialInterface {

    private static final String sMediatorName = "IronSourceInterstitial";
    private static final String TAG = "Razvan";
    private static final String TAG_2 = "_INTER_";

    @Override
    public void create() {
        trackingLog("Create");
    }

    @Override
    public void setListener(final InterstitialListenerInterface listenerInterface) {
        trackingLog("Setting new Listener");
        // The listener is set on IronSource itself, not on this object, so a later setListener
        // call from any instance replaces it.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // A ready ad only sends a status message; the caller learns of it through
                // isLoaded.
                listenerInterface.msg("IronSource Inter Listener - " + "Loaded");
                Logger.logmsg(Logger.IRON_SOURCE_FULL_MEDIATION, sMediatorName + " Interstitial ad loaded");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                listenerInterface.msg("IronSource Inter Listener - " + "Failed : " + error.getErrorCode());
                // callbackAndDismiss is called before onAdFailedToLoad, the same call a closed ad
                // makes.
                listenerInterface.callbackAndDismiss();
                listenerInterface.onAdFailedToLoad(error.getErrorMessage(), AdsModule.Mediators.IronSource);
                Logger.logmsg(Logger.IRON_SOURCE_FULL_MEDIATION, sMediatorName + " Interstitial ad failed to load, details: " + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                listenerInterface.msg("IronSource Inter Listener - " + "Opened");
                listenerInterface.adOpened();
                Logger.logmsg(Logger.IRON_SOURCE_FULL_MEDIATION, sMediatorName + " Interstitial ad opened");
            }

            @Override
            public void onInterstitialAdClosed() {
                listenerInterface.msg("IronSource Inter Listener - " + "Closed");
                listenerInterface.callbackAndDismiss();
                Logger.logmsg(Logger.IRON_SOURCE_FULL_MEDIATION, sMediatorName + " Interstitial ad closed");
            }
        });
    }

    @Override
    public void load() {
        if (!IronSource.isInterstitialReady()) {
            trackingLog("Loading...");
            IronSource.loadInterstitial();
        }
        else {
            trackingLog("LoadErr - AlreadyLoaded");
        }
    }

    /**
     * Reads IronSource's state on each call rather than keeping a flag.
     */
    @Override
    public boolean isLoaded() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void show() {
        // When no ad is ready, only a log line is written and no listener call follows.
        if (IronSource.isInterstitialReady()) {
            trackingLog("Show");
            IronSource.showInterstitial();
        }
        else {
            trackingLog("Show Error - NotLoaded");
        }
    }

    @Override
    public void destroy() {
        trackingLog("Destroy");
    }

    private void trackingLog(String msg){
        // Writes at info level under a fixed tag with the step's text, e.g. "_INTER_ :
        // IronSourceInter : Show".
        Log.i(TAG, TAG_2 + " : IronSourceInter : " + msg);
    }
}
