/*
 * Public service entry points that check the listener and arguments, then pass the work to
 * per-context clients and return their Futures. When the listener is null, each Future-returning
 * method logs a warning and returns an already completed Future without calling any client.
 * Promocode validation goes straight to its client with no checks and returns nothing.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Future;

public class KiwiServicesImpl implements KiwiServices {

	private final GeolocationClient discoveryService;
	private final DateTimeService datetimeService;
	private final Context context;

	public KiwiServicesImpl(final Context context) {
		this.context = context;

		// Both clients are fetched once here and reused for every call on this instance.
		discoveryService = GeolocationClient.getInstance(context);
		datetimeService = DateTimeService.getInstance(context);
	}

	@Override
	public Future<Void> discoverCountry(final String ipAddress, final DiscoverGeolocationListener listener) {

		if (listener == null) {
			KLog.w(this, "KIWI_SDK", "DiscoverCountryHandler can not be null.");
			return FutureUtils.completedFuture(Void.class, null);
		}

		// Blank or whitespace-only addresses call onError on the calling thread and return an
		// already completed Future.
		if (ipAddress == null || ipAddress.trim().isEmpty()) {
			KLog.w(this, "KIWI_SDK", "IpAddress can not be null or empty to discover the country. "
					+ "Please, use KiwiServices#discoverCurrentCountry instead.");
			try {
				// Exceptions thrown by the listener are logged and swallowed, so the caller still
				// gets the completed Future.
				listener.onError();
			} catch (final Exception e) {
				KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}", e.getMessage(), e);
			}
			return FutureUtils.completedFuture(Void.class, null);
		}

		return discoveryService.discoverGeolocation(ipAddress, listener);
	}

	@Override
	public Future<Void> discoverCurrentCountry(final DiscoverGeolocationListener listener) {
		if (listener == null) {
			KLog.w(this, "KIWI_SDK", "DiscoverCountryHandler can not be null.");
			return FutureUtils.completedFuture(Void.class, null);
		}

		// Passes null as the address; discoverCountry rejects a null address before reaching the
		// client, so only this path sends one.
		return discoveryService.discoverGeolocation(null, listener);
	}

	@Override
	public Future<Void> retrieveDateTime(final RetrieveDateTimeListener listener) {
		if (listener == null) {
			KLog.w(this, "KIWI_SDK", "RetrieveDateTime listener cannot be null.");
			return FutureUtils.completedFuture(Void.class, null);
		}
		
		return datetimeService.fetchDateTime(listener);
	}

	@Override
	public void validatePromocode(final String promocode, final PromocodeValidateListener listener) {
		// The client is looked up on each call instead of being held in a field.
		PromocodeClient.getInstance(context).validatePromocode(promocode, listener);
	}
}
