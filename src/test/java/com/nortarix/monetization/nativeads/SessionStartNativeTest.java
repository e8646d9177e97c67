/*
 * Turning native_session_start_on on at start is enough for the game to start NativAdActivity
 * under the session request code, with no further call. The content ad that follows starts no
 * second screen, and afterwards AdsModule neither offers the native again nor bans
 * cross-promotion. Closing the screen through NativeAdsTest.openScreen and passing the result back
 * gives the engine one callBackAdFinished.
 */
package com.nortarix.monetization.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.nortarix.monetization.ads.AdsModule;

import freedom.bubble.Game;
import freedom.bubble.NativeEngine;
import freedom.bubble.main.BubbleShooterOriginal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** A class of its own: AdsModule shows the session-start native once per process. */
@RunWith(RobolectricTestRunner.class)
public class SessionStartNativeTest {

    @Test
    public void sessionStartNativeIsShownOnceWhenItArrives() throws Exception {
        BubbleShooterOriginal activity = Game.start("native_session_start_on=true").get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdsModule.ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE, started.requestCode);
        assertNull("the content ad that follows is not shown again", shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(AdsModule.shouldShowNativeOnSessionStart(false));
        assertFalse(activity.adsModule.shouldBanCpOnSessionStart());

        NativAdActivity screen = NativeAdsTest.openScreen(started);
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeEngine.CALLS);
    }
}
