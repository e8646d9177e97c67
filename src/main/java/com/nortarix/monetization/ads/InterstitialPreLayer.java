package com.nortarix.monetization.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * An opaque layer over the game while an interstitial opens, used only when
 * AdsModule.sShouldUsePreInterstitialLayer is on.
 */
public class InterstitialPreLayer {
    private View mLayer;

    public void showPreInterstitial(ViewGroup contentView) {
        if (AdsModule.sShouldUsePreInterstitialLayer && mLayer == null) {
            mLayer = new View(contentView.getContext());
            mLayer.setBackgroundColor(Color.BLACK);
            // Takes the touches meant for the game below.
            mLayer.setClickable(true);
            contentView.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismissPreInterstitial() {
        if (mLayer != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
            mLayer = null;
        }
    }
}
