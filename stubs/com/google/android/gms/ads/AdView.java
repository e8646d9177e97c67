/*
 * Stand-in for the Google Mobile Ads banner view, not the SDK: a plain grey block of the ad size
 * that loads by the fill rule of standin.Fill at once and reports a click as a tap.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import standin.Fill;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("AdMob", "banner " + mAdUnitId + " tapped");
                mAdListener.onAdClicked();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        setMinimumWidth(adSize.getWidthInPixels(getContext()));
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        int error = Fill.error(getContext(), mAdUnitId);
        Log.i("AdMob", "banner " + mAdUnitId + (error == 0 ? " loaded" : " failed to load: " + error));
        if (error == 0) {
            setBackgroundColor(Color.GRAY);
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(error);
        }
    }

    public void destroy() {
        Log.i("AdMob", "banner " + mAdUnitId + " destroyed");
    }
}
