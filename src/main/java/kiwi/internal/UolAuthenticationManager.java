/*
 * Handles both ends of an authentication flow. startAuthentication posts the user's app install id
 * and user id to the start endpoint and turns the HTTP outcome into a response object that carries
 * a status and, on success, the auth url. parseAuthResult validates the query parameters of the
 * URI returned at the end of the flow and builds a result holding the status, message and access
 * token. Neither public method throws for ordinary exceptions: every failure becomes a status
 * value plus a message. A single shared instance is kept behind a synchronized getInstance.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowStatus;
import com.drabeza.kiwi.sdk.auth.uol.model.to.UolStartAuthenticationResultStatusTO;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;

/**
 * Starts the authentication flow and parses its result URI.
 */
public class UolAuthenticationManager {
	private static UolAuthenticationManager instance;
	private final UserSession userService;
	private final SdkConfig settings;
	private final Context context;

	/**
	 * Creates a manager instance that works on a certain app.
	 * 
	 * @param context
	 *            is the {@link Context} of the app.
	 */
	public UolAuthenticationManager(final Context context) {
		this.context = context;
		// The session and configuration are looked up once here and reused for every request.
		this.userService = UserSession.getInstance(context);
		this.settings = SdkConfig.getInstance(context);
	}

	/**
	 * Returns a {@link UolAuthenticationManager} instance, constructing it if
	 * necessary.
	 * 
	 * @param context
	 *            is the {@link Context} from the app this manager is running
	 *            against
	 * @return an instance of {@link UolAuthenticationManager}.
	 */
	public static synchronized UolAuthenticationManager getInstance(
			final Context context) {
		// Only the first call's context is used. Later calls return the same instance and ignore
		// their argument.
		if (instance == null) {
			instance = new UolAuthenticationManager(context);
		}
		return instance;
	}

	/**
	 * Starts the authentication flow.
	 * 
	 * @return the server's response, carrying the authentication url on
	 *         success
	 */
	public UolStartAuthenticationFlowResponse startAuthentication() {
		KLog.i(this, "KIWI_SDK", "About to start UOL authentication flow");
		// Any exception from building or sending the request, including UpdateFailedException, is
		// turned into UNKNOWN_ERROR with the exception's message.
		try {
			final MagicTokenSignInRequest2 request = createStartRequestTO();
			return sendStartRequest(request);
		} catch (final Exception e) {
			KLog.e(
					this,
					"KIWI_SDK",
					"Unexpected error happened while trying to start uol authentication flow. Error: "
							+ e.getMessage());
			return new UolStartAuthenticationFlowResponse()
					.withStatusMessage(
							"Unknown error happened while trying to start uol authentication flow. Error: "
									+ e.getMessage())
					.withStatus(UolStartAuthenticationFlowStatus.UNKNOWN_ERROR);
		}
	}

	private MagicTokenSignInRequest2 createStartRequestTO() {
		final UserInfo info = userService.getUserInfo();
		return new MagicTokenSignInRequest2(info.getAppInstallId(),
				info.getUserId());
	}

	private UolStartAuthenticationFlowResponse sendStartRequest(
			final MagicTokenSignInRequest2 request) throws UpdateFailedException {
		
		// The request body is marshalled to JSON and may be gzip-compressed, as
		// CompressPolicy.GZIP_IF_BETTER chooses, before the POST.
		final Response httpResponse = RequestFactory.newRequest(context, "uol-start-auth",
				new BasicUrlBuilder(settings.buildUrl(Endpoint.UOL_START_AUTH)).build())
				.withBody(request,
						MagicTokenSignInRequest2.requestTOJsonBodyMarshaller,
						CompressPolicy.GZIP_IF_BETTER).doPost(new BasicRequestHandler());

		// There are three outcomes: a non-successful HTTP status gives
		// SERVER_ERROR_NETWORK_FAILURE with the code, a body that unmarshals to null gives
		// SERVER_ERROR_PARSING_RESPONSE, and otherwise the server's status, message and url are
		// copied.
		if (httpResponse.isSuccessful()) {
			final UolStartAuthResponse response = httpResponse.body().asCustom(
					UolStartAuthResponse.responseBodyUnmarshaller);

			if (response != null) {
				KLog.i(this, "KIWI_SDK",
						"Uol start auth request was completed. Response was "
								+ response);
				return new UolStartAuthenticationFlowResponse()
						.withStatus(
								UolStartAuthenticationResultStatusTO.parseStatusTO(response
										.getStatus()))
						.withStatusMessage(response.getStatusMessage())
						.withAuthUrl(response.getAuthUrl());
			} else {
				KLog.e(this,
						"KIWI_SDK",
						"Could not parse response from server on a uol start auth flow call");
				return new UolStartAuthenticationFlowResponse()
						.withStatus(
								UolStartAuthenticationFlowStatus.SERVER_ERROR_PARSING_RESPONSE)
						.withStatusMessage(
								"Could not parse response from server on a sbt signUp call");
			}
		} else {
			KLog.e(
					this,
					"KIWI_SDK",
					"Error while trying to connect to server to start uol authentication flow. Error code = "
							+ httpResponse.code());
			return new UolStartAuthenticationFlowResponse()
					.withStatus(
							UolStartAuthenticationFlowStatus.SERVER_ERROR_NETWORK_FAILURE)
					.withStatusMessage(
							"Error while trying to connect to server to start uol authentication flow. Error code = "
									+ httpResponse.code());
		}
	}

	private static Map<String, String> parseResultUri(final URI uri)
			throws UnsupportedEncodingException, KiwiException {

		try {
			final Map<String, String> params = UriParams.parseQueryParams(uri,
					"kwauth");
			// A URI with no parameters, or without "status", is rejected before any other check.
			if (params.isEmpty() || !params.containsKey("status")) {
				throw new KiwiException(
						"Missing status parameter inside URI. Could not parse result");
			}
			// Only a success status requires an access token. Other statuses pass without one.
			if (isSuccessStatus(params)) {
				if (params.get("access_token") == null) {
					throw new KiwiException(
							"Status said success, but missing access token inside URI.");
				}
			}
			return params;
		} catch (final UriParams.InvalidUriException e) {
			// Turning an invalid-URI failure into KiwiException makes parseAuthResult report
			// INVALID_RESULT_URI rather than UNKNOWN_ERROR.
			throw new KiwiException(e.getMessage());
		}

	}

	private static boolean isSuccessStatus(final Map<String, String> params) {
		// This is an exact string comparison against the SUCCESS code's toString(), so any other
		// spelling of the value counts as non-success.
		return SignInStatusCode.SUCCESS.getCode().toString()
				.equals(params.get("status"));
	}

	/**
	 * Parses the result URI of the authentication flow into a
	 * {@link UolAuthenticationFlowResult}.
	 */
	public UolAuthenticationFlowResult parseAuthResult(URI uri) {
		try {
			// the URI carries the access token, so it is not logged
			KLog.i(this, "KIWI_SDK",
					"Parsing UOL authentication result uri");
			final Map<String, String> params = parseResultUri(uri);
			final UolAuthenticationFlowResult result = buildResult(params);
			KLog.i(this, "KIWI_SDK", "Parsed URI successfully into: "
					+ result);
			return result;
		} catch (final KiwiException e) {
			KLog.e(this, "KIWI_SDK", "Invalid URI sent: " + e.getMessage());
			return new UolAuthenticationFlowResult()
					.withStatus(
							UolAuthenticationFlowResultStatus.INVALID_RESULT_URI)
					.withStatusMessage("Invalid URI sent: " + e.getMessage());
		} catch (final Exception e) {
			KLog.e(
					this,
					"KIWI_SDK",
					"Unexpected error while trying to parse authentication result URI. Error: "
							+ e.getMessage());
			return new UolAuthenticationFlowResult()
					.withStatus(UolAuthenticationFlowResultStatus.UNKNOWN_ERROR)
					.withStatusMessage(
							"Unexpected error while trying to parse authentication result URI. Error: "
									+ e.getMessage());
		}
	}

	private UolAuthenticationFlowResult buildResult(
			final Map<String, String> queryParams) {
		// The raw status text is parsed into a SignInStatusCode and then mapped to the public
		// result status.
		final SignInStatusCode status = SignInStatusCode.parseCode(queryParams
				.get("status"));
		final String statusMessage = queryParams.get("status_message");
		// The message and token are whatever the URI carried, and each is null when its parameter
		// is absent, as it may be for non-success statuses.
		final String accessToken = queryParams.get("access_token");

		final UolAuthenticationFlowResultStatus uolStatus = SignInStatusCode
				.toUolResultStatus(status);

		return new UolAuthenticationFlowResult().withStatus(uolStatus)
				.withStatusMessage(statusMessage).withAccessToken(accessToken);

	}

	/**
	 * This must stay equal to the literal passed to UriParams.parseQueryParams in parseResultUri.
	 */
	public String getScheme() {
		return "kwauth";
	}

}
