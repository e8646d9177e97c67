/* Stand-in for Unity Ads, not the SDK: it answers with the stand-in's own version. */
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "3.4.8";
    }
}
