package com.drabeza.kiwi.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.util.log.KLog;

import kiwi.internal.PincodeManager;

/**
 * Registered for the local broadcast "KIWI_PIN_CODE_RECEIVER" while a sign-in, sign-up or PIN
 * check waits for its SMS; keeps the PIN of the extra "KIWI_PIN_CODE" where PincodeManager polls.
 */
public class AuthenticationPincodeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.i(this, "KIWI_SDK", "Received authentication pincode");
        PincodeManager.getInstance(context).setStoredPincode(intent.getStringExtra("KIWI_PIN_CODE"));
    }
}
