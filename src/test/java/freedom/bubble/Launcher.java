/*
 * The start: runs the app under Robolectric, its host here, and plays the native engine from
 * standard input, one line a call (README "Start"). An optional argument is the launch Uri.
 */
package freedom.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.nativeads.NativAdActivity;

import freedom.bubble.main.BubbleShooterOriginal;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * main runs Session as a single JUnit test so that Robolectric can host the app. The optional Uri
 * is passed through a system property, because JUnitCore.run takes only classes. Each failure
 * trace is printed, and the exit status is 0 on success and 1 otherwise.
 */
public class Launcher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("launcher.uri", args[0]);
        }
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * play reads commands until standard input ends. After every command it idles the main looper
     * and opens any screens the app started, so posted work and new activities are handled before
     * the next line is read.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * find tries these packages in order and takes the first class that loads. A simple name
         * that exists in two packages therefore resolves to the earlier package.
         */
        private static final String[] PACKAGES = {"freedom.bubble.main", "freedom.bubble.outsource", "freedom.bubble.analytics",
                "freedom.bubble.tools", "com.nortarix.monetization.ads", "com.nortarix.monetization.nativeads",
                "com.nortarix.monetization", "com.nortarix.crosspromotion"};

        /**
         * Native-ad screens still open, newest on top. close always acts on the most recent one.
         */
        private final Deque<ActivityController<NativAdActivity>> mScreens = new ArrayDeque<>();
        private BubbleShooterOriginal mActivity;

        @Test
        public void play() throws Exception {
            // The app's log from its start so far, then as it comes.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println(item.tag + ": " + item.msg);
            }
            ShadowLog.stream = System.out;
            NativeEngine.echo = System.out;
            Intent launch = new Intent(Intent.ACTION_MAIN);
            if (System.getProperty("launcher.uri") != null) {
                launch.setData(Uri.parse(System.getProperty("launcher.uri")));
            }
            ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class, launch).setup();
            mActivity = controller.get();

            BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
            for (String line = input.readLine(); line != null; line = input.readLine()) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    switch (line) {
                        case "pause": controller.pause(); break;
                        case "resume": controller.resume(); break;
                        case "back": mActivity.onBackPressed(); break;
                        case "offline": Game.network(false); break;
                        case "online": Game.network(true); break;
                        case "tap": tapBanners(); break;
                        case "close": close(); break;
                        default: call(line);
                    }
                } catch (InvocationTargetException e) {
                    System.out.println("error: " + e.getCause());
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                Game.idle();
                openStartedScreens();
            }
        }

        /** `Class.method a|b` calls a public static method of the app; `ads.method a|b` one of the activity's AdsModule. */
        private void call(String line) throws Exception {
            // Example: "VideoAds.show level3" gives owner VideoAds, name show and args ["level3"].
            // "ads.showBanner" gives no args. Splitting with -1 keeps trailing empty fields, so
            // "a|" gives two arguments, the second one empty.
            int space = line.indexOf(' ');
            String target = space < 0 ? line : line.substring(0, space);
            String[] args = space < 0 ? new String[0] : line.substring(space + 1).split("\\|", -1);
            String owner = target.substring(0, target.lastIndexOf('.'));
            String name = target.substring(target.lastIndexOf('.') + 1);
            // The owner "ads" targets the activity's AdsModule instance. Any other owner is looked
            // up as a class, and its method is invoked with a null receiver, so it must be static.
            Object receiver = owner.equals("ads") ? mActivity.adsModule : null;
            Class<?> type = receiver != null ? receiver.getClass() : find(owner);
            // The first public method with a matching name and argument count is used.
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        Class<?> parameter = method.getParameterTypes()[i];
                        // Boolean.valueOf returns true only for "true", in any case. Parameters of
                        // other types receive the raw string.
                        values[i] = parameter == boolean.class ? Boolean.valueOf(args[i])
                                : parameter == int.class ? Integer.valueOf(args[i]) : args[i];
                    }
                    Object result = method.invoke(receiver, values);
                    // Only methods that return a value print a "= " line.
                    if (method.getReturnType() != void.class) {
                        System.out.println("= " + result);
                    }
                    return;
                }
            }
            throw new NoSuchMethodException(target + " with " + args.length + " arguments");
        }

        private static Class<?> find(String simpleName) throws ClassNotFoundException {
            for (String name : PACKAGES) {
                try {
                    return Class.forName(name + "." + simpleName);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            throw new ClassNotFoundException(simpleName);
        }

        /**
         * Clicks every child of the content frame in turn, whether that child is a banner or some
         * other view.
         */
        private void tapBanners() {
            for (int i = 0; i < AdsModule.sActivityContentView.getChildCount(); i++) {
                AdsModule.sActivityContentView.getChildAt(i).performClick();
            }
        }

        /** Opens each native-ad screen that the app started; one that finished at once hands its result back. */
        private void openStartedScreens() {
            // Drains every activity the app has started since the last command. A screen that is
            // already finishing after setup had nothing to show, so its result is passed back at
            // once. Any other screen is kept open and its texts are printed.
            for (Intent started = shadowOf(mActivity).getNextStartedActivity(); started != null;
                    started = shadowOf(mActivity).getNextStartedActivity()) {
                ActivityController<NativAdActivity> screen = Robolectric.buildActivity(NativAdActivity.class, started).setup();
                if (screen.get().isFinishing()) {
                    handBack(screen);
                } else {
                    mScreens.push(screen);
                    System.out.println("screen:" + texts(screen.get().getWindow().getDecorView()));
                }
            }
        }

        /**
         * pop throws when no screen is open. The command loop prints that as an error.
         */
        private void close() {
            ActivityController<NativAdActivity> screen = mScreens.pop();
            screen.get().findViewById(R.id.native_close).performClick();
            handBack(screen);
        }

        /**
         * The game activity receives the screen's result code and result intent, matched by the
         * intent that started the screen.
         */
        private void handBack(ActivityController<NativAdActivity> screen) {
            System.out.println("screen closed with result " + shadowOf(screen.get()).getResultCode());
            shadowOf(mActivity).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        }

        /**
         * Collects text depth first, each as " [text]". A TextView is treated as a leaf, and views
         * that are neither text nor groups add nothing.
         */
        private static String texts(View view) {
            if (view instanceof TextView) {
                return " [" + ((TextView) view).getText() + "]";
            }
            StringBuilder texts = new StringBuilder();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }
    }
}
