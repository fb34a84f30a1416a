/*
 * Supplies the Android id as the result of a Callable. It reads the value kept in the owning
 * collector's store under ANDROID_ID and, only when that is null, asks the collector to fetch it.
 * The value is logged and then returned.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

/**
 * Reads the stored Android id, falling back to the collector's own lookup.
 */
class AndroidIdCallable implements Callable {

	final UserInfoCollector outer;

	AndroidIdCallable(final UserInfoCollector owner) {
		this.outer = owner;
	}

	public String getAndroidId() throws Exception {
		String androidId = this.outer.store
				.getString(LocalStorage.StorageKey.ANDROID_ID);
		if (androidId == null) {
			androidId = this.outer.fetchAndroidId();
		}
		KLog.d(this, "KIWI_SDK", "AndroidId recovered: {0}.", androidId);

		return androidId;
	}

	@Override
	public Object call() throws Exception {
		return this.getAndroidId();
	}

}
