package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Geolocation;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The reply of /services/country: where the address is, and the address looked up. */
@KeepGettersSetters
public class DiscoverCountryResponse {
    private Geolocation geolocation;
    private String ipAddress;

    public Geolocation getGeolocation() { return geolocation; }
    public void setGeolocation(Geolocation geolocation) { this.geolocation = geolocation; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
}
