/*
 * Holds shared constants, an extra key and a request code, behind one stateless instance.
 */
package com.drabeza.blockbuilder.push.sdk.util;

public final class PushExtras {

  public static final String APP_OPENED_BY_PUSH = "APP_OPENED_BY_PUSH";
  public static final int REQUEST_CODE = 1010;
  public static final PushExtras INSTANCE = new PushExtras();

  private PushExtras() {
  }
}
