package com.parse;

/** Each Robolectric test makes MyApplication again, and Parse may be initialised once a JVM. */
public final class ParseTestReset {

  public static void destroy() {
    Parse.destroy();
  }
}
