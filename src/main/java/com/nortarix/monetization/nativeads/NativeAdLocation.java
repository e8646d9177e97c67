/*
 * The three places a native ad can be loaded for.
 */
package com.nortarix.monetization.nativeads;

public enum NativeAdLocation {
    SESSION_START,
    BANNER,
    INTERSTITIAL
}
