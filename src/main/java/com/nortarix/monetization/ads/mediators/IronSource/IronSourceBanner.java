package com.nortarix.monetization.ads.mediators.IronSource;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.nortarix.monetization.ads.AdEvents;
import com.nortarix.monetization.ads.AdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;

/**
 * An IronSource banner, at the bottom of AdsModule.sActivityContentView while shown and loaded.
 * remove and destroy may be called again on a removed or destroyed banner.
 */
public class IronSourceBanner implements BannerInterface {
    private IronSourceBannerLayout mBanner;
    private AdListener mLoadListener;
    private boolean mIsLoaded;
    /** Between show and remove: a loaded ad is then attached to the game. */
    private boolean mIsShown;

    @Override
    public void create() {
        mBanner = IronSource.createBanner(AdsModule._activity, ISBannerSize.BANNER);
        mBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                mIsLoaded = true;
                if (mIsShown && mBanner.getParent() == null) {
                    AdsModule.sActivityContentView.addView(mBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            getHeightInPixels(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                }
                FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_IMPRESSION);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                mIsLoaded = false;
                detach();
                if (mLoadListener != null) {
                    mLoadListener.onAdFailedToLoad(error.getErrorCode());
                }
            }

            @Override
            public void onBannerAdClicked() {
                FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_TAP);
            }
        });
    }

    @Override
    public void destroy() {
        if (mBanner != null) {
            remove();
            IronSource.destroyBanner(mBanner);
            mBanner = null;
            mIsLoaded = false;
        }
    }

    @Override
    public void show() {
        mIsShown = true;
        refresh();
    }

    @Override
    public void remove() {
        mIsShown = false;
        detach();
    }

    private void detach() {
        if (mBanner != null && mBanner.getParent() != null) {
            AdsModule.sActivityContentView.removeView(mBanner);
        }
    }

    /**
     * The banner's height in pixels while an ad is loaded, else 0.
     */
    @Override
    public int getHeight() {
        return mIsLoaded ? getHeightInPixels() : 0;
    }

    private int getHeightInPixels() {
        return Math.round(mBanner.getSize().getHeight() * AdsModule._activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void refresh() {
        IronSource.loadBanner(mBanner);
    }

    @Override
    public void setLoadListener(AdListener listener) {
        mLoadListener = listener;
    }
}
