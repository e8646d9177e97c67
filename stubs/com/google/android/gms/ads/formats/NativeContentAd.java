/* Stand-in for a Google Mobile Ads content native ad, not the SDK. */
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String adUnitId) {
        super("Content ad", adUnitId, "Open");
    }
}
