/*
 * The two kinds of regular ad: banner and interstitial.
 */
package com.nortarix.monetization.ads;

public enum AdType {
    BANNER,
    INTERSTITIAL
}
