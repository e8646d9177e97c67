/* Stand-in for the Crashlytics kit, not the SDK: a kit that Fabric.with starts. */
package com.crashlytics.android;

public class Crashlytics {
}
