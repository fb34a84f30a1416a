/*
 * Looks up a device identifier for a collector and is meant to run on an executor through call().
 * When the config allows reading phone state, the stored value is returned, or else the collector
 * fetches one. When that permission is disabled, null is returned without reading anything.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

class ImeiCallable implements Callable<String> {

	final UserInfoCollector service;

	ImeiCallable(final UserInfoCollector service) {
		this.service = service;
	}

	public String recoverImei() throws Exception {
		String imei = null;

		if (!service.config.isReadPhoneStateDisabled()) {
			imei = service.store.getString(LocalStorage.StorageKey.IMEI);
			if (imei == null) {
				imei = service.fetchImei();
			}

			KLog.d(this, "KIWI_SDK", "Imei recovered: {0}.", imei);
		} else {
			KLog.d(this, "KIWI_SDK", "Imei information not recovered because {} permission is disabled for Kiwi.",
					"android.permission.READ_PHONE_STATE");
		}

		return imei;
	}

	@Override
	public String call() throws Exception {
		return recoverImei();
	}

}
