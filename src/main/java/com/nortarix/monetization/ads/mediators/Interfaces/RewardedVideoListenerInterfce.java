package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * What a rewarded video wrapper reports.
 */
public interface RewardedVideoListenerInterfce {
    void videoAvailable(boolean available);

    void videoFinished(String zone, boolean skipped);
}
