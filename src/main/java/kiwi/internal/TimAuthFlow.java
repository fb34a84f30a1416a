/*
 * Drives carrier authentication in two steps. startTimAuthentication posts a start request built
 * from the session's install and user IDs and maps the server reply to a start response.
 * parseAuthResult later turns the redirect URI into a flow result. One shared instance is created
 * lazily by the synchronized getInstance and holds the first context given, plus the config and
 * session looked up from it. Neither public method throws: failures are logged and returned as
 * error statuses with fixed messages.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationStatus;
import com.drabeza.kiwi.sdk.auth.tim.model.to.TimStartAuthenticationOperationStatusTO;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;

/**
 * Used to authenticate on the Tim carrier
 */
public final class TimAuthFlow {
	
	private final Context context;

	private final SdkConfig config;

	private final UserSession session;
	
	/**
	 * Shared instance; after the first call, getInstance ignores its context argument and returns
	 * this object.
	 */
	private static TimAuthFlow instance;
	
	private TimAuthFlow(Context context) {
		this.context = context;
		this.config = SdkConfig.getInstance(context);
		this.session = UserSession.getInstance(context);

	}
	
	public static synchronized TimAuthFlow getInstance(Context context) {
		if(instance == null) {
			instance = new TimAuthFlow(context);
		}
		return instance;
	}
	
	private String getStatusMessage(Map<String, String> params) {
		String statusMessage = params.get("status_message");
		// A missing status_message produces a fixed placeholder text rather than null.
		return statusMessage == null ? "Unexpected status message: null" : statusMessage;
	}
	
	private Map<String, String> parseResultUri(URI uri) throws UnsupportedEncodingException, ResultParseException {
		try {
			// Only URIs with the kwauth scheme and a query are accepted; failures from UriParams
			// are rewrapped as ResultParseException with the same message.
			Map<String, String> params = UriParams.parseQueryParams(uri, "kwauth");
			if(!params.isEmpty() && params.containsKey("status")) {
				return params;
			} else {
				throw new ResultParseException("Missing status parameter inside URI. Could not parse result");
			}
		} catch(UriParams.InvalidUriException ex) {
			throw new ResultParseException(ex.getMessage());
		}
	}
	
	public TimStartAuthenticationResponse startTimAuthentication(final long msisdn, final String redirectUri) {
		KLog.i(this, "KIWI_SDK", "About to start tim authentication flow");
		
		try {
			// The install and user IDs are read from the session's user info at call time, and the
			// msisdn is sent as its decimal string.
			TimStartRequest request = new TimStartRequest.Builder().withAppInstallId(session.getUserInfo().getAppInstallId())
																	.withMsisdn(String.valueOf(msisdn))
																	.withRedirectUri(redirectUri)
																	.withUserId(session.getUserInfo().getUserId())
																	.build();
			
			// The body is posted to the START_TIM_AUTHENTICATION endpoint URL; any exception from
			// building or sending the request lands in the catch below and becomes UNKNOWN_ERROR.
			Response response = RequestFactory.newRequest(context, "start-tim-auth", new BasicUrlBuilder(config.buildUrl(
					Endpoint.START_TIM_AUTHENTICATION)).build()).withBody(request, TimStartRequest.marshaller,
					CompressPolicy.GZIP_IF_BETTER).doPost(new BasicRequestHandler());
			
			// A non-success HTTP code is reported as ERROR_CONNECTION_FAILURE with the code
			// logged, while a successful body that unmarshals to null gives
			// ERROR_PARSING_SERVER_RESPONSE; both carry an empty auth URL.
			if(response.isSuccessful()) {
				TimStartResponse timStartResponse = response.body().asCustom(TimStartResponse.unmarshaller);
				
				if(timStartResponse != null) {
					KLog.i(this, "KIWI_SDK", "Start tim authentication flow request completed. Response was "+timStartResponse.getStatus());
					return new TimStartAuthenticationResponse(mapStartStatus(timStartResponse.getStatus()), timStartResponse.getAuthUrl(),
							timStartResponse.getStatusMessage());
				} else {
					KLog.e(this, "KIWI_SDK", "Error parsing response sent after start tim authentication flow call. Response: "+response.body().asString());
					return new TimStartAuthenticationResponse(TimStartAuthenticationStatus.ERROR_PARSING_SERVER_RESPONSE, "", "Error parsing server response");
				}
			} else {
				KLog.e(this, "KIWI_SDK", "Could not request to server to start tim authentication flow. Error code: "+response.code());
				return new TimStartAuthenticationResponse(TimStartAuthenticationStatus.ERROR_CONNECTION_FAILURE, "", "Server connection failure");
			}
		} catch(Exception e) {
			KLog.e(this, "KIWI_SDK", "Unknown error while trying to start tim authentication flow", e);
			return new TimStartAuthenticationResponse(TimStartAuthenticationStatus.UNKNOWN_ERROR, "", "Unknown error");
		}
	}

	private TimStartAuthenticationStatus mapStartStatus(TimStartAuthenticationOperationStatusTO operationStatus) {
		// A missing server status and any value not listed below both map to
		// SERVER_ERROR_UNEXPECTED_RESPONSE.
		if(operationStatus == null) {
			return TimStartAuthenticationStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		switch(operationStatus) {
		case UNKNOWN_ERROR: return TimStartAuthenticationStatus.SERVER_UNKNOWN_ERROR;
		case SUCCESS: return TimStartAuthenticationStatus.SUCCESS;
		case INVALID_PARAMETERS: return TimStartAuthenticationStatus.SERVER_ERROR_INVALID_PARAMETERS;
		case MISSING_CONFIGURATION: return TimStartAuthenticationStatus.SERVER_ERROR_MISSING_CONFIGURATION;
		default: return TimStartAuthenticationStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
	}

	/**
	 * A rejected URI gives INVALID_RESULT_URI with the parse message appended; any other
	 * exception, such as a decoding failure, gives UNKNOWN_ERROR.
	 */
	public TimAuthenticationFlowResult parseAuthResult(URI uri) {
		KLog.i(this, "KIWI_SDK", "Starting parsing tim auth result" + uri);
		
		try {
			TimAuthenticationFlowResult result = toFlowResult(parseResultUri(uri));
			KLog.i(this, "KIWI_SDK", "Parsed URI successfully into: " + result);
			return result;
		} catch(ResultParseException parseException) {
			KLog.e(this, "KIWI_SDK", "Invalid URI sent", parseException);
			
			return new TimAuthenticationFlowResult().withStatus(TimAuthenticationFlowResultStatus.INVALID_RESULT_URI)
					.withStatusMessage("Invalid uri sent: " + parseException.getMessage());
		} catch(Exception e) {
			KLog.e(this, "KIWI_SDK", "Unexpected error while trying to parse authentication result URI", e);
			
			return new TimAuthenticationFlowResult().withStatus(TimAuthenticationFlowResultStatus.UNKNOWN_ERROR)
					.withStatusMessage("Unexpected error while trying to parse authentication result URI");
		}
	}

	private TimAuthenticationFlowResult toFlowResult(final Map<String, String> params) {

		// The status text is mapped through TimFlowStatus to the public result status, and the
		// message comes from status_message or from the placeholder.
		TimFlowStatus timFlowStatus = TimFlowStatus.fromValue(params.get("status"));
		return new TimAuthenticationFlowResult()
				.withStatus(TimFlowStatus.toResultStatus(timFlowStatus))
				.withStatusMessage(getStatusMessage(params));
	}

}
