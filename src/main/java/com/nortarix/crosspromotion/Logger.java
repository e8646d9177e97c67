package com.nortarix.crosspromotion;

import android.content.Context;
import android.util.Log;

/**
 * Logger for the cross promotion module.
 */
public class Logger {
	/** A string prefix with the Ads app's logs. */
	public static final String NORTARIX_QA_LOGS = "IlyonQaLogs>>>>";
	/** A string tag for all logs from Ads module. */
	public static final String AD_LOADING    = "CP_Ad";


	/**
	 * Starts false and is boxed; setLoggingEnabled is the only writer, so logging can be switched
	 * on but never back off.
	 */
	private static      Boolean    sIsLoggingEnabled = false;


	/**
	 * Prints a log.
	 * @param ctx Context instance.
	 * @param tag Tag of the log.
	 * @param msg Message of the log.
	 */
	public static void logMsg (Context ctx, String tag, String msg) {
		if (sIsLoggingEnabled) {
			// msg must not be null, because concat throws NullPointerException on a null argument.
			Log.i(tag, NORTARIX_QA_LOGS.concat(msg));
		}
	}

	/**
	 * Sets this app to log everything.
	 * @param ctx Context instance.
	 */
	public static void setLoggingEnabled (Context ctx) {
		sIsLoggingEnabled = true;
	}
}
