/*
 * Creates HTTP requests that send the application key and, when one is held, the stored
 * authentication token as headers. After each response, a token in the X-Auth-New-Token header
 * replaces the stored one before normal response handling runs.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.http.Headers;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;

public class RequestFactory {

	static class AuthenticatedRequest extends Request {

		private final Context context;

		@Override
		protected <T> T handleResponse(final Response response, final RequestHandler<T> handler) {
			final String authenticationToken = response.retrieveHeader("X-Auth-New-Token");
			if (null != authenticationToken) {
				AuthTokenManager.getInstance(context).setAuthenticationToken(authenticationToken);
			}
			// The token is saved before the handler runs, so any request built afterwards reads
			// the new value in its constructor.
			return super.handleResponse(response, handler);
		}

		private AuthenticatedRequest(final Context context, final String tag, final String url) {
			super(tag, url);

			this.context = context;

			final Headers headers = Headers.create().withApplicationKey(SdkConfig.getInstance(context).getApplicationKey());
			final String authenticationToken = AuthTokenManager.getInstance(context).getAuthenticationToken();
			if (authenticationToken != null) {
				headers.withAuthenticationToken(authenticationToken);
			}
			super.addHeaders(headers);

		}

	}

	public static Request newRequest(final Context context, final String tag, final String url) {
		return new AuthenticatedRequest(context, tag, url);
	}

}
