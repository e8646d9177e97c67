/*
 * Maps ad kinds and mediators to ad unit ID strings stored in the app's string resources. Native
 * units are chosen by NativeAdLocation and read through the Context held in AdsModule._activity,
 * while the other units take a short type code and a mediator code, with AdMob as the default
 * mediator.
 */
package com.nortarix.monetization.ads;

import android.content.Context;

import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.nativeads.NativeAdLocation;

public class AdsUnitProvider {
    public static final short BANNER = 0;
    public static final short INTERSTITIAL = 1;
    public static final short MORE_GAMES = 2;
    public static final short INTERSTITIAL_NATIVE = 3;
    public static final short REWARDED_VIDEO = 4;
    public static final short MEDIATOR_ADMOB = 0;
    public static final short MEDIATOR_MOPUB = 1;
    /**
     * Returns null for any location not listed in the switch; needs AdsModule._activity to be set.
     */
    public static String getNativeAdUnit(NativeAdLocation nativeAdLocation)
    {
        String adUnitIdRetVal = null;
        Context cont = AdsModule._activity;
        switch (nativeAdLocation)
        {

            case SESSION_START:
                adUnitIdRetVal = cont.getString(R.string.native_ad_unit_id_session_start);
                break;
            case BANNER:
                adUnitIdRetVal = cont.getString(R.string.native_ad_unit_id_banner);
                break;
            case INTERSTITIAL:
                adUnitIdRetVal = cont.getString(R.string.native_ad_unit_id_interstitial);
                break;

        }

        return adUnitIdRetVal;

    }
    public static String getAdUnit(Context context, short type) {
        return getAdUnit(context, type, MEDIATOR_ADMOB);
    }

    public static String getAdUnit(Context context, short type, short mediator) {
        // A resId of 0 marks "no mapping": REWARDED_VIDEO with AdMob, or INTERSTITIAL_NATIVE with
        // either mediator, leaves it 0 and the method returns null.
        int resId = 0;
        String retVal = null;
        
        if (mediator == MEDIATOR_ADMOB) {
            
            switch (type) {
                case BANNER:
                    resId = R.string.admob_banner_ad_unit_id;
                    break;
                case INTERSTITIAL:
                    resId = R.string.admob_interstitial_ad_unit_id;
                    break;
                case MORE_GAMES:
                    // more games shares the interstitial ad unit
                    resId = R.string.admob_interstitial_ad_unit_id;
                    break;
            }
        }

        // A mediator code other than 0 or 1 matches neither block and also yields null.
        if (MEDIATOR_MOPUB == mediator) {

            switch (type) {


                case BANNER:
                    resId = R.string.mopub_banner_ad_unit_id;
                    break;
                case INTERSTITIAL:
                    resId = R.string.mopub_interstitial_ad_unit_id;
                    break;
                case REWARDED_VIDEO:
                    resId = R.string.mopub_rewardedvideo_ad_unit_id;
                    break;
            }
        }
        if (0 != resId) {
            retVal = context.getResources().getString(resId);
        }

        Logger.logmsg(Logger.ADMOB, "Getting ad unit for type " + getTypeName(type) + ",  Ad unit is " + retVal);
        return retVal;

    }

    /**
     * Types without a case, such as REWARDED_VIDEO, return null, which the log line prints as
     * "null".
     */
    private static String getTypeName(short type) {
        switch (type) {
            case BANNER:
                return "Banner";
            case INTERSTITIAL:
                return "Interstitial";
            case MORE_GAMES:
                return "More games";
            case INTERSTITIAL_NATIVE:
                return "Interstitial native";
        }

        return null;

    }

}
