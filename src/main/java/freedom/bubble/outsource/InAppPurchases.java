package freedom.bubble.outsource;

import freedom.bubble.analytics.AppsFlyerAnalytics;

/**
 * Holds the AppsFlyer wrapper that the ad event bridge checks before it reports.
 */
public class InAppPurchases
{
    public static AppsFlyerAnalytics _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
}
