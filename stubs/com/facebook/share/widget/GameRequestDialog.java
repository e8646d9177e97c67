/* Stand-in for the Facebook game-request dialog, not the SDK: the app only declares one. */
package com.facebook.share.widget;

public class GameRequestDialog {
}
