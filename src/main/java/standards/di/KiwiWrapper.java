/*
 * Builds a Kiwi SDK instance when the Kiwi application key string is non-empty and the builder
 * class loads. It exposes session start and stop calls that do nothing otherwise. sdk stays null
 * whenever enabled is false.
 */
package standards.di;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;

import standards.resources.StringIds;

public class KiwiWrapper {

	public boolean enabled = false;

	public KiwiSDK sdk;

	public KiwiWrapper(Context context) {
		String token = context.getString(StringIds.com_drabeza_standards_cfg_kiwi_application_key);
		if (!TextUtils.isEmpty(token)) {
			try {
				Class.forName("com.drabeza.kiwi.sdk.api.KiwiSDKBuilder");
				sdk = KiwiSDKBuilder.create()
						.withContext(context)
						.build();
				// Set only after build returns; only ClassNotFoundException is caught, so any
				// other failure from build propagates out of the constructor.
				enabled = true;
			} catch (ClassNotFoundException e) {
				Log.w("KiwiModule", "Token is set but the library is missing.", e);
			}
		}
	}

	/**
	 * Called from onStart by SensorController and paired with stopSession2 in onStop.
	 */
	public void startSession2(Activity activity) {
		if (enabled)
			sdk.analytics().startSession(activity);
	}

	public void stopSession2(Activity activity) {
		if (enabled)
			sdk.analytics().stopSession(activity);
	}

}
