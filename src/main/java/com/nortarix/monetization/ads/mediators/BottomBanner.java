package com.nortarix.monetization.ads.mediators;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.nortarix.monetization.ads.AdEvents;
import com.nortarix.monetization.ads.AdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;

/**
 * What the mediators' banners share: the banner view sits at the bottom of
 * AdsModule.sActivityContentView while shown and loaded, the load result goes to the load
 * listener, and impressions and taps are reported. remove and destroy may be called again on a
 * removed or destroyed banner.
 */
public abstract class BottomBanner implements BannerInterface {
    /** Set by create. */
    protected View mBannerView;
    private AdListener mLoadListener;
    private boolean mIsLoaded;
    /** Between show and remove: a loaded ad is then attached to the game. */
    private boolean mIsShown;

    protected abstract int getHeightInPixels();

    /** Releases the SDK's banner. */
    protected abstract void destroyBannerView();

    protected void onBannerLoaded() {
        mIsLoaded = true;
        if (mIsShown && mBannerView.getParent() == null) {
            AdsModule.sActivityContentView.addView(mBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    getHeightInPixels(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_IMPRESSION);
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    protected void onBannerFailedToLoad(int errorCode) {
        mIsLoaded = false;
        detach();
        if (mLoadListener != null) {
            mLoadListener.onAdFailedToLoad(errorCode);
        }
    }

    protected void onBannerClicked() {
        FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.BANNER, AdEvents.BANNER_TAP);
    }

    @Override
    public void destroy() {
        if (mBannerView != null) {
            remove();
            destroyBannerView();
            mBannerView = null;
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
        if (mBannerView != null && mBannerView.getParent() != null) {
            AdsModule.sActivityContentView.removeView(mBannerView);
        }
    }

    /**
     * The banner's height in pixels while an ad is loaded, else 0.
     */
    @Override
    public int getHeight() {
        return mIsLoaded ? getHeightInPixels() : 0;
    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void setLoadListener(AdListener listener) {
        mLoadListener = listener;
    }
}
