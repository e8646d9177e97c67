/* Stand-in for the Facebook share dialog, not the SDK: it can show once the SDK is initialised and logs what it shows. */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return FacebookSdk.isInitialized();
    }

    public void show(Object content) {
        Log.i("FacebookDialog", "share shown: " + content);
    }
}
