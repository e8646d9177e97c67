/*
 * Wraps Facebook SDK login, logout, sharing, invites and publish-permission requests behind static
 * methods. These work through the running BubbleShooterOriginal._activity and the Facebook
 * instance held in its facebook field. Login and CheckPublishPermissions post to the UI thread and
 * hand off to the instance methods _Login and _CheckPublishPermissions, which register callbacks
 * on the shared BubbleShooterOriginal.callbackManager. Results come back through static native
 * methods such as callBackFBLoginSuccess and publishPermissionSuccess. Login, InviteFriends and
 * _CheckPublishPermissions go ahead only when checkIfSdkInitilaized reports that the SDK was
 * already initialized.
 */
package freedom.bubble.outsource;

import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.nortarix.crosspromotion.CrossPromotion;

import freedom.bubble.R;
import freedom.bubble.main.BubbleShooterOriginal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*****************************************************************
 * This class describe facebook utility functions
 * Function list:
 *                Login                 - login with one readPermissions list
 *                Logout                - logout facebook
 *                IsLoggedIn            - check facebook session
 *                callBackFBLoginSuccess - invoked if login successfull
 *                callBackFBLoginFail    - invoked if login failed
 *
 *
 */
public class Facebook
{
    private GameRequestDialog requestDialog;
    private FacebookSdk facebook;
    /**
     * Receives the entries that _Login splits off because they contain "publish"; _Login adds to
     * it without clearing it first.
     */
    private  List<String> publishPermissions = new ArrayList<String>();
    //read permission
    public static void Login(final String readPermissions)
    {
        // On the first call the SDK is only started and false comes back, so nothing happens until
        // a later call finds it initialized.
        if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized())
        {
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // CrossPromotion.nativeOpened() is called on each path in this class that may
                    // open a Facebook dialog or login screen.
                    CrossPromotion.nativeOpened();
                    BubbleShooterOriginal._activity.facebook._Login(readPermissions);
                }
            });
        }
    }

    private void _Login(String p_readPermissions)
    {
        List<String> localReadPermission;

        // Splits on exactly comma-space. For example, "email, user_friends, publish_actions" gives
        // three entries: publish_actions goes to publishPermissions, and the other two go to
        // readPermissions. "email,user_friends" would stay one entry.
        localReadPermission = Arrays.asList(p_readPermissions.split(", "));

        List<String> readPermissions = new ArrayList<String>();

        for (String string : localReadPermission)
        {
            if(string.contains("publish"))
            {
                publishPermissions.add(string);
            }
            else
            {
                readPermissions.add(string);
            }
        }
        // When a token already exists, no login screen is shown and neither native login callback
        // fires.
        if (AccessToken.getCurrentAccessToken() == null)
        {

            // Cancel and error both map to callBackFBLoginFail, so the native side cannot tell
            // them apart.
            LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult)
                {
                    callBackFBLoginSuccess();
                }

                @Override
                public void onCancel()
                {
                    callBackFBLoginFail();
                }

                @Override
                public void onError(FacebookException exception)
                {
                    callBackFBLoginFail();
                }
            });

            LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity, readPermissions);
        }
    }

    /**
     * Returns true whether or not a session existed, and false only if an exception is raised
     * while checking the token or logging out.
     */
    public static boolean Logout()
    {
        try
        {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            return true;
        }
        catch (Exception exception)
        {
            return false;
        }
    }
    /**
     * Any non-null current token counts as logged in; its expiry is not checked here.
     */
    public static boolean IsLoggedIn()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null)
            return true;
        else
            return false;
    }

    public static void InviteFriends()
    {
        // Needs a connection and an already-initialized SDK. The dialog opens only if
        // AppInviteDialog.canShow() also holds; otherwise the call returns silently.
        if(BubbleShooterOriginal.HasInternetConnection() &&
           BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized())
        {
            CrossPromotion.nativeOpened();
            if (AppInviteDialog.canShow())
            {
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                        .setPreviewImageUrl("http://www.studio.example/carnival_1200_630_1.png")
                        .build();
                AppInviteDialog.show(BubbleShooterOriginal._activity, content);
            }
        }
    }

    /**
     * Title and description fill both the link fields and the quote, which joins them with two
     * spaces and a newline. For example, "Win" and "Top score" become "Win  " followed by a line
     * break and "Top score".
     */
    public static void ShareOnFacebook(String title, String description, String imageUrl, String tagline, String sub1, String sub2)
    {
        if(BubbleShooterOriginal.HasInternetConnection() &&
           ShareDialog.canShow(ShareLinkContent.class))
        {
            CrossPromotion.nativeOpened();
            final ShareDialog shareDialog = new ShareDialog(BubbleShooterOriginal._activity);

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.bubbleshooter"))
                    .setImageUrl(Uri.parse(imageUrl))
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setQuote(title+"  \n"+description)
                    .build();
            shareDialog.show(content);
        }

    }

    /**
     * Returns an empty string rather than null when no one is logged in.
     */
    public static String GetAccessToken()
    {
        String access_token="";
        if (IsLoggedIn())
        {
            access_token = AccessToken.getCurrentAccessToken().getToken();
        }
        return access_token;
    }

    public static String GetAppId()
    {
        return BubbleShooterOriginal._activity.getResources().getString(R.string.fb_app_id);
    }

    /**
     * check Facebook Sdk initilaized , if  sdk not initilaized than this will call sdkInitilaized
     * and returns false , if sdk initilaized than it returns true
     * @return boolean
     */
    public boolean checkIfSdkInitilaized()
    {
        if(FacebookSdk.isInitialized())
            return true;
        FacebookSdk.sdkInitialize(BubbleShooterOriginal._activity.getApplicationContext());
        return false;
    }

    /**
     * Declared native, so they bind through JNI to native code; the native library that defines
     * them must be loaded before any of them is called.
     */
    public static native void callBackFBLoginSuccess();
    public static native void callBackFBLoginFail();
    public static native void callBackFBRequestSuccess(String requestId, String[] otherUsers);
    public static native void callBackFBRequestFail();
    public static native void publishPermissionSuccess();

    /**
     * Reads the request_ids query parameter from BubbleShooterOriginal.target after logging the
     * target, and returns "" when target is null.
     */
    public static String GetOpenedRequestIds()
    {
        if (BubbleShooterOriginal.target != null)
        {
            Log.i("Activity", BubbleShooterOriginal.target.toString());
            return BubbleShooterOriginal.target.getQueryParameter("request_ids");
        }
        else
        {
            return "";
        }
    }
    /**
     * Posts to the UI thread, where _CheckPublishPermissions either reports success at once or
     * asks for publish_actions.
     */
    public static void CheckPublishPermissions()
    {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();
            }
        });
    }

    private void _CheckPublishPermissions()
    {
        // If any of the three conditions fails, no callback is made at all, not even a failure.
        if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized() &&
           AccessToken.getCurrentAccessToken() != null                      &&
           BubbleShooterOriginal.HasInternetConnection())
        {
            // containsAll on a one-item list works as a plain membership test for publish_actions.
            if(AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions")))
            {
                publishPermissionSuccess();
            }
            else
            {
                CrossPromotion.nativeOpened();
                // Only success is reported; cancel and error have empty bodies, so the native side
                // gets no callback in those cases.
                LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult)
                    {
                        publishPermissionSuccess();
                    }

                    public void onCancel()
                    {

                    }

                    public void onError(FacebookException exception)
                    {

                    }
                });

                LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
            }
        }
    }
}
