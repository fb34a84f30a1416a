/*
 * Shared client that starts a country lookup for a bearer token on the async executor, reports to
 * a listener and hands back the task's Future. It holds the application context, the SDK config
 * and a JSON unmarshaller for DiscoverCountryResponse bodies.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

import java.util.concurrent.Future;

public class GeolocationClient {

    private static GeolocationClient instance;

    final Context context;

    final SdkConfig config;

    ResponseBodyUnmarshaller<DiscoverCountryResponse> unmarshaller;

    public GeolocationClient(Context context) {
        this.context = context;
        this.config = SdkConfig.getInstance(context);

        this.unmarshaller = new JsonBodyUnmarshaller<>(DiscoverCountryResponse.class);
    }

    /**
     * Creates the shared instance from the application context on the first call; later calls
     * return it and ignore their context argument.
     */
    public static GeolocationClient getInstance(Context context) {
        if (instance == null) {
            instance = new GeolocationClient(context.getApplicationContext());
        }
        return instance;
    }

    public Future<Void> discoverGeolocation(String bearerToken, DiscoverGeolocationListener listener) {
        return AsyncExecutor.submit(new CountryDiscoveryTask(this, bearerToken, listener));
    }
}
