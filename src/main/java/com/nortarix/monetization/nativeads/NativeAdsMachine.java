/*
 * Holds loaded AdMob native ads in a two-level map, keyed by location and then by type. The
 * constructor makes every location's inner map, so lookups never find a location missing.
 * loadNativeAdForLocation asks for both app-install and content formats under the location's ad
 * unit, and each loaded ad lands in onNativeAdLoaded. The show checks read the map together with
 * the remote switches in NativeAdsRemoteConfig, and onDestroy destroys and drops every held ad.
 */
package com.nortarix.monetization.nativeads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsUnitProvider;

import java.util.EnumMap;

/**
 * Loads native ads and keeps the last one of each type per location. A session-start ad that
 * arrives while AdsModule allows it is shown at once.
 */
public class NativeAdsMachine {
    private final AdsModule mAdsModule;
    /**
     * At most one ad per location and type; a newer ad of the same pair replaces the older one.
     */
    private final EnumMap<NativeAdLocation, EnumMap<NativeAdType, NativeAd>> mAds = new EnumMap<>(NativeAdLocation.class);

    public NativeAdsMachine(AdsModule adsModule) {
        mAdsModule = adsModule;
        for (NativeAdLocation location : NativeAdLocation.values()) {
            mAds.put(location, new EnumMap<NativeAdType, NativeAd>(NativeAdType.class));
        }
    }

    public AdsModule getAdsModule() {
        return mAdsModule;
    }

    /**
     * The listener, when given, hears of a failed load.
     */
    public void loadNativeAdForLocation(final NativeAdLocation location, AdListener listener) {
        // The ad unit depends on the location, and both format listeners tag the ad with the
        // location captured here.
        AdLoader.Builder builder = new AdLoader.Builder(AdsModule._activity, AdsUnitProvider.getNativeAdUnit(location))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        onNativeAdLoaded(location, NativeAdType.APP_INSTALL, ad);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        onNativeAdLoaded(location, NativeAdType.CONTENT_AD, ad);
                    }
                });
        if (listener != null) {
            // The AdListener hears the loader's events, such as a failed load; with null, none is
            // set.
            builder.withAdListener(listener);
        }
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private void onNativeAdLoaded(NativeAdLocation location, NativeAdType type, NativeAd ad) {
        mAds.get(location).put(type, ad);
        Logger.logmsg(Logger.NATIVE_ADS_ADMOB_MEDIATION, "Native ad loaded for " + location + ", type " + type);
        // Only session-start ads are shown on arrival, and only when
        // AdsModule.shouldShowNativeOnSessionStart(true) allows it at that moment; ads for other
        // locations wait to be asked for.
        if (location == NativeAdLocation.SESSION_START && AdsModule.shouldShowNativeOnSessionStart(true)) {
            mAdsModule.showNativeAdOnSessionStart();
        }
    }

    public boolean hasAdForPlacementAndType(NativeAdLocation location, NativeAdType type) {
        // True once an ad of that type has arrived for the location, until onDestroy clears it.
        return mAds.get(location).containsKey(type);
    }

    /**
     * An ad is held for the location and, with the rules, the location's remote switch is on.
     */
    public boolean shouldShowNativeAdOnLocation(NativeAdLocation location, boolean considerRules) {
        // Example: with an interstitial ad held and the interstitial switch off, considerRules
        // false gives true and considerRules true gives false; with no ad held, both give false.
        return !mAds.get(location).isEmpty() && (!considerRules || isSwitchedOn(location));
    }

    /**
     * A regular ad gives way when the native one would be shown under the rules.
     */
    public boolean shuoldBanRegularAdType(NativeAdLocation location) {
        return shouldShowNativeAdOnLocation(location, true);
    }

    private static boolean isSwitchedOn(NativeAdLocation location) {
        switch (location) {
            case SESSION_START:
                return NativeAdsRemoteConfig.isNativeSessionStartOn();
            case BANNER:
                return NativeAdsRemoteConfig.isNativeBannerOn();
            // Only INTERSTITIAL reaches the default branch.
            default:
                return NativeAdsRemoteConfig.isIsNativeInterstitialOn();
        }
    }

    public NativeAd getInterstitialAppInstall() {
        return mAds.get(NativeAdLocation.INTERSTITIAL).get(NativeAdType.APP_INSTALL);
    }

    public NativeAd getInterstitialContentAd() {
        return mAds.get(NativeAdLocation.INTERSTITIAL).get(NativeAdType.CONTENT_AD);
    }

    public NativeAd getSessionStartAppInstall() {
        return mAds.get(NativeAdLocation.SESSION_START).get(NativeAdType.APP_INSTALL);
    }

    public NativeAd getSessionStartContentAd() {
        return mAds.get(NativeAdLocation.SESSION_START).get(NativeAdType.CONTENT_AD);
    }

    public void onDestroy() {
        // Each ad is destroyed before its inner map is cleared, so later getters return null and
        // the has and should checks return false.
        for (EnumMap<NativeAdType, NativeAd> ads : mAds.values()) {
            for (NativeAd ad : ads.values()) {
                ad.destroy();
            }
            ads.clear();
        }
    }
}
