/* Stand-in for a Google Mobile Ads native ad, not the SDK: texts made from the format and the ad unit. */
package com.google.android.gms.ads.formats;

import android.util.Log;

public abstract class NativeAd {
    private final String mHeadline;
    private final String mBody;
    private final String mCallToAction;

    NativeAd(String headline, String adUnitId, String callToAction) {
        mHeadline = headline;
        mBody = "Ad from " + adUnitId;
        mCallToAction = callToAction;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getBody() {
        return mBody;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void destroy() {
        Log.i("AdMob", mHeadline + " destroyed");
    }
}
