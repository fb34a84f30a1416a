package internal;

import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.Geolocation;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** services(): country of an ip address (/services/country) and server time (/services/datetime). */
class ServicesManagement implements KiwiServices {
    private final KiwiBackend backend;

    ServicesManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<Void> discoverCountry(final String ipAddress, final DiscoverGeolocationListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> reply = backend.json(backend.get("discover-country", Endpoint.DISCOVER_COUNTRY,
                        KiwiBackend.query("ip_address", ipAddress)));
                Geolocation geolocation = reply == null ? null : backend.convert(reply.get("geolocation"), Geolocation.class);
                if (geolocation == null) {
                    listener.onError();
                } else {
                    listener.onSuccess(geolocation, (String) reply.get("ipAddress"));
                }
                return null;
            }
        });
    }

    @Override
    public Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener) {
        return discoverCountry(null, listener);
    }

    @Override
    public Future<Void> retrieveDateTime(final RetrieveDateTimeListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> reply = backend.json(backend.get("retrieve-datetime", Endpoint.RETRIEVE_DATETIME, null));
                Object seconds = reply == null ? null : reply.get("timeInUTC");
                if (!(seconds instanceof Number)) {
                    listener.onError();
                    return null;
                }
                DateTimeResponse response = new DateTimeResponse();
                response.setCurrentDateTime(new Date(((Number) seconds).longValue() * 1000));
                listener.onSuccess(response);
                return null;
            }
        });
    }
}
