/*
 * Stand-in for Fabric's crash reporting start-up (not served here). It reports nothing: with()
 * only accepts the kits and returns.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

  public static Fabric with(Context context, Crashlytics... kits) {
    return new Fabric();
  }
}
