package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** The full profile: user and account together. */
@Keep
public interface KiwiProfileManagement {
    Future<Void> fetchFullProfile(FetchFullProfileResponseListener listener);
}
