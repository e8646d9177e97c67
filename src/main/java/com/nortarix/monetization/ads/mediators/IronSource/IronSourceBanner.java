/*
 * Adapts IronSource's banner layout to BottomBanner: create makes the layout and routes its
 * loaded, failed and clicked callbacks into the shared banner handling, and refresh asks
 * IronSource to load an ad into it.
 */
package com.nortarix.monetization.ads.mediators.IronSource;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.BottomBanner;

/**
 * An IronSource banner.
 */
public class IronSourceBanner extends BottomBanner {
    private IronSourceBannerLayout mBanner;

    @Override
    public void create() {
        // Must run before the other methods, which use mBanner.
        mBanner = IronSource.createBanner(AdsModule._activity, ISBannerSize.BANNER);
        mBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                onBannerLoaded();
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Only the numeric error code is passed on.
                onBannerFailedToLoad(error.getErrorCode());
            }

            @Override
            public void onBannerAdClicked() {
                onBannerClicked();
            }
        });
        mBannerView = mBanner;
    }

    @Override
    protected int getHeightInPixels() {
        // The size is in dp; multiplying by the screen density and rounding gives pixels, e.g. 50
        // at density 2.625 is 131.25, so 131.
        return Math.round(mBanner.getSize().getHeight() * AdsModule._activity.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void destroyBannerView() {
        IronSource.destroyBanner(mBanner);
    }

    @Override
    public void refresh() {
        IronSource.loadBanner(mBanner);
    }
}
