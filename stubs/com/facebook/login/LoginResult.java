/* Stand-in for a Facebook login result, not the SDK: the app reads nothing from it. */
package com.facebook.login;

public class LoginResult {
}
