/*
 * Holds lookup tables that map sign-in and sign-up status ordinals to case numbers for switch
 * statements. SUCCESS maps to 1, and every other status stays 0.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus;

// Switch tables for sign-in and sign-up result statuses
class AuthResultSwitchMap {

  static final int[] $SwitchMap$com$drabeza$kiwi$sdk$api$model$auth$SignInResultStatus = new int[SignInResultStatus.values().length];
  static final int[] $SwitchMap$com$drabeza$kiwi$sdk$api$model$auth$SignUpResultStatus;

  static {
    // Catching NoSuchFieldError lets the class still load if SUCCESS is absent from the enum at
    // run time; that entry then stays 0.
    try {
      $SwitchMap$com$drabeza$kiwi$sdk$api$model$auth$SignInResultStatus[SignInResultStatus.SUCCESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$drabeza$kiwi$sdk$api$model$auth$SignUpResultStatus = new int[SignUpResultStatus.values().length];
    try {
      $SwitchMap$com$drabeza$kiwi$sdk$api$model$auth$SignUpResultStatus[SignUpResultStatus.SUCCESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
  }

}
