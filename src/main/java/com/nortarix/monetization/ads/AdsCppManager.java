package com.nortarix.monetization.ads;

/**
 * Callbacks into the native engine, implemented in native code through JNI.
 */
public class AdsCppManager {
    /** An interstitial, or the native screen in its place, has finished. */
    public static native void callBackAdFinished();

    /** A rewarded video for the zone has finished; skipped is false once the reward was earned. */
    public static native void callBackVideoFinished(String zone, boolean skipped);
}
