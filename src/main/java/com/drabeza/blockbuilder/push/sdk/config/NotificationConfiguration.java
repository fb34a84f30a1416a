/*
 * Immutable holder that pairs a small icon resource id with an activity class name; the
 * no-argument constructor leaves them as 0 and null, so readers must handle both unset values.
 */
package com.drabeza.blockbuilder.push.sdk.config;

public final class NotificationConfiguration {
  private final String fullyActivityClassName;
  private final int smallIconResId;

  public NotificationConfiguration() {
    this(0, null);
  }

  public NotificationConfiguration(final int smallIconResId, final String fullyActivityClassName) {
    this.smallIconResId = smallIconResId;
    this.fullyActivityClassName = fullyActivityClassName;
  }

  public String getFullyActivityClassName() {
    return fullyActivityClassName;
  }

  public int getSmallIconResId() {
    return smallIconResId;
  }
}
