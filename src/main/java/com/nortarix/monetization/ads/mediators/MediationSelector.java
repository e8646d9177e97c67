/*
 * Gives the ads module its mediator wrappers: startInitialization starts the AdMob and IronSource
 * SDKs on AdsModule._activity, which must be set first, and the get methods return a fresh wrapper
 * per call, chosen by comparing the mediator to IronSource. handleGDPR passes consent to
 * IronSource and logs it.
 */
package com.nortarix.monetization.ads.mediators;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdMobMetaDataManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsUnitProvider;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobBanner;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitial;
import com.nortarix.monetization.ads.mediators.AdMob.AdMob_RewardedVideo;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceBanner;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInterstitial;

/**
 * Starts the mediators' SDKs and makes a new wrapper of a mediator on each request. IronSource
 * gives IronSource wrappers; any other mediator gives AdMob's, the only rewarded video there is.
 */
public class MediationSelector {
    public MediationSelector(AdsModule adsModule) {
    }

    public void startInitialization() {
        MobileAds.initialize(AdsModule._activity, AdMobMetaDataManager.AdsUnitsIdsTest.getTestAppId(AdsUnitProvider.MEDIATOR_ADMOB));
        // IronSource reads its app key from the ironsource_app_key string resource.
        IronSource.init(AdsModule._activity, AdsModule._activity.getString(R.string.ironsource_app_key));
    }

    public BannerInterface getBanner(AdsModule.Mediators mediator) {
        // Each call creates a new wrapper, so two calls give two separate banners.
        return mediator == AdsModule.Mediators.IronSource ? new IronSourceBanner() : new AdMobBanner();
    }

    public InterstitialInterface getInterstitial(AdsModule.Mediators mediator) {
        return mediator == AdsModule.Mediators.IronSource ? new IronSourceInterstitial() : new AdMobInterstitial();
    }

    public RewardedVideoInterface getRewardedVideo(AdsModule.Mediators mediator) {
        // The mediator argument is not read here.
        return new AdMob_RewardedVideo();
    }

    public void handleGDPR() {
        // Sets IronSource's consent flag to true each time it is called.
        IronSource.setConsent(true);
        Logger.logmsg(Logger.TAG_GDPR, "IronSource consent given");
    }
}
