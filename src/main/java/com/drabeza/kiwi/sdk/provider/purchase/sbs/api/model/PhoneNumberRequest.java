/*
 * Request holder for a carrier identifier, a byHeader flag, a proxy endpoint and a requester time,
 * written only through chained with* methods that return this instance. The object fields start
 * null, while byHeader is a primitive boolean and so defaults to false.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

public class PhoneNumberRequest {

    private Long carrierId;
    /**
     * Package-private rather than private, so classes in this package can read or write it
     * directly without going through isByHeader or withByHeader.
     */
    boolean byHeader;
    private String proxyEndpoint;
    private Long requesterLocalTime;

    public Long getCarrierId() {
        return carrierId;
    }

    public String getProxyEndpoint() {
        return proxyEndpoint;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public boolean isByHeader() {
        return byHeader;
    }

    @Override
    public String toString() {
        // byHeader is left out of this output, so two requests that differ only in that flag print
        // the same text.
        return "PhoneNumberRequest{" + "carrierId=" + carrierId + ", requesterLocalTime=" + requesterLocalTime
                + ", proxyEndpoint=" + proxyEndpoint + '}';
    }

    public PhoneNumberRequest withByHeader(boolean byHeader) {
        this.byHeader = byHeader;
        return this;
    }

    public PhoneNumberRequest withCarrierId(Long carrierId) {
        this.carrierId = carrierId;
        return this;
    }

    public PhoneNumberRequest withProxyEndpoint(String proxyEndpoint) {
        this.proxyEndpoint = proxyEndpoint;
        return this;
    }

    public PhoneNumberRequest withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }
}
