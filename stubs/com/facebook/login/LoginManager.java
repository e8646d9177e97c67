/*
 * Stand-in for the Facebook login, not the sign-in service: a login grants at once a new token with
 * the asked permissions, kept with those already granted, and calls the registered callback's
 * onSuccess; a blank permission name calls onError instead.
 */
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback manager is ignored, unlike the SDK, which returns the login result through it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    /**
     * A publish permission is let through here, unlike the SDK, which rejects one in a read login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn("read", permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn("publish", permissions);
    }

    private void logIn(String kind, Collection<String> permissions) {
        Log.i("FacebookLogin", "login with " + kind + " permissions " + permissions);
        for (String permission : permissions) {
            if (permission.trim().isEmpty()) {
                mCallback.onError(new FacebookException("blank permission in " + permissions));
                return;
            }
        }
        Set<String> granted = new HashSet<>(permissions);
        if (AccessToken.getCurrentAccessToken() != null) {
            granted.addAll(AccessToken.getCurrentAccessToken().getPermissions());
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), granted);
        AccessToken.setCurrentAccessToken(token);
        mCallback.onSuccess(new LoginResult());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Log.i("FacebookLogin", "logged out");
    }
}
