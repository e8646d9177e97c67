/*
 * Hosts the game in a FrameLayout handed to the ads module. onCreate sets the static activity
 * first, then Facebook, the callback manager and the launch data, and builds AdsModule last. After
 * that, each lifecycle method calls the ads module after the platform's own handling, and back
 * presses and activity results are offered to it too.
 */
package freedom.bubble.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.CallbackManager;
import com.nortarix.monetization.ads.AdsModule;

import freedom.bubble.outsource.Facebook;

/**
 * The game's activity. The native engine reaches the app through the static members, and
 * the activity's lifecycle and results are forwarded to the ads module.
 */
public class BubbleShooterOriginal extends Activity
{
    public static BubbleShooterOriginal _activity;
    public static CallbackManager callbackManager;
    /** The launch intent's data, read for Facebook request ids. */
    public static Uri target;
    public Facebook facebook;
    public AdsModule adsModule;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before anything else, because HasInternetConnection and the AppsFlyer events read
        // it.
        _activity = this;
        ((CarnivalApplication) getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
        facebook = new Facebook();
        callbackManager = CallbackManager.Factory.create();
        target = getIntent().getData();

        // The same layout is both the activity's content and the ads module's container.
        FrameLayout contentView = new FrameLayout(this);
        setContentView(contentView);
        adsModule = new AdsModule(this, contentView, new BridgeInterfaceMethods());
    }

    public static boolean HasInternetConnection()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as no connection.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        adsModule.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        adsModule.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        adsModule.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        adsModule.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        adsModule.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        adsModule.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // The ads module returns true when it handled the press; only otherwise does the default
        // back handling run.
        if (!adsModule.onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's callback manager gets every result first; the ads module gets only the
        // request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        adsModule.onActivityResult(requestCode);
    }
}
