/*
 * Supplies one fixed user-agent string, the same on every call.
 */
package kiwi.internal;

public final class UserAgent {
  public static String userAgent() {
    return "okhttp/3.0.1";
  }
}
