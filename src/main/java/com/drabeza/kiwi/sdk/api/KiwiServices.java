package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Server services: country of an ip address, server date and time, promo code validation. */
@Keep
public interface KiwiServices {
    Future<Void> discoverCountry(String ipAddress, DiscoverGeolocationListener listener);
    
    Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener);
    
    Future<Void> retrieveDateTime(RetrieveDateTimeListener listener);
    
    void validatePromocode(String promocode, PromocodeValidateListener listener);
}
