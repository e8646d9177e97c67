/* Stand-in for the Facebook SDK entry point, not the SDK: it only records that it was initialised. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    private static boolean sInitialized;

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void sdkInitialize(Context applicationContext) {
        sInitialized = true;
        Log.i("FacebookSdk", "initialized");
    }
}
