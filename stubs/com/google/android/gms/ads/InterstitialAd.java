/*
 * Stand-in for the Google Mobile Ads interstitial, not the SDK: it loads by the fill rule of
 * standin.Fill at once, and a shown ad opens and closes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import standin.Fill;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public String getMediationAdapterClassName() {
        return getClass().getName();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        int error = Fill.error(mContext, mAdUnitId);
        mLoaded = error == 0;
        if (mLoaded) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(error);
        }
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            Log.i("AdMob", "interstitial " + mAdUnitId + " shown");
            mAdListener.onAdOpened();
            mAdListener.onAdImpression();
            mAdListener.onAdClosed();
        }
    }
}
