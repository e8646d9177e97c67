/* Stand-in for a Google Mobile Ads reward, not the SDK. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
