/*
 * Wraps an AdMob AdView for BottomBanner: create builds the view and forwards its load, failure
 * and click callbacks to BottomBanner, and refresh requests a new ad whose result comes back
 * through those callbacks.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsUnitProvider;
import com.nortarix.monetization.ads.mediators.BottomBanner;

/**
 * An AdMob banner of the banner ad unit.
 */
public class AdMobBanner extends BottomBanner {
    private AdView mAdView;

    @Override
    public void create() {
        // Must run before the other methods, which all use mAdView.
        mAdView = new AdView(AdsModule._activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdsUnitProvider.getAdUnit(AdsModule._activity, AdsUnitProvider.BANNER));
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onBannerLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onBannerFailedToLoad(errorCode);
            }

            @Override
            public void onAdClicked() {
                onBannerClicked();
            }
        });
        // BottomBanner adds and removes this view in the game's layout.
        mBannerView = mAdView;
    }

    @Override
    protected int getHeightInPixels() {
        // AdSize.BANNER is 50 dp tall, so at density 2 this gives 100 pixels.
        return mAdView.getAdSize().getHeightInPixels(AdsModule._activity);
    }

    @Override
    protected void destroyBannerView() {
        mAdView.destroy();
    }

    @Override
    public void refresh() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
