/*
 * Stand-in for the Crashlytics kit (not served here): a plain object that Fabric.with accepts.
 */
package com.crashlytics.android;

public class Crashlytics {
}
