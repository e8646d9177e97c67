/*
 * Runs as its own activity: it reads the request code and an optional window size from the intent,
 * asks the ads module held by AdsModule.mNativeAdsMachine for the matching native ad, and fills
 * the native_ad layout with its headline, body and call-to-action text.
 */
package com.nortarix.monetization.nativeads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;

/**
 * Shows a native ad in place of an interstitial or at session start, chosen by the requestCode
 * extra, and finishes with that code as its result code. With no ad it finishes at once.
 */
public class NativAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        // The result is set first so the caller gets the request code back even when the activity
        // finishes at once.
        setResult(requestCode);

        AdsModule adsModule = AdsModule.mNativeAdsMachine.getAdsModule();
        // Any code other than the session-start code, including 0 when the extra is missing, takes
        // the interstitial ad.
        NativeAd nativeAd = requestCode == AdsModule.ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE
                ? adsModule.getSessionStartNativeAd() : adsModule.getIntersTitialNativeAd();
        if (nativeAd == null) {
            finish();
            return;
        }

        setContentView(R.layout.native_ad);
        int screenWidth = getIntent().getIntExtra("screenWidth", 0);
        int screenHeight = getIntent().getIntExtra("screenHeight", 0);
        // With either size missing or 0, the window keeps its default layout.
        if (screenWidth > 0 && screenHeight > 0) {
            getWindow().setLayout(screenWidth, screenHeight);
        }
        ((TextView) findViewById(R.id.native_headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.native_body)).setText(nativeAd.getBody());
        ((TextView) findViewById(R.id.native_call_to_action)).setText(nativeAd.getCallToAction());
        findViewById(R.id.native_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
