/*
 * Harness shared by the tests and Launcher. start points FirebaseRemoteConfig at a temporary
 * properties file, clears the recorded engine calls, builds and sets up the activity, and then
 * drains the main looper so that fetches and callbacks posted at start-up finish before any
 * checks. network replaces the shadow connectivity state. logged counts log lines by tag and
 * substring.
 */
package freedom.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import freedom.bubble.main.BubbleShooterOriginal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Starts the app for a test as its launcher does, and reads what it did. */
public final class Game {
    /**
     * The config is written before the activity is built, so the fetch made during setup reads it.
     * CALLS is cleared first, so it holds only calls made by this start and what follows.
     */
    public static ActivityController<BubbleShooterOriginal> start(String remoteConfig) throws IOException {
        remoteConfig(remoteConfig);
        NativeEngine.CALLS.clear();
        ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class).setup();
        idle();
        return controller;
    }

    /** Sets the remote config server's lines; null for no server, so that every fetch fails. */
    public static void remoteConfig(String remoteConfig) throws IOException {
        if (remoteConfig == null) {
            System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        } else {
            // Each call writes a new file and moves the property to it, so the previous text is
            // dropped. The files are deleted when the JVM exits.
            File server = File.createTempFile("remote-config", ".properties");
            server.deleteOnExit();
            Files.write(server.toPath(), remoteConfig.getBytes());
            System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.getPath());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. Otherwise a connected Wi-Fi network is reported.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Counts every message under the tag that contains the text. For example, logged("AdMob",
     * "destroyed") counts every AdMob line that mentions "destroyed", whichever ad it was about.
     */
    public static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }
}
