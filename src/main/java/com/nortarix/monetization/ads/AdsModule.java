/*
 * Coordinates banner, interstitial, native and rewarded-video ads for one Activity, getting
 * per-network banner and interstitial objects from a MediationSelector. The constructor stores the
 * activity, content view and bridge in static fields, then starts mediation, creates the AdMob and
 * IronSource banners and interstitials, builds the native-ad machine and fetches the
 * pre-interstitial Remote Config flag, in that order. AdMob is the default for both formats, and
 * an AdMob load failure switches the selected banner or interstitial to IronSource. Skipped
 * interstitials call AdsCppManager.callBackAdFinished directly, native-ad activities do so through
 * onActivityResult, and lifecycle methods forward to IronSource and Chartboost and record pause
 * time for the inactivity interstitial.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.nortarix.monetization.ads.mediators.MediationSelector;
import com.nortarix.monetization.nativeads.NativAdActivity;
import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.nortarix.monetization.nativeads.NativeAdType;
import com.nortarix.monetization.nativeads.NativeAdsMachine;
import com.nortarix.monetization.nativeads.NativeAdsRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AdsModule {
    public enum SelectorAdType
    {
        Banner,
        Interstitial,
        RewardedVideo,
        None

    }
    public enum Mediators {
        AdMob,
        MoPub,
        IronSource,
        None
    }
    public enum InitializerAdType
    {
        Banner,
        Interstitial,
        RewardedVideo,
        Other
    }
    /**
     * Request codes passed to startActivityForResult when the native-ad activity is launched;
     * onActivityResult treats either one as the end of an ad and reports back.
     */
    public static final int ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE = 562;
    public static final int ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE = 5466;
    /**
     * These statics are shared with other classes; AdsUnitProvider.getNativeAdUnit uses _activity
     * as its Context, so an AdsModule must be constructed before ad units are looked up.
     */
    public static boolean sBannerMarginsON;
    public static Activity _activity;
    public static BridgeInterfaceHeader sBridge;
    public static boolean sIsPremium;
    public static ViewGroup sActivityContentView;
    public static NativeAdsMachine mNativeAdsMachine;
    /**
     * Inactivity threshold in seconds, compared with a strict greater-than, so a gap of exactly 90
     * seconds is not inactive enough.
     */
    private static long sInActiveThresholdTime = 90;
    private static String sUnityAdsVersion;
    /**
     * Set once the session-start native ad is launched, after which shouldShowNativeOnSessionStart
     * and shouldBanCpOnSessionStart both return false.
     */
    private static boolean mHasShownOnSessionStart;
    /**
     * Gates showInactiveInter in onResume; while false, resuming never triggers an interstitial.
     */
    private static boolean sIsInactiveInterstitialEnabled;
    /**
     * Stamped only when a mediated interstitial is shown, and read by
     * shouldShowNativeOnSessionStart to space session-start native ads from it.
     */
    private static Date mTimeInLastInterstitial;
    public static final long PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT = 10;
    /**
     * Starts true and is overwritten only by the Remote Config callbacks in
     * fetchShowPreInterstitialLayerConfig.
     */
    public static boolean sShouldUsePreInterstitialLayer = true;
    private static final String USE_PRE_INTERSTITIAL_LAYER = "use_pre_interstitial_layer";
    private InterstitialPreLayer mPreInterstitialLayer;
    /**
     * Initialised in the constructor so an inactivity check before the first onPause measures from
     * construction.
     */
    private Date mTimeThatGoOnPause = null;
    private InterstitialInterface mIronSourceInterstitial;
    private InterstitialInterface mAdMobInterstitial;
    private InterstitialInterface mSelectedInterstitial;
    private BannerInterface mAdMobBanner;
    private BannerInterface mIronSourceBanner;
    private BannerInterface mSelectedBanner;
    private MediationSelector mMediationSelector;
    private boolean mPopUpIsShowing;

    /**
     * The selector must exist before createBanner and createInterstitial ask it for network
     * objects. sUnityAdsVersion holds a fixed string until getUnityAdsVersion replaces it with the
     * SDK value.
     */
    public AdsModule(Activity activity, ViewGroup activityContentView, BridgeInterfaceHeader bridgeInterface) {
        _activity = activity;
        sUnityAdsVersion = "3.0.0";
        sBridge = bridgeInterface;
        sActivityContentView = activityContentView;
        mTimeThatGoOnPause = new Date();
        mMediationSelector = new MediationSelector(this);
        mMediationSelector.startInitialization();
        createBanner();
        createInterstitial();
        createNativeAds();
        fetchShowPreInterstitialLayerConfig();
    }

    /**
     * AdMob is selected by default; the IronSource banner is created up front so the fallback in
     * showBanner can show it at once.
     */
    private void createBanner() {
        mAdMobBanner = mMediationSelector.getBanner(Mediators.AdMob);
        mAdMobBanner.create();
        mSelectedBanner = mAdMobBanner;

        mIronSourceBanner = mMediationSelector.getBanner(Mediators.IronSource);
        mIronSourceBanner.create();


    }

    /**
     * The null checks and clearing let this run more than once without touching a destroyed field
     * again.
     */
    private void destroyBanner() {
        if (mAdMobBanner != null) {
            mAdMobBanner.destroy();
            mAdMobBanner = null;
        }
        if (mIronSourceBanner != null) {
            mIronSourceBanner.destroy();
            mIronSourceBanner = null;
        }
        if (mSelectedBanner != null) {
            mSelectedBanner.destroy();
            mSelectedBanner = null;
        }

    }

    /**
     * The listener is attached before show so a failure of this attempt swaps to IronSource. Each
     * call resets the selection to AdMob, so AdMob is tried first every time.
     */
    public void showBanner() {
        mAdMobBanner.setLoadListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mSelectedBanner = mIronSourceBanner;
                mSelectedBanner.show();

            }
        });
        mSelectedBanner = mAdMobBanner;
        mSelectedBanner.show();
    }


    /**
     * All three references are removed because the selected banner may point at either network's
     * banner.
     */
    public void removeBanner() {
        if (mAdMobBanner != null) {
            mAdMobBanner.remove();
        }
        if (mIronSourceBanner != null) {
            mIronSourceBanner.remove();
        }
        if (mSelectedBanner != null) {
            mSelectedBanner.remove();
        }
    }


    /**
     * This and the next two methods read mSelectedBanner directly, so they need createBanner to
     * have run and onDestroy not yet to have cleared it.
     */
    public int getBannerHeight() {
        return mSelectedBanner.getHeight();
    }

    public boolean isBannerAdLoaded() {
        return mSelectedBanner.isLoaded();
    }

    public void refreshBanner() {
        mSelectedBanner.refresh();
    }

    /**
     * Creation is posted to the UI thread, so the interstitial fields stay null until this
     * runnable runs; each network gets its own listener instance.
     */
    private void createInterstitial() {


        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mIronSourceInterstitial = mMediationSelector.getInterstitial(Mediators.IronSource);
                mIronSourceInterstitial.create();
                mIronSourceInterstitial.setListener(getInterstitialListener());

                mAdMobInterstitial = mMediationSelector.getInterstitial(Mediators.AdMob);
                mAdMobInterstitial.create();
                mAdMobInterstitial.setListener(getInterstitialListener());

                mSelectedInterstitial = mAdMobInterstitial;

            }
        });
    }

    private void destroyInterstitial() {
        if (mSelectedInterstitial != null) {
            mSelectedInterstitial.destroy();
        }
        if (mIronSourceInterstitial != null) {
            mIronSourceInterstitial.destroy();
        }

        if (mAdMobInterstitial != null) {
            mAdMobInterstitial.destroy();
        }


    }

    private InterstitialListenerInterface getInterstitialListener() {
        return new InterstitialListenerInterface() {
            @Override
            public void onAdFailedToLoad(String s, Mediators mediator) {
                // Only AdMob failures trigger the switch; an IronSource failure does nothing here,
                // so there is no further fallback.
                if (Mediators.AdMob == mediator) {
                    _activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSelectedInterstitial = mIronSourceInterstitial;
                            mSelectedInterstitial.load();
                        }
                    });
                }
            }

            @Override
            public void callbackAndDismiss() {
                dismissAndCallback();
            }

            @Override
            public void adClicked() {
                FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_TAP);
            }

            @Override
            public void adOpened() {
                // Shows the pre-interstitial layer again when the network reports the ad opened,
                // in case it was not already up.
                getPreInterstitialPreLayer().showPreInterstitial(sActivityContentView);
            }

            @Override
            public void msg(String msg) {
            }
        };
    }

    /**
     * Checks run in order: premium or an open cross-promotion skips straight to the callback; a
     * native ad that passes the rules wins; then a loaded mediated interstitial; then a native ad
     * ignoring the rules; otherwise the callback. For example, with no loaded interstitial but a
     * cached native ad that the rules reject, the second native check still shows it.
     */
    public void showInterstitialAd() {
        _activity.runOnUiThread(new Runnable()  {
            @Override
            public void run() {
                if(!CrossPromotion.isCPOpened && !sIsPremium) {
                    if (shouldShowNativeAdOnLocation(NativeAdLocation.INTERSTITIAL, true)) {
                        //use native ads
                        showNativeAdForInterstitial();

                    } else if (mSelectedInterstitial != null && mSelectedInterstitial.isLoaded()) {
                        // The pre-layer goes up before show so it covers the screen while the
                        // network's interstitial opens.
                        CrossPromotion.nativeOpened();
                        getPreInterstitialPreLayer().showPreInterstitial(sActivityContentView);
                        mSelectedInterstitial.show();
                        mTimeInLastInterstitial = new Date();
                        FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_IMPRESSION);
                    } else {
                        if (shouldShowNativeAdOnLocation(NativeAdLocation.INTERSTITIAL, false)) {
                            showNativeAdForInterstitial();

                        } else {

                            dismissAndCallback();
                        }
                    }

                }else
                {
                    dismissAndCallback();
                }
            }
        });
    }

    public void loadInterstitialAd(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every load restarts from AdMob; IronSource is only used after an AdMob failure
                // reaches the listener.
                mSelectedInterstitial = mAdMobInterstitial;
                mSelectedInterstitial.load();
            }
        });
    }

    public void cppCalledMoreGamesInter(){
        showInterstitialAd();
    }

    /**
     * Paused at 10:00:00 and resumed at 10:01:31 gives 91 seconds, above the 90-second threshold,
     * so an interstitial is shown; resuming at 10:01:30 gives 90 and shows nothing.
     */
    private void showInactiveInter(){
        if(mTimeThatGoOnPause != null) {
            Date curDate = new Date();
            long diff = curDate.getTime() - mTimeThatGoOnPause.getTime();

            long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            if (differenceSeconds > sInActiveThresholdTime) {

                showInterstitialAd();
            }
        }
    }

    /**
     * Runs on the UI thread because dismissing the pre-layer touches views; callers may be on any
     * thread, such as network callbacks.
     */
    private void dismissAndCallback(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPreInterstitialPreLayer().dismissPreInterstitial();
                AdsCppManager.callBackAdFinished();
            }
        });

    }

    /**
     * The layer is created lazily on first use and the same instance is reused for every show and
     * dismiss.
     */
    private InterstitialPreLayer getPreInterstitialPreLayer() {
        if (mPreInterstitialLayer == null) {
            mPreInterstitialLayer = new InterstitialPreLayer();
        }


        return mPreInterstitialLayer;
    }

    public void createRewardedVideo() {
        // The VideoAds object is not kept here; hasVideoAd reaches it through the static
        // VideoAds.canShow.
        new VideoAds(mMediationSelector);
    }

    public static boolean hasVideoAd() {
        return VideoAds.canShow();
    }


    private void initNativeAds() {

        // Preloading happens only when the fetch succeeds, and each location is loaded
        // independently according to its own flag; a failed fetch loads no native ads.
        NativeAdsRemoteConfig.fetchRemoteConfigParams(new NativeAdsRemoteConfig.OnRemoteConfigFetchListener() {
            @Override
            public void onRemoteConfigFetchCompleted(boolean success) {
                if(success)
                {
                    if(NativeAdsRemoteConfig.isNativeBannerOn() )
                    {
                        mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.BANNER, null);
                    }
                    if(NativeAdsRemoteConfig.isIsNativeInterstitialOn())
                    {
                        mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.INTERSTITIAL, null);
                    }
                    if(NativeAdsRemoteConfig.isNativeSessionStartOn())
                    {
                        mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.SESSION_START, null);

                    }
                }
            }
        });

    }

    private void createNativeAds() {

        mNativeAdsMachine = new NativeAdsMachine(this);
        initNativeAds();
    }

    public boolean shouldShowNativeAdOnLocation(NativeAdLocation placement, boolean considorRules)
    {
        return mNativeAdsMachine.shouldShowNativeAdOnLocation(placement,considorRules);
    }

    private void showNativeAdForInterstitial()
    {

        launchNatuveAdActivity(ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE);
    }

    /**
     * Screen size from the decor view and the request code are passed so the launched activity can
     * size its layout and return the code that onActivityResult checks.
     */
    private void launchNatuveAdActivity(int i_requestCode) {
        CrossPromotion.nativeOpened();
        Intent intent = new Intent(_activity, NativAdActivity.class);
        View view_rootView = _activity.getWindow().getDecorView();
        intent.putExtra("screenHeight",view_rootView.getHeight());
        intent.putExtra("screenWidth",view_rootView.getWidth());
        intent.putExtra("requestCode",i_requestCode);



        _activity.startActivityForResult(intent, i_requestCode);
    }

    public void showNativeAdOnSessionStart() {


        launchNatuveAdActivity(ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE);



        // The flag is set as soon as the activity is launched, whatever its result, so the
        // session-start ad is offered at most once per process.
        mHasShownOnSessionStart = true;
    }

    public boolean shouldBanCpOnSessionStart()
    {


        // True only while the session-start native ad has not been shown and the native-ad machine
        // says regular ads are banned for that location.
        return mNativeAdsMachine.shuoldBanRegularAdType(NativeAdLocation.SESSION_START) && !mHasShownOnSessionStart;

    }

    /**
     * Static but reads mNativeAdsMachine, so it needs an AdsModule to exist. With no interstitial
     * shown yet inactiveEnough stays true; one shown 60 seconds ago makes it false.
     */
    public static boolean shouldShowNativeOnSessionStart(boolean considerRules) {
        Date curDate = new Date();

        boolean inactiveEnough = true;
        if(mTimeInLastInterstitial != null) {
            long diff = curDate.getTime() - mTimeInLastInterstitial.getTime();

            long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            inactiveEnough = differenceSeconds > sInActiveThresholdTime;
        }


        return inactiveEnough &&!mHasShownOnSessionStart && mNativeAdsMachine.shouldShowNativeAdOnLocation(NativeAdLocation.SESSION_START, considerRules);
    }

    public NativeAdsMachine getNativeAdsMachine() {
        return mNativeAdsMachine;
    }

    /**
     * App-install ads are preferred over content ads; null is returned when neither is cached for
     * the location.
     */
    public NativeAd getIntersTitialNativeAd() {
        if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.INTERSTITIAL, NativeAdType.APP_INSTALL)) {
            return mNativeAdsMachine.getInterstitialAppInstall();
        }else if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.INTERSTITIAL, NativeAdType.CONTENT_AD))
        {
            return mNativeAdsMachine.getInterstitialContentAd();
        }

        return null;
    }

    public NativeAd getSessionStartNativeAd() {
        if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.SESSION_START, NativeAdType.APP_INSTALL)) {
            return mNativeAdsMachine.getSessionStartAppInstall();
        }else if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.SESSION_START, NativeAdType.CONTENT_AD))
        {
            return mNativeAdsMachine.getSessionStartContentAd();
        }

        return null;
    }

    public void onActivityResult(int i_requestCode)
    {
       // Other request codes are ignored, so the ad callback fires only for the two native-ad
       // launches.
       if(ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE ==i_requestCode || ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE ==i_requestCode)
       {
           AdsCppManager.callBackAdFinished();
       }

    }

    public void setIsPremium(boolean value) {
        sIsPremium = value;
    }

    /**
     * Local ads are torn down before the native machine and Chartboost.
     */
    public void onDestroy() {
        destroyBanner();
        destroyInterstitial();
        mNativeAdsMachine.onDestroy();

        Chartboost.onDestroy(_activity);

    }

    public void onPause() {

        IronSource.onPause(_activity);
        // This timestamp is what showInactiveInter measures against on the next resume.
        mTimeThatGoOnPause = new Date();

        Chartboost.onPause(_activity);

    }

    public void onResume() {
        IronSource.onResume(_activity);
        if(sIsInactiveInterstitialEnabled)
        {
            showInactiveInter();
        }

        Chartboost.onResume(_activity);

    }

    public void onRestart() {

    }

    public void onStart() {
        Chartboost.onStart(_activity);
    }

    public void onStop() {
        Chartboost.onStop(_activity);
    }

    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    public void handleGDPR() {
        Log.i(Logger.TAG_GDPR, "GDPR OK PRESSED : AdsModule");
        mMediationSelector.handleGDPR();
    }

    private void fetchShowPreInterstitialLayerConfig() {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With logging enabled Remote Config may refetch every 10 seconds; otherwise the minimum
        // interval is 3600 × 12 = 43200 seconds, twelve hours.
        long interval = Logger.isLoggingEnabled() ? 10 : 3600 * 12;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT).setMinimumFetchIntervalInSeconds(interval).build();

        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        HashMap<String, Object> defaultValues = new HashMap<>();
        // The default is the string "true" so getString has a value even before any fetch
        // completes.
        defaultValues.put(USE_PRE_INTERSTITIAL_LAYER, "true");
        firebaseRemoteConfig.setDefaults(defaultValues);

        Task<Boolean> fetchTask = firebaseRemoteConfig.fetchAndActivate();
        fetchTask.addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.logmsg(Logger.PRE_INTERSTITIAL_CONFIG, "Has refetched " + aBoolean);
                String showValue = firebaseRemoteConfig.getString(USE_PRE_INTERSTITIAL_LAYER);
                if (TextUtils.isEmpty(showValue)) {
                    sShouldUsePreInterstitialLayer = true;
                    Logger.logmsg(Logger.PRE_INTERSTITIAL_CONFIG, "Fetched successfully firebase config but value is empty, setting show preLayer to " + sShouldUsePreInterstitialLayer);
                } else {
                    // Matching is case-insensitive on the exact word: "TRUE" gives true, while
                    // "yes" or "1" gives false.
                    sShouldUsePreInterstitialLayer = showValue.toLowerCase().contentEquals("true");
                    Logger.logmsg(Logger.PRE_INTERSTITIAL_CONFIG, "Fetched successfully firebase config value is " + showValue + ", setting show preLayer to " + sShouldUsePreInterstitialLayer);
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed fetch falls back to using the pre-interstitial layer.
                sShouldUsePreInterstitialLayer = true;
                Logger.logmsg(Logger.PRE_INTERSTITIAL_CONFIG, "Fetched faild, setting show preLayer to " + sShouldUsePreInterstitialLayer);
            }
        });
    }

    public static String getUnityAdsVersion() {
        // Overwrites the cached string with the version the Unity Ads SDK reports each time it is
        // called.
        sUnityAdsVersion = UnityAds.getVersion();
        return sUnityAdsVersion;
    }

}
