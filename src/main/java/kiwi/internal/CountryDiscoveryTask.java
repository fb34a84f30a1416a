/*
 * A Callable that looks up the country for one IP address and reports the result to a listener. It
 * sends a GET to the discover-country endpoint with the address as the ip_address query parameter.
 * An unsuccessful response becomes an exception, and a successful body is unmarshalled with the
 * owner's unmarshaller and passed to onSuccess. Any failure is logged and triggers onError, and
 * exceptions from either listener method are logged and swallowed, so call() returns null and does
 * not throw.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

class CountryDiscoveryTask implements Callable {

    final GeolocationClient owner;
    final String ipAddress;
    final DiscoverGeolocationListener listener;

    CountryDiscoveryTask(GeolocationClient owner, String ipAddress, DiscoverGeolocationListener listener) {
        this.owner = owner;
        this.ipAddress = ipAddress;
        this.listener = listener;
    }

    public Void discoverCountry() {

        try {
            Response httpResponse = requestCountry(new DiscoverCountryRequest().withIpAddress(ipAddress));

            // Throwing here routes an error status into the outer catch, so the listener hears
            // about it through onError.
            if (!httpResponse.isSuccessful()) {
                throw new InconsistentStateException(
                        "Error discovering country. Http[Status="
                                + httpResponse.code() + "]"
                );
            }

            KLog.d(this, "KIWI_SDK", "Country discovered successfully.");

            DiscoverCountryResponse response = httpResponse.body()
                    .asCustom(owner.unmarshaller);
            // With this inner catch, an exception from onSuccess is only logged and does not also
            // fire onError.
            try {
                listener.onSuccess(
                        response.getGeolocation(),
                        response.getIpAddress()
                );
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}",
                        e.getMessage(),
                        e);
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error while discovering country for ip=\"{0}\". message={1}",
                    ipAddress,
                    e.getMessage(),
                    e);
            // Failures inside onError are logged as well, which keeps the task from throwing.
            try {
                listener.onError();
            } catch (Exception ex) {
                KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}",
                        ex.getMessage(),
                        ex);
            }
        }

        return null;
    }

    @Override
    public Object call() throws Exception {
        return discoverCountry();
    }

    /**
     * The request object only carries the IP. The URL comes from the owner's config for
     * DISCOVER_COUNTRY, and the context comes from the owner.
     */
    private Response requestCountry(DiscoverCountryRequest request) throws UpdateFailedException {
        final Response response = RequestFactory
                .newRequest(owner.context, "discover-country",
                        new BasicUrlBuilder(owner.config.buildUrl(Endpoint.DISCOVER_COUNTRY))
                                .addQueryParameter("ip_address", request.getIpAddress())
                                .build())
                .doGet(new BasicRequestHandler());
        return response;
    }
}
