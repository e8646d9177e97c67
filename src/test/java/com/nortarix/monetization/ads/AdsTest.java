/*
 * Drives the ads module end to end under Robolectric. Each test boots the game activity through
 * Game.start with a remote-config text, then works banners, interstitials, rewarded video, the
 * pre-interstitial layer and the GDPR and lifecycle calls. Results are read three ways: SDK log
 * lines counted by Game.logged, engine callbacks recorded in NativeEngine.CALLS, and the children
 * of the static AdsModule.sActivityContentView. Game.network(false) makes loads fail so that the
 * switch from one mediator to the other can be seen. Because several checks read static AdsModule
 * fields, the order of start, load and show calls inside a test matters.
 */
package com.nortarix.monetization.ads;

import static freedom.bubble.Game.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.ads.mediators.AdMob.AdMob_RewardedVideo;
import com.nortarix.monetization.ads.mediators.MediationSelector;

import freedom.bubble.Game;
import freedom.bubble.NativeEngine;
import freedom.bubble.main.BubbleShooterOriginal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The empty text gives a remote-config server with no lines. Game.start has already idled the
     * main looper, so start-up work has finished when the AdsModule is handed back.
     */
    private static AdsModule start() throws Exception {
        return Game.start("").get().adsModule;
    }

    /**
     * Each lookup table is indexed by a short group number. A group with no entry returns null
     * instead of throwing. The error table works the same way: code 3 has a message starting "No
     * Fill" and code 4 has none.
     */
    @Test
    public void testIdsByGroupAndErrorMessages() {
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdMobMetaDataManager.AdsUnitsIdsTest.getTestAdUnitBanner((short) 0));
        assertEquals("920b6145fb1546cf8b5cf2ac34638bb7", AdMobMetaDataManager.AdsUnitsIdsTest.getTestAdUnitRewardedVideo((short) 1));
        assertNull(AdMobMetaDataManager.AdsUnitsIdsTest.getTestAppId((short) 1));
        assertNull(AdMobMetaDataManager.AdsUnitsIdsTest.getTestAdUnitInterstitial((short) 2));
        assertTrue(AdMobMetaDataManager.ErrorCode.getErrorMessgae(3).startsWith("No Fill"));
        assertNull(AdMobMetaDataManager.ErrorCode.getErrorMessgae(4));
    }

    /**
     * The provider chooses a unit by ad type and, when one is given, by mediator. Rewarded video
     * has a unit only under the mediator named here, so the two-argument lookup on the next lines
     * but one returns null.
     */
    @Test
    public void adUnitsByTypeAndMediator() throws Exception {
        start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsUnitProvider.getAdUnit(context, AdsUnitProvider.MORE_GAMES));
        assertEquals("920b6145fb1546cf8b5cf2ac34638bb7",
                AdsUnitProvider.getAdUnit(context, AdsUnitProvider.REWARDED_VIDEO, AdsUnitProvider.MEDIATOR_MOPUB));
        assertNull(AdsUnitProvider.getAdUnit(context, AdsUnitProvider.REWARDED_VIDEO));
        assertEquals("ca-app-pub-3940256099942544/2247696110",
                AdsUnitProvider.getNativeAdUnit(com.nortarix.monetization.nativeads.NativeAdLocation.SESSION_START));
    }

    /**
     * Each Game.start builds a new activity against a new config text. "TRUE" still turns the
     * switch on, so the value is not matched case-sensitively. With null no server is set and the
     * fetch fails. That failure sets the switch to true even though the start before it had set it
     * to false.
     */
    @Test
    public void startInitialisesMediatorsAndFetchesThePreInterstitialSwitch() throws Exception {
        Game.start("use_pre_interstitial_layer=false");
        // Only one start has run at this point, so each mediator has logged its initialisation
        // once.
        assertTrue(logged("AdMob", "initialized") == 1 && logged("IronSource", "initialized") == 1);
        assertFalse(AdsModule.sShouldUsePreInterstitialLayer);
        Game.start("use_pre_interstitial_layer=TRUE");
        assertTrue(AdsModule.sShouldUsePreInterstitialLayer);
        Game.start("use_pre_interstitial_layer=false");
        Game.start(null);
        assertTrue("a failed fetch keeps the layer on", AdsModule.sShouldUsePreInterstitialLayer);
    }

    /**
     * The layer needs only a content frame, not an activity. With the switch off nothing is added.
     * With it on, two show calls still add just one view, and dismiss removes that view.
     */
    @Test
    public void preInterstitialLayerCoversTheGameOnceWhileSwitchedOn() {
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        InterstitialPreLayer layer = new InterstitialPreLayer();
        AdsModule.sShouldUsePreInterstitialLayer = false;
        layer.showPreInterstitial(content);
        assertEquals(0, content.getChildCount());
        AdsModule.sShouldUsePreInterstitialLayer = true;
        layer.showPreInterstitial(content);
        layer.showPreInterstitial(content);
        assertEquals(1, content.getChildCount());
        layer.dismissPreInterstitial();
        assertEquals(0, content.getChildCount());
    }

    /**
     * A banner loads through AdMob and is added as the first child of the content frame, anchored
     * bottom and centre. One click reports to both analytics services. Refresh loads the same unit
     * again.
     */
    @Test
    public void bannerShowsAtTheBottomAndReportsImpressionAndTap() throws Exception {
        AdsModule ads = start();
        ads.showBanner();
        assertTrue(ads.isBannerAdLoaded());
        // A loaded banner reports a height of 50. The fallback test below shows that a banner
        // which failed to load reports 0.
        assertEquals(50, ads.getBannerHeight());
        AdView banner = (AdView) AdsModule.sActivityContentView.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        assertEquals(1, logged("FirebaseAnalytics", "event banner_impression"));
        assertEquals(1, logged("AppsFlyer", "event i_ad {action=shown, placement=BANNER, type=banner}"));
        assertEquals(1, logged("AppsFlyer", "event i_banner_tap"));
        ads.refreshBanner();
        // The count is two because the unit is loaded once by showBanner and once by
        // refreshBanner.
        assertEquals(2, logged("AdMob", "6300978111 loaded"));

        ads.removeBanner();
        // The second remove finds the frame already empty and must not throw.
        ads.removeBanner();
        assertEquals(0, AdsModule.sActivityContentView.getChildCount());
    }

    /**
     * Offline, AdMob fails first. IronSource is then tried and fails with code 2, and nothing is
     * attached to the frame. Back online, the refresh is served by IronSource, so its banner
     * layout becomes the first child.
     */
    @Test
    public void bannerFallsBackToIronSourceWhenAdMobFails() throws Exception {
        AdsModule ads = start();
        Game.network(false);
        ads.showBanner();
        assertEquals(1, logged("IronSource", "banner failed to load: 2"));
        assertFalse(ads.isBannerAdLoaded());
        assertEquals(0, ads.getBannerHeight());
        assertEquals(0, AdsModule.sActivityContentView.getChildCount());

        Game.network(true);
        ads.refreshBanner();
        assertTrue(ads.isBannerAdLoaded());
        assertTrue(AdsModule.sActivityContentView.getChildAt(0) instanceof IronSourceBannerLayout);
    }

    /**
     * Load, then show. One show logs the AdMob display and one event each to Firebase and
     * AppsFlyer. The engine gets exactly one callBackAdFinished, and the content frame is empty
     * again afterwards.
     */
    @Test
    public void interstitialIsShownWithItsImpressionAndEndsInTheFinishedCallback() throws Exception {
        AdsModule ads = start();
        ads.loadInterstitialAd();
        ads.showInterstitialAd();
        assertEquals(1, logged("AdMob", "interstitial ca-app-pub-3940256099942544/1033173712 shown"));
        assertEquals(1, logged("FirebaseAnalytics", "event interstitial_impression"));
        assertEquals(1, logged("AppsFlyer", "event i_ad {action=shown, placement=INTERSTITIAL, type=interstitial}"));
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeEngine.CALLS);
        assertEquals("the pre-interstitial layer is gone", 0, AdsModule.sActivityContentView.getChildCount());
    }

    /**
     * No AdMob ad is shown on any of these paths: the more-games call, a show while premium, and a
     * show while cross-promotion is open. The engine still receives three callBackAdFinished calls
     * across them, so it is never left waiting.
     */
    @Test
    public void interstitialIsSkippedWithoutAnAdForPremiumOrOverCrossPromotion() throws Exception {
        AdsModule ads = start();
        ads.cppCalledMoreGamesInter();
        ads.loadInterstitialAd();
        ads.setIsPremium(true);
        ads.showInterstitialAd();
        ads.setIsPremium(false);
        CrossPromotion.isCPOpened = true;
        ads.showInterstitialAd();
        // isCPOpened is a static flag. It is cleared here so that it does not carry past this
        // check.
        CrossPromotion.isCPOpened = false;
        assertEquals(Arrays.asList("callBackAdFinished", "callBackAdFinished", "callBackAdFinished"), NativeEngine.CALLS);
        assertEquals(0, logged("AdMob", "shown"));
    }

    /**
     * Offline, the AdMob failure hands the load to IronSource, which also fails with code 2. The
     * second load, made online, succeeds without IronSource.
     */
    @Test
    public void interstitialFallsBackToIronSourceAfterAnAdMobFailure() throws Exception {
        AdsModule ads = start();
        Game.network(false);
        ads.loadInterstitialAd();
        assertEquals(1, logged("IronSource", "interstitial failed to load: 2"));

        Game.network(true);
        ads.loadInterstitialAd();
        // logged matches substrings. The single IronSource line containing "interstitial" is the
        // earlier failure, so the online load never reached IronSource.
        assertEquals("each load starts again with AdMob", 1, logged("IronSource", "interstitial"));
    }

    /**
     * createRewardedVideo preloads a video, and the static VideoAds.show plays it for the zone
     * "level3". The engine hears callBackVideoFinished twice with skipped=false, and the next
     * video is already loaded.
     */
    @Test
    public void rewardedVideoPlaysToItsRewardAndTellsTheEngine() throws Exception {
        AdsModule ads = start();
        ads.createRewardedVideo();
        assertTrue(AdsModule.hasVideoAd());
        VideoAds.show("level3");
        // Because matching is by substring, "event i_watch null" does not count the i_watch_ended
        // lines checked next.
        assertEquals(1, logged("AppsFlyer", "event i_watch null"));
        assertEquals(2, logged("AppsFlyer", "event i_watch_ended"));
        assertEquals(Arrays.asList("callBackVideoFinished level3 false", "callBackVideoFinished level3 false"), NativeEngine.CALLS);
        assertTrue("the next video is loaded", AdsModule.hasVideoAd());

        NativeEngine.CALLS.clear();
        // This listener was never shown, yet it reports the zone level3. So the zone from the
        // earlier VideoAds.show outlives that listener. Closing before the reward reports
        // skipped=true.
        AdMob_RewardedVideo skippedVideo = new AdMob_RewardedVideo();
        skippedVideo.setListener(new VideoAds(new MediationSelector(ads)));
        skippedVideo.onRewardedVideoAdClosed();
        assertEquals("a later video closed before its reward is skipped", Collections.singletonList("callBackVideoFinished level3 true"), NativeEngine.CALLS);

        // Offline, createRewardedVideo leaves no video available.
        Game.network(false);
        ads.createRewardedVideo();
        assertFalse(AdsModule.hasVideoAd());
    }

    /**
     * GDPR consent reaches IronSource. With a banner up, back finishes the activity because
     * Chartboost has nothing to show. Running pause, stop and destroy makes both the AdMob and the
     * IronSource banner log their destruction, calls Chartboost's onDestroy and empties the
     * content frame.
     */
    @Test
    public void gdprLifecycleAndDestroyReachTheSdks() throws Exception {
        ActivityController<BubbleShooterOriginal> controller = Game.start("");
        AdsModule ads = controller.get().adsModule;
        ads.handleGDPR();
        assertEquals(1, logged("IronSource", "consent true"));
        assertEquals("3.4.8", AdsModule.getUnityAdsVersion());
        ads.showBanner();
        controller.get().onBackPressed();
        assertTrue("Chartboost shows nothing, so back leaves", controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(logged("AdMob", "banner ca-app-pub-3940256099942544/6300978111 destroyed") == 1 && logged("IronSource", "banner destroyed") == 1);
        assertEquals(1, logged("Chartboost", "onDestroy"));
        assertEquals(0, AdsModule.sActivityContentView.getChildCount());
    }
}
