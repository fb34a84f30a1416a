/*
 * Checks promo codes against the server. validatePromocode hands the code, the listener and this
 * client to a PromocodeValidateTask run by AsyncExecutor. requestValidation, package-private for
 * such tasks, sends a GET to the VALIDATE_PROMOCODE URL with the promocode, app install id and
 * user id as query parameters. One shared instance is built on first use from the application
 * context.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class PromocodeClient {
	private final Context context;
	private final SdkConfig endpoints;
	AppInfo settings;
	final UserInfoCollector dataStore;
	/**
	 * Reads JSON bodies into ValidationResult objects; package-private.
	 */
	ResponseBodyUnmarshaller<ValidationResult> bodyUnmarshaller;

	private static PromocodeClient instance;

	public PromocodeClient(Context context) {
		this.context = context;
		this.endpoints = SdkConfig.getInstance(context);
		this.settings = AppInfo.getInstance(context);
		this.dataStore = UserInfoCollector.getInstance(context);
		bodyUnmarshaller = new JsonBodyUnmarshaller<ValidationResult>(ValidationResult.class);
	}

	/**
	 * Stores the application context, not the caller's, in the shared instance; later calls return
	 * that first instance whatever context they pass.
	 */
	public static PromocodeClient getInstance(Context context) {
		if (instance == null) {
			instance = new PromocodeClient(context.getApplicationContext());
		}
		return instance;
	}

	public void validatePromocode(final String promocode, PromocodeValidateListener listener) {
		// Returns nothing; the listener goes to the task along with the code.
		AsyncExecutor.submit(new PromocodeValidateTask(this, promocode, listener));
	}

	Response requestValidation(AuthStartParams params) throws UpdateFailedException {		
		// "validate-promocode" labels this request; the GET is handled by a BasicRequestHandler,
		// and an UpdateFailedException reaches the caller.
		return RequestFactory.newRequest(context, "validate-promocode", getValidatePromocodeEndpoint(params.getPromocode(), params.getAppInstallId(), params.getUserId())).doGet(new BasicRequestHandler());
	}

	private String getValidatePromocodeEndpoint(String promocode, String appInstallId, String userId) {
		// Starts from the URL SdkConfig builds for Endpoint.VALIDATE_PROMOCODE and appends the
		// query parameters promocode, app_install_id and user_id, in that order.
		return new BasicUrlBuilder(endpoints.buildUrl(Endpoint.VALIDATE_PROMOCODE))
						.addQueryParameter("promocode", promocode)
						.addQueryParameter("app_install_id", appInstallId)
						.addQueryParameter("user_id", userId)
						.build();
	}
}
