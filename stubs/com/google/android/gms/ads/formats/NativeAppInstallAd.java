/* Stand-in for a Google Mobile Ads app-install native ad, not the SDK. */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String adUnitId) {
        super("App install ad", adUnitId, "Install");
    }
}
