/*
 * Looks up fixed test identifiers and readable ad error messages. The test class maps a mediator
 * group, compared against AdsUnitProvider constants, to a test app id or an ad unit id for each ad
 * format. The error class maps numeric error codes to messages held in a table filled once, when
 * the class is initialized. The two classes share no state, and no call order is needed.
 */
package com.nortarix.monetization.ads;

import android.util.SparseArray;

public class AdMobMetaDataManager
{
public static class AdsUnitsIdsTest
{	
	private static final String ADMOB_AD_MOB_APP_ID 				= "ca-app-pub-3940256099942544~3347511713";
	private static final String ADMOB_AD_UNIT_TEST_BANNER 			= "ca-app-pub-3940256099942544/6300978111";
	private static final String ADMOB_AD_UNIT_TEST_INTERSTITIAL 	= "ca-app-pub-3940256099942544/1033173712";
	private static final String ADMOB_AD_UNIT_TEST_NATIVE 			= "ca-app-pub-3940256099942544/2247696110";
	private static final String ADMOB_AD_UNIT_TEST_REWARDED_VIDEO 	= "ca-app-pub-3940256099942544/5224354917";

	private static final String MOPUB_AD_UNIT_TEST_BANNER 			= "b195f8dd8ded45fe847ad89ed1d016da";
	private static final String MOPUB_AD_UNIT_TEST_INTERSTITIAL 	= "24534e1901884e398f1253216226017e";
	private static final String MOPUB_AD_UNIT_TEST_NATIVE 			= "11a17b188668469fb0412708c3d16813";
	private static final String MOPUB_AD_UNIT_TEST_REWARDED_VIDEO 	= "920b6145fb1546cf8b5cf2ac34638bb7";

	/**
	 * Only the AdMob group gets an app id; the MoPub group and any unrecognised group both return
	 * null.
	 */
	public static String getTestAppId (short group)
	{		
		String app_id = null;
		if (group == AdsUnitProvider.MEDIATOR_ADMOB) {
			app_id = ADMOB_AD_MOB_APP_ID;
		}
		else if (AdsUnitProvider.MEDIATOR_MOPUB == group) {
			app_id = null;
		}

		return app_id;		
	}

	/**
	 * The banner, interstitial, native and rewarded-video lookups all follow one pattern: an AdMob
	 * group gets its AdMob id, a MoPub group gets its MoPub id, and any other short value falls
	 * through to null.
	 */
	public static String getTestAdUnitBanner (short group)
	{
		String ad_unit_id = null;
		if (group == AdsUnitProvider.MEDIATOR_ADMOB) {
			ad_unit_id = ADMOB_AD_UNIT_TEST_BANNER;
		}
		else if (AdsUnitProvider.MEDIATOR_MOPUB == group) {
			ad_unit_id = MOPUB_AD_UNIT_TEST_BANNER;
		}

		return ad_unit_id;
	}

	public static String getTestAdUnitInterstitial (short group)
	{
		String ad_unit_id = null;
		if (group == AdsUnitProvider.MEDIATOR_ADMOB) {
			ad_unit_id = ADMOB_AD_UNIT_TEST_INTERSTITIAL;
		}
		else if (AdsUnitProvider.MEDIATOR_MOPUB == group) {
			ad_unit_id = MOPUB_AD_UNIT_TEST_INTERSTITIAL;
		}

		return ad_unit_id;
	}

	public static String getTestAdUnitNativeAd (short group)
	{
		String ad_unit_id = null;
		if (group == AdsUnitProvider.MEDIATOR_ADMOB) {
			ad_unit_id = ADMOB_AD_UNIT_TEST_NATIVE;
		}
		else if (AdsUnitProvider.MEDIATOR_MOPUB == group) {
			ad_unit_id = MOPUB_AD_UNIT_TEST_NATIVE;
		}

		return ad_unit_id;
	}

	public static String getTestAdUnitRewardedVideo (short group)
	{
		String ad_unit_id = null;
		if (group == AdsUnitProvider.MEDIATOR_ADMOB) {
			ad_unit_id = ADMOB_AD_UNIT_TEST_REWARDED_VIDEO;
		}
		else if (AdsUnitProvider.MEDIATOR_MOPUB == group) {
			ad_unit_id = MOPUB_AD_UNIT_TEST_REWARDED_VIDEO;
		}

		return ad_unit_id;
	}
}


public static class ErrorCode
{
// Error codes

private static final int ERROR_CODE_INTERNAL_ERROR 	= 0;
private static final int ERROR_CODE_INVALID_REQUEST = 1;
private static final int ERROR_CODE_NETWORK_ERROR 	= 2;
private static final int ERROR_CODE_NO_FILL 		= 3;

/**
 * SparseArray keys these by int without boxing; the static block fills all four codes before any
 * lookup can run.
 */
private static final SparseArray<String> ERROR_MESSAGES_PRIVATE = new SparseArray<String>();
static {
	ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_INTERNAL_ERROR,
    		"Something happened internally; for instance, an invalid response was received from the ad server.");
	ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_INVALID_REQUEST,
            "The ad request was invalid; for instance, the ad unit ID was incorrect.");
	ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_NETWORK_ERROR,
            "The ad request was unsuccessful due to network connectivity.");
	ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_NO_FILL,
    		"No Fill The ad request was successful, but no ad was returned due to lack of ad inventory.");
}

/**
 * SparseArray.get returns null for an absent key, so codes outside 0 to 3 give null. For example,
 * 2 returns the network-connectivity message and 7 returns null.
 */
public static String getErrorMessgae (int error_code)
{
	return ERROR_MESSAGES_PRIVATE.get(error_code);
}

}

}
