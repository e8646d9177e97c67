/*
 * Tests app-level wiring. This covers what the application does at start (Crashlytics, AppsFlyer
 * tracking, the stored logging flag, analytics trackers), the game activity's static handles and
 * the lifecycle calls it forwards to ad SDKs, the bridge that reports ad events to AppsFlyer, the
 * Facebook entry points the engine calls, and the two loggers. Engine callbacks are read from
 * NativeEngine.CALLS and SDK actions from log counts. Several tests depend on state set up by the
 * application before any test body runs.
 */
package freedom.bubble.main;

import static freedom.bubble.Game.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.AdsModule;

import freedom.bubble.Game;
import freedom.bubble.NativeEngine;
import freedom.bubble.outsource.Facebook;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
// The Facebook SDK stays initialised for the rest of the JVM: facebookEntryPoints must run first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {

    /**
     * The first checks read log lines written while the application started, before this test
     * built anything. Logging is off because no flag has been stored yet.
     */
    @Test
    public void appStartSetsUpTheActivityAndForwardsItsLifecycle() throws Exception {
        assertTrue(logged("Fabric", "started Crashlytics") == 1 && logged("AppsFlyer", "tracking started") == 1);
        assertFalse(Logger.isLoggingEnabled());

        // The request_ids query parameter of the launch Uri becomes what
        // Facebook.GetOpenedRequestIds returns.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?request_ids=12,34"));
        ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class, launch).setup();
        BubbleShooterOriginal activity = controller.get();
        assertSame(activity, BubbleShooterOriginal._activity);
        assertSame(activity, AdsModule._activity);
        assertNotNull(activity.facebook);
        assertNotNull(BubbleShooterOriginal.callbackManager);
        assertEquals("12,34", Facebook.GetOpenedRequestIds());
        assertEquals(1, logged("GoogleAnalytics", "tracker UA-00000000-1"));

        controller.pause();
        assertTrue(logged("IronSource", "onPause") == 1 && logged("Chartboost", "onPause") == 1);
        // Calling onActivityResult directly with the native-interstitial request code makes the
        // engine callback, even with result code 0 and no data.
        activity.onActivityResult(AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE, 0, null);
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeEngine.CALLS);
        controller.stop().destroy();
        assertEquals(1, logged("Chartboost", "onDestroy"));
    }

    @Test
    public void storedLoggingFlagSwitchesJavaLoggingOn() {
        CarnivalApplication application = (CarnivalApplication) RuntimeEnvironment.getApplication();
        // commit writes the flag synchronously, so running onCreate again reads it.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("logging_enabled", true).commit();
        application.onCreate();
        assertTrue(Logger.isLoggingEnabled());
    }

    /**
     * Asking twice for the same TrackerName returns the same object. Across all names, each
     * tracker id is logged only once.
     */
    @Test
    public void trackersAreMadeOncePerName() {
        CarnivalApplication application = (CarnivalApplication) RuntimeEnvironment.getApplication();
        for (CarnivalApplication.TrackerName name : CarnivalApplication.TrackerName.values()) {
            assertSame(application.getTracker(name), application.getTracker(name));
        }
        assertEquals(1, logged("GoogleAnalytics", "tracker UA-XXXXXXXX-X"));
        assertEquals("the app tracker's id comes from its XML", 1, logged("GoogleAnalytics", "tracker UA-00000000-1"));
    }

    /**
     * Game.start(null) is enough to create the app for the bridge. A banner or interstitial tap
     * sends both the generic i_ad event with action=tap and, for banners, i_banner_tap. Starting a
     * video logs "i_watch null", and ending it logs i_watch_ended.
     */
    @Test
    public void bridgeReportsAdEventsToAppsFlyer() throws Exception {
        Game.start(null);
        BridgeInterfaceMethods bridge = new BridgeInterfaceMethods();
        bridge.reportEventBannerTap("BANNER");
        bridge.reportEventInterstitialTap("INTERSTITIAL");
        bridge.reportVideoStarted();
        bridge.reportViudeoEnded();
        assertEquals(1, logged("AppsFlyer", "event i_ad {action=tap, placement=BANNER, type=banner}"));
        assertEquals(1, logged("AppsFlyer", "event i_banner_tap"));
        assertEquals(1, logged("AppsFlyer", "event i_ad {action=tap, placement=INTERSTITIAL, type=interstitial}"));
        assertTrue(logged("AppsFlyer", "event i_watch null") == 1 && logged("AppsFlyer", "event i_watch_ended") == 1);
    }

    /**
     * The first Login only initialises the SDK. The second one logs in with public_profile alone,
     * which leaves opened request ids empty for this plain launch. The first
     * CheckPublishPermissions runs a login for publish permissions. The second needs none, yet
     * still calls publishPermissionSuccess. The share quote is the title, two spaces, a newline
     * and the text.
     */
    @Test
    public void facebookEntryPoints() throws Exception {
        Game.start(null);
        assertEquals("", Facebook.GetAccessToken());
        Facebook.Login("public_profile, publish_actions");
        assertTrue("the first call only initialises the SDK", NativeEngine.CALLS.isEmpty() && !Facebook.IsLoggedIn());
        Facebook.Login("public_profile, publish_actions");
        assertEquals(Arrays.asList("callBackFBLoginSuccess"), NativeEngine.CALLS);
        assertEquals(Collections.singleton("public_profile"), AccessToken.getCurrentAccessToken().getPermissions());
        assertFalse(Facebook.GetAccessToken().isEmpty());
        assertEquals("100000000000001", Facebook.GetAppId());
        assertEquals("", Facebook.GetOpenedRequestIds());

        Facebook.CheckPublishPermissions();
        Facebook.CheckPublishPermissions();
        assertEquals(Arrays.asList("callBackFBLoginSuccess", "publishPermissionSuccess", "publishPermissionSuccess"), NativeEngine.CALLS);
        assertEquals("the second check needs no login", 1, logged("FacebookLogin", "publish permissions"));
        assertEquals(new HashSet<>(Arrays.asList("public_profile", "publish_actions")), AccessToken.getCurrentAccessToken().getPermissions());

        Facebook.InviteFriends();
        Facebook.ShareOnFacebook("Win", "Level 5", "http://img.example/a.png", "t", "s1", "s2");
        assertEquals(1, logged("FacebookDialog", "app invite shown"));
        assertEquals(1, logged("FacebookDialog", "quote Win  \nLevel 5"));

        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
        assertEquals("", Facebook.GetAccessToken());
    }

    @Test
    public void facebookLoginFailsOnABlankPermissionAndDialogsNeedANetwork() throws Exception {
        Game.start(null);
        // After the string is split at commas, the blank middle entry makes the login fail rather
        // than succeed. The second call is needed because the first one only initialises the SDK.
        Facebook.Login("user_friends, , email");
        Facebook.Login("user_friends, , email");
        assertTrue(NativeEngine.CALLS.contains("callBackFBLoginFail"));
        assertFalse(NativeEngine.CALLS.contains("callBackFBLoginSuccess") || Facebook.IsLoggedIn());

        // With no network, neither the invite dialog nor the share dialog is shown.
        Game.network(false);
        Facebook.InviteFriends();
        Facebook.ShareOnFacebook("Win", "Level 5", "http://img.example/a.png", "t", "s1", "s2");
        assertEquals(0, logged("FacebookDialog", "shown"));
    }

    /**
     * With the Java flag off, logmsg, showToast and the cross-promotion logger all produce
     * nothing. With the flag on, logmsg formats its arguments after a fixed prefix and the toast
     * shows. The cross-promotion logger has its own switch, which setLoggingEnabled turns on.
     */
    @Test
    public void loggersLogOnlyWhenEnabled() {
        Logger.setJavaLogFlagEnable(false);
        Logger.logmsg("T", "off %d", 1);
        Logger.showToast(RuntimeEnvironment.getApplication(), "off");
        CrossPromotion.nativeOpened();
        assertTrue(logged("T", "off") == 0 && ShadowToast.getLatestToast() == null && logged("CP_Ad", "") == 0);

        Logger.setJavaLogFlagEnable(true);
        Logger.logmsg("T", "%s %d", "level", 5);
        Logger.showToast(RuntimeEnvironment.getApplication(), "on");
        assertEquals(1, logged("T", "IlyonQaLogs>>>>level 5"));
        assertEquals("on", ShadowToast.getTextOfLatestToast());

        com.nortarix.crosspromotion.Logger.setLoggingEnabled(RuntimeEnvironment.getApplication());
        CrossPromotion.nativeOpened();
        assertEquals(1, logged("CP_Ad", "IlyonQaLogs>>>>native screen opened"));
    }
}
