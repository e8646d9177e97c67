/*
 * Stand-in for the Google Mobile Ads native loader, not the SDK: by the fill rule of standin.Fill
 * it hands one ad of each format asked for at once, or the error to the ad listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import standin.Fill;

public class AdLoader {
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    public void loadAd(AdRequest request) {
        int error = Fill.error(mBuilder.mContext, mBuilder.mAdUnitId);
        Log.i("AdMob", "native " + mBuilder.mAdUnitId + (error == 0 ? " loaded" : " failed to load: " + error));
        if (error != 0) {
            mBuilder.mAdListener.onAdFailedToLoad(error);
            return;
        }
        // Both listeners get an ad here when both formats were asked for, unlike the SDK, whose
        // load hands back a single ad of one of them.
        if (mBuilder.mAppInstallListener != null) {
            mBuilder.mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(mBuilder.mAdUnitId));
        }
        if (mBuilder.mContentListener != null) {
            mBuilder.mContentListener.onContentAdLoaded(new NativeContentAd(mBuilder.mAdUnitId));
        }
    }

    public static class Builder {
        private final Context mContext;
        private final String mAdUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;
        private AdListener mAdListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            mContext = context;
            mAdUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
