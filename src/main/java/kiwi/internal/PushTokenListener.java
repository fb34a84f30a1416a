/*
 * Callback for a push token lookup: on success it saves the token under PUSH_TOKEN in the
 * collector's storage, then sets the collector's pushToken field; failure is only logged.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

class PushTokenListener implements PushTokenCallback {
	final UserInfoCollector owner;

	PushTokenListener(UserInfoCollector userInfoCollector) {
		owner = userInfoCollector;
	}

	@Override
	public void onTokenRecovered(String pushToken) {
		KLog.e(this, "KIWI_SDK", "PushToken recovered from GcmRegistrationIdManager.");
		owner.store.setString(LocalStorage.StorageKey.PUSH_TOKEN, pushToken);

		owner.pushToken = pushToken;

		KLog.d(this, "KIWI_SDK", "PushToken recovered: {0}.", pushToken);
	}

	@Override
	public void onTokenFailed() {
		KLog.e(this, "KIWI_SDK", "FAILED to retrieve pushToken from GcmRegistrationIdManager.");
	}
}
