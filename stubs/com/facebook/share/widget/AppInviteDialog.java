/* Stand-in for the Facebook app-invite dialog, not the SDK: it can show once the SDK is initialised and logs what it shows. */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static boolean canShow() {
        return FacebookSdk.isInitialized();
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.i("FacebookDialog", "app invite shown: " + content);
    }
}
