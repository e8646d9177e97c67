package com.nortarix.monetization;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Logging class for Monetization.
 */
public class Logger {
	/** Prefix string. */
	public static final String NORTARIX_QA_LOGS         = "IlyonQaLogs>>>>";
	/** Tag for all logs from this app. */
	public static final String GENERAL_TAG           = "GeneralAllMsg";
	/** Tag for the Ads module. */
	public static final String ADS_MODULE            = "AdsModule";
	/** Tag for the AdMob library. */
	public static final String ADMOB                 = "AdMobAds";
	/** Tag for the MoPub mediator library. */
	public static final String MOPUB_FULL_MEDIATION  = "MediatorMO";
	/** Tag for the IronSource rewarded videos. */
	public static final String IRON_SOURCE           = "Rewarded_Videos";
	/** Tag for the IronSource mediator library. */
	public static final String IRON_SOURCE_FULL_MEDIATION = "MediatorIRSO";
	/** Tag for the Firebase library. */
	public static final String FIREBASE              = "FireBaseRemoteConfig";
	/** Tag for the Firebase events. */
	public static final String FIREBASE_EVENT        = "FireBaseEvenet";
	/** Tag for the Facebook SDK library. */
	public static final String FACEBOOK_SDK          = "NortarixFBSDK";
	/** Tag for the from the same ad comparison function. */
	public static final String SAME_AD               = "SameAd";
	/** Tag for notifications. */
	public static final String NOTIFICATIONS         = "Notifications";
	/** Tag for the preInterstital class. */
	public static final String PRE_INTERSTITIAL_CONFIG = "preInterstitialConfig";
	/** Tag for AdMob native ads mediation. */
	public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";

	/** Prefix for developer logs. */
	public static final String 	TESTER_PREFIX		=  "Tester";
	/** Tag for banner logs. */
	public static final String TAG_BANNER 			= "_BANR_";
	/** Tag for interstitial logs. */
	public static final String TAG_INTERSTITIAL 	= "_INTR_";
	/** Tag for rewarded video logs. */
	public static final String TAG_REWARDED_VIDEO 		= "_RWVD_";
	/** Tag for general logs. */
	public static final String TAG_GENERAL 		= "_GNRL_";
	/** Tag for logs with no category. */
	public static final String TAG_NONE 			= "_NONE_";
	/** Tag for zone logs. */
	public static final String TAG_ZONE 			= "_Z0NE_";
	/** Tag for logs from Firebase. */
	public static final String TAG_FIREBASE 			= "_FRBS_";
	/** Tag for GDPR logs. */
	public static final String TAG_GDPR 			= "_GDPR_";
	/** Tag for AdMob logs. */
	public static final String TAG_ADMOB 		= "_ADMB_";

	/** Whether logs are written with the QA prefix. */
	public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;

	/**
	 * Defaults to false, so nothing is logged or toasted until setJavaLogFlagEnable(true) is
	 * called.
	 */
	private static boolean sLoggingEnabled;

	/** Flag keeping track if this is an allowed devices for logging app's logs. */
	private static Boolean sIsAllowedLogDevice;


	/**
	 * Logs a message with the given format and arguments.
	 * @param tag Tag for the message.
	 * @param format Format for the message. For example "message %s".
	 * @param args List of arguments.
	 */
	public static void logmsg (String tag, String format, Object ... args) {
		// Formatting runs even when logging is off. It uses the device locale, so "%.2f" with 1.5
		// gives "1.50" in English but "1,50" in German. A format that does not match its arguments
		// throws before the enabled check.
		logmsg(tag, String.format(Locale.getDefault(), format, args));
	}

	/**
	 * Logs a message with the given tag.
	 * @param tag Tag for the message.
	 * @param msg The message string.
	 */
	public static void logmsg (String tag, String msg) {
		if (sLoggingEnabled) {
			if (LOG_ALL_UNDER_GENERAL_APP_TAG) {
				// Every message gets the same prefix whatever its tag, so one search finds all of
				// them. msg must not be null, because concat throws NullPointerException.
				Log.i(tag, NORTARIX_QA_LOGS.concat(msg));
			}
			else {
				Log.i(tag, msg);
			}
		}
	}

	/**
	 * Sets whether we log or not the app's logs.
	 * @param enabled If true the logs are going to be logged.
	 */
	public static void setJavaLogFlagEnable (boolean enabled) {
		// Can be toggled at runtime, and it gates both logmsg and showToast.
		sLoggingEnabled = enabled;
	}

	/**
	 * Shows a toast message if logging is enabled.
	 * @param ctx Context context.
	 * @param msg Message of the log.
	 */
	public static void showToast (Context ctx, String msg) {
		if (sLoggingEnabled) {
			// Toast.makeText needs a thread with a Looper, normally the main thread, so call this
			// from there.
			Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns whether logging is enabled.
	 * @return True if logging is enabled, false otherwise.
	 */
	public static boolean isLoggingEnabled () {
		return sLoggingEnabled;
	}
}
