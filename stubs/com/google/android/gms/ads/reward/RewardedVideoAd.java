/*
 * Stand-in for the Google Mobile Ads rewarded video, not the SDK: it loads by the fill rule of
 * standin.Fill at once, and a shown video runs to its reward of one and closes.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import standin.Fill;

public class RewardedVideoAd {
    private final Context mContext;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context) {
        mContext = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        int error = Fill.error(mContext, adUnitId);
        mLoaded = error == 0;
        if (mLoaded) {
            mListener.onRewardedVideoAdLoaded();
        } else {
            mListener.onRewardedVideoAdFailedToLoad(error);
        }
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            Log.i("AdMob", "rewarded video shown");
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewardedVideoCompleted();
            mListener.onRewarded(new RewardItem() {
                @Override
                public String getType() {
                    return "reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
            mListener.onRewardedVideoAdClosed();
        }
    }

    /**
     * Gives this class's name, not the serving mediation adapter's as in the SDK.
     */
    public String getMediationAdapterClassName() {
        return getClass().getName();
    }

    /**
     * Does nothing here, unlike the SDK, which pauses playback with the activity; resume is
     * likewise empty.
     */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
