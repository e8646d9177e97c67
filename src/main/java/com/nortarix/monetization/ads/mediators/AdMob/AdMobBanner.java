package com.nortarix.monetization.ads.mediators.AdMob;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortarix.monetization.ads.AdEvents;
import com.nortarix.monetization.ads.AdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsUnitProvider;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;

/**
 * An AdMob banner, at the bottom of AdsModule.sActivityContentView while shown and loaded. remove
 * and destroy may be called again on a removed or destroyed banner.
 */
public class AdMobBanner implements BannerInterface {
    private AdView mAdView;
    private AdListener mLoadListener;
    private boolean mIsLoaded;
    /** Between show and remove: a loaded ad is then attached to the game. */
    private boolean mIsShown;

    @Override
    public void create() {
        mAdView = new AdView(AdsModule._activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdsUnitProvider.getAdUnit(AdsModule._activity, AdsUnitProvider.BANNER));
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mIsLoaded = true;
                if (mIsShown && mAdView.getParent() == null) {
                    AdsModule.sActivityContentView.addView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                }
                FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_IMPRESSION);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mIsLoaded = false;
                detach();
                if (mLoadListener != null) {
                    mLoadListener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdClicked() {
                FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_TAP);
            }
        });
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            remove();
            mAdView.destroy();
            mAdView = null;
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
        if (mAdView != null && mAdView.getParent() != null) {
            AdsModule.sActivityContentView.removeView(mAdView);
        }
    }

    /**
     * The banner's height in pixels while an ad is loaded, else 0.
     */
    @Override
    public int getHeight() {
        return mIsLoaded ? mAdView.getAdSize().getHeightInPixels(AdsModule._activity) : 0;
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void refresh() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void setLoadListener(AdListener listener) {
        mLoadListener = listener;
    }
}
