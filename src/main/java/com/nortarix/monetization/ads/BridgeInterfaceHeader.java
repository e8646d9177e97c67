package com.nortarix.monetization.ads;

/**
 * The app's side of ad and rewarded-video events; AdsModule.sBridge holds the app's
 * implementation.
 */
public interface BridgeInterfaceHeader {
    void reportEventBannerTap(String placementName);

    void reportEventBannerShown(String placementName);

    void reportEventInterstitialShown(String placementName);

    void reportEventInterstitialTap(String placementName);

    void reportVideoStarted();

    void reportViudeoEnded();
}
