package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the country of an ip address and the address. */
@Keep
public interface DiscoverGeolocationListener {
    void onSuccess(Geolocation geolocation, String ipAddress);
    
    void onError();
}
