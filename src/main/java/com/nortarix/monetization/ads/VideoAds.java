/*
 * On the static show, video start is reported to the bridge and the wrapper's video is played; on
 * the wrapper's finish callback, the end is reported to the bridge and the zone and skipped flag
 * go to the native engine.
 */
package com.nortarix.monetization.ads;

import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.nortarix.monetization.ads.mediators.MediationSelector;

/**
 * The current rewarded video. Each new instance loads the AdMob rewarded video and replaces the
 * one before; the static methods act on the current one.
 */
public class VideoAds implements RewardedVideoListenerInterfce {
    private static VideoAds sCurrent;

    private final RewardedVideoInterface mRewardedVideo;

    public VideoAds(MediationSelector mediationSelector) {
        mRewardedVideo = mediationSelector.getRewardedVideo(AdsModule.Mediators.AdMob);
        mRewardedVideo.setListener(this);
        // The listener is set before load so that a result of this load reaches this instance.
        mRewardedVideo.load();
        sCurrent = this;
    }

    public static boolean canShow() {
        return sCurrent != null && sCurrent.mRewardedVideo.canShow();
    }

    /**
     * Call only after canShow returns true: before any instance exists sCurrent is null.
     */
    public static void show(String zone) {
        AdsModule.sBridge.reportVideoStarted();
        sCurrent.mRewardedVideo.show(zone);
    }

    @Override
    public void videoAvailable(boolean available) {
        Logger.logmsg(Logger.IRON_SOURCE, "Rewarded video available: " + available);
    }

    @Override
    public void videoFinished(String zone, boolean skipped) {
        AdsModule.sBridge.reportViudeoEnded();
        AdsCppManager.callBackVideoFinished(zone, skipped);
    }
}
