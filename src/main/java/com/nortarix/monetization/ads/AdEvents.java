/*
 * The four ad events reported: impression and tap for banners and interstitials.
 */
package com.nortarix.monetization.ads;

public enum AdEvents {
    BANNER_IMPRESSION,
    BANNER_TAP,
    INTERSTITIAL_IMPRESSION,
    INTERSTITIAL_TAP
}
