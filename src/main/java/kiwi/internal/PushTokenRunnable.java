/*
 * Starts a push token fetch through the collector only when no token is stored yet under
 * PUSH_TOKEN.
 */
package kiwi.internal;

class PushTokenRunnable implements Runnable {

	final UserInfoCollector service;

	PushTokenRunnable(UserInfoCollector userInfoCollector) {
		service = userInfoCollector;
	}

	@Override
	public void run() {
		if (service.store.getString(LocalStorage.StorageKey.PUSH_TOKEN) == null) {
			service.fetchPushToken();
		}
	}
}
