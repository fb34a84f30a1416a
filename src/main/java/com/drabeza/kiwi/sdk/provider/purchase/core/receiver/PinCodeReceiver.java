/*
 * Records the most recent pin code delivered by broadcast so other code can read it later or clear
 * it. Each broadcast replaces the stored value, and getPinCode returns null until one arrives or
 * after clearPinCode.
 */
package com.drabeza.kiwi.sdk.provider.purchase.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class PinCodeReceiver extends BroadcastReceiver {


  private String pinCode;

  @Override
  public void onReceive(Context context, Intent intent) {
    // If the broadcast has no "KIWI_PIN_CODE" extra, this sets the stored value back to null.
    pinCode = intent.getStringExtra("KIWI_PIN_CODE");

    KLog.i(this, "KIWI_SDK_PP_CORE",
        "Received pin code {0}", pinCode);
  }

  public void clearPinCode() {
    pinCode = null;
  }

  public String getPinCode() {
    return pinCode;
  }
}
