/*
 * Drives an AdMob RewardedVideoAd taken from MobileAds for AdsModule._activity, with this object
 * registered as the ad's own SDK listener. Calls that touch the ad are posted with runOnUiThread.
 * SDK callbacks pass availability and finish events to the RewardedVideoListenerInterfce given to
 * setListener, and that listener must be set before callbacks arrive. show stores the zone so that
 * later videoFinished calls report it, and a closed video triggers a new load at once. RvRefresher
 * is a Handler that reloads the ad on message 0 when no ad is loaded, holding this object only
 * weakly.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdMobMetaDataManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class AdMob_RewardedVideo implements RewardedVideoInterface, RewardedVideoAdListener {
    /**
     * Static, so the value is shared by all instances. It is passed to videoFinished, becomes
     * false once onRewarded fires and true again once the video closes.
     */
    private static boolean isSkiped = true;
    /**
     * Static, so it is shared by all instances. show sets it and both videoFinished calls read it,
     * and it keeps its value until the next show.
     */
    private static String sZone = "";

    /**
     * Starts true. The first load failure sets it false and a successful load sets it true again,
     * which limits videoAvailable(false) to one report per run of failures.
     */
    private boolean rvAvailability = true;

    private RewardedVideoAd mRewardedVideoAd;
    private RewardedVideoListenerInterfce mListener;

    /**
     * A volatile Boolean, so null can mean not answered yet and the write from the UI thread is
     * seen by the thread waiting in canShow.
     */
    private volatile Boolean mIsVideoLoaded;

    public AdMob_RewardedVideo() {
        // Registering this object as the listener sends every SDK callback below to this instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AdsModule._activity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void load() {
        // Returns before the request is made; the load starts once the UI thread runs the posted
        // task.
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardedVideoAd();
            }
        });

    }

    private void loadRewardedVideoAd() {
        // The ad unit id is read from resources again on every load, including the reload after a
        // close.
        String adUnitId = AdsModule._activity.getResources().getString(R.string.admob_rewardedvideo_ad_unit_id);
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video loading ad with unit id --> %s", adUnitId));
        mRewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    @Override
    public boolean canShow() {
        // Clearing to null first makes the wait below stop on this call's answer, not on a value
        // left from an earlier call.
        mIsVideoLoaded = null;

        // Called on the UI thread, runOnUiThread runs this at once and the loop ends straight
        // away. From any other thread, the caller spins until the UI thread handles the task.
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsVideoLoaded = mRewardedVideoAd.isLoaded();
            }
        });

        // Busy-waits until the UI thread has reported the loaded state.
        while (mIsVideoLoaded == null) ;

        // Unboxes the answer, for example true when an ad was ready at the moment the UI thread
        // checked.
        return mIsVideoLoaded;
    }

    @Override
    public void show(String zone) {
        // Stored before posting the show, so the callbacks that follow report this zone.
        sZone = zone;
        AdsModule._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardedVideoAd.show();
                Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video showing ad mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void setListener(RewardedVideoListenerInterfce listenerInterface) {
        mListener = listenerInterface;
    }

    @Override
    public void onPause() {
        if (mRewardedVideoAd != null) {
            // Passes the activity's pause on to the ad, guarded in case the ad is null.
            mRewardedVideoAd.pause(AdsModule._activity);
        }
    }

    @Override
    public void onResume() {
        if (mRewardedVideoAd != null) {
            // Passes the activity's resume on to the ad, with the same null guard.
            mRewardedVideoAd.resume(AdsModule._activity);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad loaded mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
        // Resetting the flag means a later failure will report unavailability again.
        rvAvailability = true;

        // mListener is used directly here, so setListener must run before the first load finishes.
        mListener.videoAvailable(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad opened mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad started mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
    }

    @Override
    public void onRewardedVideoAdClosed() {

        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad closed mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));

        // After a rewarded view, isSkiped is already false, so the listener gets
        // videoFinished(zone, false) twice: once from onRewarded and once here. A view closed
        // without a reward gets only this call, with true.
        mListener.videoFinished(sZone, isSkiped);
        // Reset so the next view counts as skipped unless onRewarded fires.
        isSkiped = true;
        // Reloads directly on the thread delivering this callback, not through load, so a fresh ad
        // is requested after each close.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The static flag changes for all instances, and closing the video restores it.
        isSkiped = false;
        mListener.videoFinished(sZone, isSkiped);
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad rewarded user mediator class name is  --> %s. reward is %d", mRewardedVideoAd.getMediationAdapterClassName(), rewardItem.getAmount()));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    	Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad left app, mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad failed to load reason --> %s", AdMobMetaDataManager.ErrorCode.getErrorMessgae(i)));

        // Only the first failure since creation or the last load reports videoAvailable(false).
        // Repeated failures send nothing.
        if (rvAvailability){
            rvAvailability = false;
            if (mListener == null) {
                // Throws if the first failure arrives before setListener.
                throw new NullPointerException("Listener not initialized. [AdMob_RewardedVideo]");
            }
            mListener.videoAvailable(false);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    	Logger.logmsg(Logger.ADMOB, String.format(Locale.getDefault(), "AdMob Rewarded video ad completed, mediator class name is  --> %s", mRewardedVideoAd.getMediationAdapterClassName()));
    }

    private RvRefresher mRvRefresher;

    /**
     * Created lazily, once per instance, on the thread that first asks for it.
     */
    private RvRefresher getRvRefresher() {
        if (mRvRefresher == null) {
            mRvRefresher = new RvRefresher(this);
        }
        return mRvRefresher;
    }

    public static class RvRefresher extends Handler {
        /**
         * Interval constants in milliseconds: 1,000, 10,000 and 60,000.
         */
        final static long INTERVAL_SECOND = 1000L;
        final static long INTERVAL_10_SECONDS = INTERVAL_SECOND * 10L;
        final static long INTERVAL_MINUTE = INTERVAL_SECOND * 60L;
        final static int MESSAGE_REFRESH_RV = 0;

        /**
         * Held weakly, so queued messages do not keep the wrapper alive; once it is collected,
         * refresh messages are ignored.
         */
        private final WeakReference<AdMob_RewardedVideo> mAdMobRv;

        RvRefresher(AdMob_RewardedVideo rewardedVideo) {
            mAdMobRv = new WeakReference<>(rewardedVideo);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MESSAGE_REFRESH_RV) {
                AdMob_RewardedVideo rewardedVideo = mAdMobRv.get();
                if (rewardedVideo != null) {
                    // Reloads only when no ad is loaded, so repeated refresh messages do not
                    // replace a ready ad.
                    if (!rewardedVideo.mRewardedVideoAd.isLoaded()) {
                        rewardedVideo.loadRewardedVideoAd();
                    }
                }
            }
        }
    }
}
