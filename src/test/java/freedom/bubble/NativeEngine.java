/*
 * The native engine's stand-in, not the engine: Robolectric shadows of the native callbacks that
 * the game's C++ side implements and this code calls. Each call is recorded in CALLS, and printed
 * when echo is set.
 */
package freedom.bubble;

import com.nortarix.monetization.ads.AdsCppManager;

import freedom.bubble.outsource.Facebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class NativeEngine {
    public static final List<String> CALLS = new ArrayList<>();
    public static PrintStream echo;

    static void called(String call) {
        CALLS.add(call);
        if (echo != null) {
            echo.println("engine <- " + call);
        }
    }

    @Implements(Facebook.class)
    public static class FacebookCallbacks {
        @Implementation
        protected static void callBackFBLoginSuccess() {
            called("callBackFBLoginSuccess");
        }

        @Implementation
        protected static void callBackFBLoginFail() {
            called("callBackFBLoginFail");
        }

        @Implementation
        protected static void publishPermissionSuccess() {
            called("publishPermissionSuccess");
        }
    }

    @Implements(AdsCppManager.class)
    public static class AdsCallbacks {
        @Implementation
        protected static void callBackAdFinished() {
            called("callBackAdFinished");
        }

        @Implementation
        protected static void callBackVideoFinished(String zone, boolean skipped) {
            called("callBackVideoFinished " + zone + " " + skipped);
        }
    }
}
