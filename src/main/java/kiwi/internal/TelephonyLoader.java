/*
 * Runs as a Runnable that reads the line number and network operator name from the
 * TelephonyManager and stores them on the owner. It does so only when phone-state reading is not
 * disabled in the owner's config and the READ_PHONE_STATE permission check passes. Every skip or
 * failure is only logged, and the owner's fields are otherwise left as they were.
 */
package kiwi.internal;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Reads the phone number and carrier name into the owner, if permitted.
 */
class TelephonyLoader implements Runnable {
	
	final AppInfo owner;
	
	final Context context;
	
	TelephonyLoader(AppInfo owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void run() {
		if(!owner.config.isReadPhoneStateDisabled()) {
			final SystemInformation systemInformation = new SystemInformation(context);
			
			if(systemInformation.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
				final TelephonyManager tm;
				// A SecurityException from these calls is logged as a warning with the exception;
				// if phoneNumber was assigned before the throw, it keeps its new value.
				try {
					tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					
					owner.phoneNumber = tm.getLine1Number();
					owner.carrierName = tm.getNetworkOperatorName();
					KLog.d(this, "KIWI_SDK", "Telephony information recovered=[phone={0}, carrier={1}]", owner.phoneNumber, owner.carrierName);
				} catch (SecurityException e) {
					KLog.w(this, "KIWI_SDK", "Telephony information could not be recovered. Check the permission {} in your AndroidManifest.", Manifest.permission.READ_PHONE_STATE, e);
				}
			} else {
				KLog.w(this, "KIWI_SDK", "Telephony information could not be recovered. Check the permission {} in your AndroidManifest.", Manifest.permission.READ_PHONE_STATE);
			}
		} else {
			KLog.d(this, "KIWI_SDK", "Telephony information not recovered because {} permission is disabled for Kiwi.", Manifest.permission.READ_PHONE_STATE);
		}
	}
}
