package kiwi.internal;

/** The parameters of /services/country. */
public class DiscoverCountryRequest {
    private String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public DiscoverCountryRequest withIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }
}
