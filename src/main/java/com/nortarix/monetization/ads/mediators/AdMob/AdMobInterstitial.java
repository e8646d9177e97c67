/*
 * Wraps one AdMob InterstitialAd, built for AdsModule._activity with the ad unit id from the
 * string resource admob_interstitial_ad_unit_id. The constructor runs create, so the ad exists
 * before setListener, load or show are called. setListener maps SDK events onto an
 * InterstitialListenerInterface and the shared Logger. load and show act only when the ad exists
 * and is in the right loaded state; otherwise they just write a log line. destroy drops the ad,
 * and only create builds a new one.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdMobMetaDataManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

public class AdMobInterstitial implements InterstitialInterface {

	/**
	 * Prefix for every Logger message this class writes, so AdMob interstitial lines can be picked
	 * out.
	 */
	private static final String sMediatorName = "AdMobInterstitial";
    private static final String TAG = "Razvan";
    private static final String TAG_2 = "_INTER_";

    /**
     * Null only after destroy. load and show check for null, but setListener and isLoaded use it
     * directly, so they need create to have run since the last destroy.
     */
    private InterstitialAd interstitialAd;

    public AdMobInterstitial() {
        trackingLog("C'tor");
        create();
    }

    @Override
    public void create() {
        trackingLog("Create");
        // AdsModule._activity must already be set when this object is constructed, because the
        // constructor calls create.
        interstitialAd = new InterstitialAd(AdsModule._activity);
        String adUnitId = AdsModule._activity.getResources().getString(R.string.admob_interstitial_ad_unit_id);
        interstitialAd.setAdUnitId(adUnitId);
    }
    
    @Override
    public void setListener(final InterstitialListenerInterface listenerInterface) {
        trackingLog("Setting new Listener");
        // Each call installs a new anonymous listener. Every callback routes through
        // listenerInterface, so that argument must not be null.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                listenerInterface.msg("AdMob Inter Listener - " + "Closed");
                // Closing the ad ends the display, so the caller's pending callback runs and the
                // ad is dismissed.
                listenerInterface.callbackAndDismiss();
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listenerInterface.msg("AdMob Inter Listener - " + "Failed : " + errorCode);
                // On a failed load, callbackAndDismiss runs first. onAdFailedToLoad then gets the
                // text that AdMobMetaDataManager gives for the SDK error code, tagged with the
                // AdMob mediator.
                listenerInterface.callbackAndDismiss();
                listenerInterface.onAdFailedToLoad(AdMobMetaDataManager.ErrorCode.getErrorMessgae(errorCode), AdsModule.Mediators.AdMob);
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad failed to load, details: " + AdMobMetaDataManager.ErrorCode.getErrorMessgae(errorCode));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                listenerInterface.msg("AdMob Inter Listener - " + "LeftApp");
                // Leaving the app goes to the listener through adClicked, the same call that
                // onAdClicked makes.
                listenerInterface.adClicked();
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad left application");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                listenerInterface.msg("AdMob Inter Listener - " + "Opened");
                listenerInterface.adOpened();
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad opened");
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // A load fires no separate listener callback, only a msg line carrying the adapter
                // class and unit id. Callers learn of readiness by polling isLoaded.
                String adapterClassName = interstitialAd.getMediationAdapterClassName();
                String adUnitId = interstitialAd.getAdUnitId();

                String msgDetails = "(" + adapterClassName + ")" + " (" + adUnitId + ")";
                listenerInterface.msg("AdMob Inter Listener - " + "Loaded"  + " : " + msgDetails);
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad loaded , adapter class name is " + adapterClassName + " ad unit id is " + adUnitId);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                listenerInterface.msg("AdMob Inter Listener - " + "Clicked");
                listenerInterface.adClicked();
                Logger.logmsg(Logger.ADMOB, sMediatorName + " Interstitial ad clicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // An impression is only passed on as a msg line, with no other listener call.
                listenerInterface.msg("AdMob Inter Listener - " + "Impression");
            }
        });
    }
    
    @Override
    public void load() {
        trackingLog("Try to load." );
        // A request goes out only when the ad exists and is not loaded yet. A second load while
        // one ad is waiting sends nothing and logs AlreadyLoaded.
        if(interstitialAd != null && !interstitialAd.isLoaded()) {
            trackingLog("Loading...");
            AdRequest adRequest = new AdRequest.Builder()
                .build();
            interstitialAd.loadAd(adRequest);
        }
        else if(interstitialAd == null){
            trackingLog("LoadErr - null");
        }
        else if(interstitialAd.isLoaded()){
            trackingLog("LoadErr - AlreadyLoaded");
        }
    }
    
    @Override
    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }
    
    @Override
    public void show() {
        // show needs a loaded ad. Otherwise it only logs why nothing was shown.
        if(interstitialAd != null && interstitialAd.isLoaded() ){
            trackingLog("Show");
            interstitialAd.show();
        }
        else if(interstitialAd == null){
            trackingLog("Show Error - NULL");
        }
        else  if(!interstitialAd.isLoaded()) {
            trackingLog("Show Error - NotLoaded");
        }
        
    }
    
    @Override
    public void destroy() {
        trackingLog("Destroy");
        // After this, load and show only log NULL errors until create runs again.
        interstitialAd = null;
    }

    /**
     * Writes at info level to the Android log under a fixed tag, separate from the Logger channel
     * that the listener uses.
     */
    private void trackingLog(String msg){
        Log.i(TAG, TAG_2  + " : AdMobInter : "+ msg );
    }
}
