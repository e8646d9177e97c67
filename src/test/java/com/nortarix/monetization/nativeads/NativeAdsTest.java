/*
 * Tests the native-ad path. Remote-config switches decide whether NativeAdsMachine keeps a native
 * ad for each NativeAdLocation. When an interstitial or session-start native is used, the game
 * starts NativAdActivity for a result instead of showing the regular ad. Closing that screen
 * returns its request code as the result code. Passing the result back to the game activity ends
 * in one callBackAdFinished for the engine. openScreen is also used by SessionStartNativeTest.
 */
package com.nortarix.monetization.nativeads;

import static freedom.bubble.Game.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;

import freedom.bubble.Game;
import freedom.bubble.NativeEngine;
import freedom.bubble.main.BubbleShooterOriginal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    /**
     * The screen is built from the exact intent the game started. Its headline, body and button
     * texts come from the loaded ad. Pressing close finishes it, and the result code it returns
     * equals the request code it was started with.
     */
    static NativAdActivity openScreen(ShadowActivity.IntentForResult started) {
        NativAdActivity screen = Robolectric.buildActivity(NativAdActivity.class, started.intent).setup().get();
        assertEquals("App install ad", ((TextView) screen.findViewById(R.id.native_headline)).getText().toString());
        assertEquals("Ad from ca-app-pub-3940256099942544/2247696110", ((TextView) screen.findViewById(R.id.native_body)).getText().toString());
        assertEquals("Install", ((TextView) screen.findViewById(R.id.native_call_to_action)).getText().toString());
        screen.findViewById(R.id.native_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(started.requestCode, shadowOf(screen).getResultCode());
        return screen;
    }

    /**
     * With native_interstitial_on=true, showInterstitialAd starts the native screen under the
     * interstitial request code and shows no AdMob interstitial.
     */
    @Test
    public void switchedOnNativeInterstitialTakesTheInterstitialsPlace() throws Exception {
        BubbleShooterOriginal activity = Game.start("native_interstitial_on=true").get();
        activity.adsModule.loadInterstitialAd();
        activity.adsModule.showInterstitialAd();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE, started.requestCode);
        NativAdActivity screen = openScreen(started);
        // receiveResult passes the screen's result to the game activity's onActivityResult, which
        // is where callBackAdFinished comes from.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeEngine.CALLS);
        assertEquals(0, logged("AdMob", "shown"));
    }

    /**
     * "yes" and "1" do not switch anything on, and a null config makes the fetch fail. In both
     * passes no location may show a native ad and no screen is started. The regular AdMob
     * interstitial is shown instead, once per pass, so two shows in all.
     */
    @Test
    public void switchesOffOrAFailedFetchPreloadNothing() throws Exception {
        for (String remoteConfig : new String[] {"native_interstitial_on=yes\nnative_banner_on=1", null}) {
            BubbleShooterOriginal activity = Game.start(remoteConfig).get();
            for (NativeAdLocation location : NativeAdLocation.values()) {
                assertFalse(activity.adsModule.shouldShowNativeAdOnLocation(location, false));
            }
            activity.adsModule.loadInterstitialAd();
            activity.adsModule.showInterstitialAd();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(2, logged("AdMob", "interstitial ca-app-pub-3940256099942544/1033173712 shown"));
    }

    /**
     * Even with native_banner_on=false, a loaded banner native is reported as showable when the
     * second argument is false and not when it is true. Regular banners are not banned.
     */
    @Test
    public void machineKeepsAdsPerLocationAndAppliesTheSwitches() throws Exception {
        AdsModule ads = Game.start("native_banner_on=false").get().adsModule;
        NativeAdsMachine machine = ads.getNativeAdsMachine();
        machine.loadNativeAdForLocation(NativeAdLocation.BANNER, null);
        assertTrue(machine.shouldShowNativeAdOnLocation(NativeAdLocation.BANNER, false));
        assertFalse(machine.shouldShowNativeAdOnLocation(NativeAdLocation.BANNER, true));
        assertFalse(machine.shuoldBanRegularAdType(NativeAdLocation.BANNER));
        assertNull(ads.getIntersTitialNativeAd());

        // Loading the interstitial location records a CONTENT_AD entry. The ad that AdsModule
        // hands out for the interstitial is the machine's app-install ad, the same object.
        machine.loadNativeAdForLocation(NativeAdLocation.INTERSTITIAL, null);
        assertTrue(machine.hasAdForPlacementAndType(NativeAdLocation.INTERSTITIAL, NativeAdType.CONTENT_AD));
        assertTrue(ads.getIntersTitialNativeAd() instanceof NativeAppInstallAd);
        assertSame(machine.getInterstitialAppInstall(), ads.getIntersTitialNativeAd());

        // The array lets the anonymous listener write the error code back into the test. Offline
        // the code is 2, and no session-start ad is stored.
        final int[] error = {0};
        Game.network(false);
        machine.loadNativeAdForLocation(NativeAdLocation.SESSION_START, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                error[0] = errorCode;
            }
        });
        assertEquals(2, error[0]);
        assertNull(ads.getSessionStartNativeAd());

        // After onDestroy the machine no longer offers the interstitial native, and AdMob has
        // logged four lines containing "destroyed".
        machine.onDestroy();
        assertFalse(machine.shouldShowNativeAdOnLocation(NativeAdLocation.INTERSTITIAL, false));
        assertEquals(4, logged("AdMob", "destroyed"));
    }

    /**
     * A null config makes the fetch fail, so no native ad is loaded. The screen then finishes
     * during setup and still returns its requestCode extra as the result code.
     */
    @Test
    public void nativeScreenWithoutAnAdFinishesAtOnce() throws Exception {
        Game.start(null);
        Intent intent = new Intent().putExtra("requestCode", AdsModule.ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE);
        NativAdActivity screen = Robolectric.buildActivity(NativAdActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(AdsModule.ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE, shadowOf(screen).getResultCode());
    }

    /**
     * An interstitial is shown first. The session-start switch is turned on only afterwards,
     * through a fresh fetch. Loading that native then starts no screen, because
     * shouldShowNativeOnSessionStart(true) is false. Cross-promotion nevertheless stays banned
     * while the native is pending.
     */
    @Test
    public void sessionStartNativeWaitsOutTheThresholdAfterAnInterstitial() throws Exception {
        BubbleShooterOriginal activity = Game.start("").get();
        activity.adsModule.loadInterstitialAd();
        activity.adsModule.showInterstitialAd();
        Game.remoteConfig("native_session_start_on=true");
        NativeAdsRemoteConfig.fetchRemoteConfigParams(success -> { });
        // Idling the main looper lets the fetch finish before the load, so the load runs with the
        // switch already on.
        Game.idle();
        activity.adsModule.getNativeAdsMachine().loadNativeAdForLocation(NativeAdLocation.SESSION_START, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AdsModule.shouldShowNativeOnSessionStart(true));
        assertTrue("cross-promotion is banned while the native is pending", activity.adsModule.shouldBanCpOnSessionStart());
    }
}
