/*
 * Forwards ad and rewarded-video events to AppsFlyer as the BridgeInterfaceHeader callbacks. Every
 * method first checks InAppPurchases._AppsFlyerAnalytics.isEnabled() and does nothing when it is
 * false. Banner and interstitial events go through AppsFlyerAnalytics.trackEventIAd as an (ad
 * type, action, placement) triple. The two video events call AppsFlyerLib directly with
 * BubbleShooterOriginal._activity as the context.
 */
package freedom.bubble.main;

import com.appsflyer.AppsFlyerLib;
import com.nortarix.monetization.ads.BridgeInterfaceHeader;

import freedom.bubble.analytics.AppsFlyerAnalytics;
import freedom.bubble.outsource.InAppPurchases;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader
{
    public void reportEventBannerTap(String placementName)
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            AppsFlyerAnalytics.trackEventIAd("banner", "tap", placementName);
            // Banner taps are the only event reported twice: once as the ("banner", "tap",
            // placement) triple above and once through this dedicated call.
            AppsFlyerAnalytics.trackEventAppsFlyerBannerTap();
        }
    }

    public void reportEventBannerShown(String placementName)
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            AppsFlyerAnalytics.trackEventIAd("banner", "shown", placementName);
        }
    }

    public void reportEventInterstitialShown(String placementName)
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            AppsFlyerAnalytics.trackEventIAd("interstitial", "shown", placementName);
        }
    }

    public void reportEventInterstitialTap(String placementName)
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            AppsFlyerAnalytics.trackEventIAd("interstitial", "tap", placementName);
        }
    }

    //rewarded video callback
    public void reportVideoStarted()
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            // The value map is null, so only the event name "i_watch" is recorded;
            // reportViudeoEnded pairs it with "i_watch_ended".
            AppsFlyerLib.getInstance().trackEvent(BubbleShooterOriginal._activity, "i_watch", null);
        }
    }

    public void reportViudeoEnded()
    {
        if(InAppPurchases._AppsFlyerAnalytics.isEnabled())
        {
            AppsFlyerLib.getInstance().trackEvent(BubbleShooterOriginal._activity, "i_watch_ended", null);
        }
    }
}
