package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

/** Gives the stored advertising id, or fetches it from Google Play services when none is stored. */
class AdvertisingIdTask implements Callable<String> {
    final UserInfoCollector owner;

    AdvertisingIdTask(UserInfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        String advertisingId = owner.store.getString(LocalStorage.StorageKey.ADVERTISING_ID);
        if (advertisingId == null) {
            advertisingId = owner.fetchAdvertisingId();
        }
        KLog.d(this, "KIWI_SDK", "AdvertisingId recovered: {0}.", advertisingId);
        return advertisingId;
    }
}
