/*
 * Sends app events to AppsFlyer through a lazily created singleton: initSdK starts tracking with
 * the dev key from resources, and the static track methods send events tied to the game activity.
 */
package freedom.bubble.analytics;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import freedom.bubble.R;
import freedom.bubble.main.BubbleShooterOriginal;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps AppsFlyer. ENABLED switches every report of the app on or off.
 */
public class AppsFlyerAnalytics
{
    private static final boolean ENABLED = true;

    private static AppsFlyerAnalytics sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppsFlyerAnalytics getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    public boolean isEnabled()
    {
        return ENABLED;
    }

    public void initSdK(Context context)
    {
        // Uses the application context, cast to Application, so any Context of the app may be
        // passed.
        AppsFlyerLib.getInstance().startTracking((Application) context.getApplicationContext(), context.getString(R.string.appsflyer_dev_key));
    }

    /**
     * Sends one "i_ad" event, e.g. type "banner", action "tap" and the placement name.
     */
    public static void trackEventIAd(String type, String action, String placement)
    {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("type", type);
        eventValues.put("action", action);
        eventValues.put("placement", placement);
        // Needs BubbleShooterOriginal._activity, which is set in that activity's onCreate.
        AppsFlyerLib.getInstance().trackEvent(BubbleShooterOriginal._activity, "i_ad", eventValues);
    }

    public static void trackEventAppsFlyerBannerTap()
    {
        // Sent with no event values.
        AppsFlyerLib.getInstance().trackEvent(BubbleShooterOriginal._activity, "i_banner_tap", null);
    }
}
