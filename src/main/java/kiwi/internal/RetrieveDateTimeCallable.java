/*
 * Performs one date-time request and reports the outcome to a listener, and is meant to run on an
 * executor through call(). The request goes to the RETRIEVE_DATETIME endpoint as an authenticated
 * GET. A successful body is unmarshalled and converted by the owning service, and any failure
 * along the way ends in onError.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

class RetrieveDateTimeCallable implements Callable<Void> {
	
	final DateTimeService service;
	final RetrieveDateTimeListener listener;
	
	RetrieveDateTimeCallable(final DateTimeService service, final RetrieveDateTimeListener listener) {
		this.service = service;
		this.listener = listener;
	}

	private Response doRequest() throws UpdateFailedException {
		final Request request = RequestFactory.newRequest(service.context, "retrieve-datetime", new BasicUrlBuilder(
				service.urlProvider.buildUrl(Endpoint.RETRIEVE_DATETIME)).build());

		return request.doGet(new BasicRequestHandler());
	}
	
	public Void retrieveDateTime() {
		DateTimeResponse dateTimeResponse = null;
		
		try {
			final Response response = doRequest();
			
			if (response.isSuccessful()) {
				KLog.d(this, "KIWI_SDK", "Retrieved datetime successfully. Response=" + response);
				
				final DateTimeResponseModel responseModel = response.body().asCustom(service.responseUnmarshaller);
				
				dateTimeResponse = service.toDateTimeResponse(responseModel);
				
				// A null conversion is turned into an exception so that it takes the same onError
				// path as HTTP and parsing failures.
				if (dateTimeResponse == null) {
					throw new InconsistentStateException("Could not parse response to DateTimeResponse object. Response=" + response);
				}
				
				// Failures inside onSuccess are caught here and never reach the outer handler, so
				// a run never calls both callbacks.
				try {
					listener.onSuccess(dateTimeResponse);
				} catch (final Exception e) {
					KLog.e(this, "KIWI_SDK", "Error executing listener on retrieveDateTime. message={0}", e.getMessage(), e);
				}
				
			} else {
				// Any non-successful status, for example 500, goes to onError with the code shown
				// in the log.
				throw new InconsistentStateException("Error retrieving datetime. Http[Status=" + response.code() + "]");
			}
		} catch (final Exception e) {
			KLog.e(this, "KIWI_SDK", "Error while retrieving datetime. message={0}", e.getMessage(), e);
			try {
				listener.onError();
			} catch (final Exception cbe) {
				KLog.e(this, "KIWI_SDK", "Error executing listener on retrieveDateTime. message={0}", cbe.getMessage(), cbe);
			}
		}
		
		// Always null; results reach the caller only through the listener.
		return null;
	}
	
	@Override
	public Void call() throws Exception {
		return retrieveDateTime();
	}
	
}
