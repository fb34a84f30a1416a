package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import android.Manifest;
import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiMediaTrackHelper;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.TimeoutWaitingPinCodeException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSbsResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSubscribeResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.Headers;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

/**
 * Client for SBS subscription operations. Each public method hands its work to executor and
 * returns at once. The outcome reaches the caller only through the callback, and every Exception
 * is caught inside the task and turned into a callback notification.
 */
class SubscriptionImpl extends AbstractSbsClient {

    private static SubscriptionImpl instance;

    private final SystemInformation systemInformation;

    private final RequestBodyMarshaller<SubscribeRequest> subscribeRequestMarshaller = new JsonBodyMarshaller<SubscribeRequest>();
    private final ResponseBodyUnmarshaller<SubscribeResponse> subscribeResponseUnmarshaller =
            new JsonBodyUnmarshaller<SubscribeResponse>(SubscribeResponse.class);

    private final RequestBodyMarshaller<RestoreSubscriptionRequest> restoreRequestMarshaller =
            new JsonBodyMarshaller<RestoreSubscriptionRequest>();
    private final ResponseBodyUnmarshaller<RestoreSubscriptionResponse> restoreResponseUnmarshaller =
            new JsonBodyUnmarshaller<RestoreSubscriptionResponse>(RestoreSubscriptionResponse.class);

    private SubscriptionImpl(final Context context, final KiwiSDK kiwiSdk) {
        super(context, kiwiSdk);
        // Used to check the RECEIVE_SMS permission before waiting for a pin code.
        this.systemInformation = new SystemInformation(context);
    }

    /**
     * <p>
     * Creates the singleton instance for this class.
     * </p>
     *
     * @param context context
     * @param kiwiSDK kiwiSDK
     * @return singleton instance for this class
     */
    public static SubscriptionImpl getInstance(final Context context, final KiwiSDK kiwiSDK) {
        // Lazy singleton: the context and KiwiSDK of the first call are kept, and the arguments of
        // every later call are ignored.
        if (instance == null) {
            instance = new SubscriptionImpl(context, kiwiSDK);
        }

        return instance;
    }

    public void subscribeWithAuth(final SubscribeRequest subscribeRequest, final Integer pinCodeTimeout,
                                  final AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to subscribe using SBS. Request: {0}, msisdn: {1}",
                        subscribeRequest, subscribeRequest.getMsisdn());
                SubscribeResponse subscribeResponse;
                try {
                    // Only PINCODE_SENT_SUCCESSFULLY goes on to the subscribe request. Any other
                    // auth status is reported as an error.
                    BaseSbsResponse authResponse = authenticate(subscribeRequest);
                    KLog.i(this, "KIWI_SDK_PP_SBS",
                            "Auth response: {0}", authResponse);
                    switch (authResponse.getStatus()) {
                        case PINCODE_SENT_SUCCESSFULLY:
                            // Without RECEIVE_SMS the wait for the pin code could only end in a
                            // timeout. The callback is told about the missing permission instead,
                            // and no subscribe request is sent.
                            if (systemInformation.checkPermission(Manifest.permission.RECEIVE_SMS)) {
                                KLog.d(this, "KIWI_SDK_PP_SBS",
                                        "Performed auth request successfully. Will now wait {0} seconds for pinCode",
                                        pinCodeTimeout);
                                try {
                                    // If no pin arrives within pinCodeTimeout, this ends with
                                    // TimeoutWaitingPinCodeException, which is reported as a
                                    // timeout rather than as an error.
                                    String pinCode = waitForPinCode(pinCodeTimeout);
                                    // The pin code, local time and session media info are applied
                                    // just before posting. The time is stamped again inside
                                    // postSubscribeRequest.
                                    subscribeResponse = postSubscribeRequest(
                                            subscribeRequest.withPincode(pinCode).withRequesterLocalTime(System.currentTimeMillis()).withSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSdk)),
                                            config.getSubscribeUrl(),
                                            new KSupplier<SubscribeResponse>() {
                                                @Override
                                                public SubscribeResponse get() {
                                                    return new SubscribeResponse();
                                                }
                                            },
                                            subscribeRequestMarshaller,
                                            subscribeResponseUnmarshaller);

                                    KLog.i(this, "KIWI_SDK_PP_SBS",
                                            "Subscribe response: {0}",
                                            subscribeResponse);
                                    // SUBSCRIPTION_RESTORED also counts as success, so a user
                                    // whose subscription already existed is treated like one who
                                    // just subscribed.
                                    switch (subscribeResponse.getStatus()) {
                                        case SUBSCRIPTION_RESTORED:
                                        case SUBSCRIPTION_CREATED:
                                            notifySuccess(callback, subscribeResponse, "subscribe authenticated user");
                                            break;
                                        default:
                                            notifyError(callback, subscribeResponse, "subscribe authenticated user");
                                    }
                                } catch (TimeoutWaitingPinCodeException e) {
                                    notifyTimeout(callback, "Pincode not received");
                                } catch (NetworkUnavailableException e) {
                                    notifyNetworkUnavailable(callback, e.getMessage());
                                } catch (Exception e) {
                                    KLog.e(this, "KIWI_SDK_PP_SBS",
                                            "Exception of type {0} from callback method: {1}",
                                            e.getClass().getName(), e.getMessage(), e);
                                    // Any other failure after the pin code was sent is reported
                                    // with a null response, so the callback has to handle a null
                                    // result.
                                    notifyError(callback, null, "subscribe authenticated user");
                                }
                            } else {
                                KLog.w(this, "KIWI_SDK_PP_SBS",
                                        "Performed auth request successfully. Permission to receive SMS not configured. There's no point in waiting for the pincode to arrive");
                                notifyMissingReceiveSmsPermission(callback,
                                        "subscribe with autentication");
                            }
                            break;
                        default:
                            // The auth status and message are copied into a SubscribeResponse.
                            // That lets the failure go through the same typed error callback as a
                            // failed subscribe.
                            subscribeResponse = new SubscribeResponse().withStatus(authResponse.getStatus()).withMessage(authResponse.getMessage());
                            notifyError(callback, subscribeResponse, "subscribe authenticated user");
                    }
                } catch (NetworkUnavailableException e) {
                    // Reached when the auth request itself fails on the network. Network failures
                    // after the pin code was sent are handled by the inner catch.
                    notifyNetworkUnavailable(callback, e.getMessage());
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS",
                            "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "subscribe authenticated user. Error: " + e.getMessage());
                }
            }
        });
    }

    public void subscribeWithPincode(final SubscribeRequest subscribeRequest, final String pinCode,
                                     final CarrierBillingOperationCallbackListener<SubscribeResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // the pin code is masked so it does not end up in the logs
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to create master subscription on Sbs. Request: {0}, pinCode: {1}",
                        subscribeRequest, pinCode != null ? "****" : null);

                try {
                    // The caller already holds the pin code, so the request is posted directly,
                    // with no auth request and no SMS wait.
                    SubscribeResponse subscribeResponse = postSubscribeRequest(
                            subscribeRequest.withPincode(pinCode).withRequesterLocalTime(System.currentTimeMillis()).withSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSdk)),
                            config.getSubscribeUrl(),
                            new KSupplier<SubscribeResponse>() {
                                @Override
                                public SubscribeResponse get() {
                                    return new SubscribeResponse();
                                }
                            },
                            subscribeRequestMarshaller,
                            subscribeResponseUnmarshaller);

                    // RESTORED and CREATED both count as success, as in subscribeWithAuth.
                    switch (subscribeResponse.getStatus()) {
                        case SUBSCRIPTION_RESTORED:
                        case SUBSCRIPTION_CREATED:
                            notifySuccess(callback, subscribeResponse, "subscribe with pincode");
                            break;
                        default:
                            notifyError(callback, subscribeResponse, "subscribe with pincode");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "restore subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "subscribe with pincode. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Cancels through the carrier cancel URL. Only SUBSCRIPTION_CANCELED counts as success; every
     * other status goes to notifyError together with the response.
     */
    public void cancelCarrierSubscription(final CancelSubscriptionRequest cancelRequest, final CarrierBillingOperationCallbackListener<SubscribeResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to cancel subscription using Carrier Method. Request: {0}, msisdn: {1}",
                        cancelRequest, cancelRequest.getMsisdn());

                try {
                    SubscribeResponse subscribeResponse = sendCancelCarrierRequest(cancelRequest);

                    switch (subscribeResponse.getStatus()) {
                        case SUBSCRIPTION_CANCELED:
                            notifySuccess(callback, subscribeResponse, "subscription cancelled");
                            break;
                        default:
                            notifyError(callback, subscribeResponse, "cancel subscription error");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "there is no network available");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "cancel subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as cancelCarrierSubscription, but posted to the SBS cancel URL through
     * sendCancelRequest.
     */
    public void cancelSubscription(final CancelSubscriptionRequest cancelRequest, final CarrierBillingOperationCallbackListener<SubscribeResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to cancel subscription using SBS. Request: {0}, msisdn: {1}",
                        cancelRequest, cancelRequest.getMsisdn());

                try {
                    SubscribeResponse subscribeResponse = sendCancelRequest(cancelRequest);

                    switch (subscribeResponse.getStatus()) {
                        case SUBSCRIPTION_CANCELED:
                            notifySuccess(callback, subscribeResponse, "cancel subscription");
                            break;
                        default:
                            notifyError(callback, subscribeResponse, "cancel subscription");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "cancel subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "cancel subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Posts the cancel request to the carrier cancel URL. It differs from sendCancelRequest only
     * in the URL; both parse the reply as a SubscribeResponse.
     */
    private SubscribeResponse sendCancelCarrierRequest(final CancelSubscriptionRequest request) throws NetworkUnavailableException {
        SubscribeResponse response = HttpRequestExecutor.postRequest("SBS cancel", context, null, new Callable<SubscribeResponse>() {
            @Override
            public SubscribeResponse call() throws Exception {
                return new Request("SBS cancel", new BasicUrlBuilder(config.getCancelCarrierSubscriptionUrl()).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()), cancelSubscriptionMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<SubscribeResponse>() {
                            private SubscribeResponse parseResponse(final Response response) {
                                SubscribeResponse result = response.body().asCustom(subscribeResponseUnmarshaller);

                                // Both onSuccess and onError funnel into this parser. A reply
                                // whose body cannot be unmarshalled, or that has no status,
                                // becomes CLIENT_ERROR. That keeps getStatus() non-null for the
                                // public methods, which switch on it, and a switch on a null enum
                                // throws NullPointerException.
                                if (result == null || result.getStatus() == null) {
                                    return new SubscribeResponse().withStatus(ResponseStatus.CLIENT_ERROR).withMessage("Could not parse response");
                                } else {
                                    return result;
                                }
                            }

                            @Override
                            public SubscribeResponse getDefaultReturnValue() {
                                return new SubscribeResponse()
                                        .withStatus(ResponseStatus.UNKNOWN_ERROR)
                                        .withMessage("Default error message");
                            }

                            @Override
                            public SubscribeResponse onError(Response response) {
                                return parseResponse(response);
                            }

                            @Override
                            public SubscribeResponse onSuccess(Response response) {
                                return parseResponse(response);
                            }
                        });
            }
        });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    public void restoreSubscriptionWithAuth(final RestoreSubscriptionRequest restoreRequest, final Long msisdn,
                                            final Integer pinCodeTimeout,
                                            final AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to restore subscription using SBS. Request: {0}, msisdn: {1}",
                        restoreRequest, msisdn);
                try {
                    // Only a non-null msisdn is passed to restoreRequest.withMsisdn. With null,
                    // authentication runs on the request as given.
                    if (msisdn != null) {
                        restoreRequest.withMsisdn(msisdn);
                    }
                    BaseSbsResponse authResponse = authenticate(restoreRequest);
                    RestoreSubscriptionResponse restoreResponse;
                    switch (authResponse.getStatus()) {
                        case PINCODE_SENT_SUCCESSFULLY:
                            if (systemInformation.checkPermission(Manifest.permission.RECEIVE_SMS)) {
                                KLog.d(this, "KIWI_SDK_PP_SBS",
                                        "Performed auth request successfully. Will now wait {0} seconds for pinCode",
                                        pinCodeTimeout);
                                try {
                                    // Unlike subscribeWithAuth, only the timeout is caught here. A
                                    // network failure or any other exception after the pin code
                                    // was sent falls through to the outer handlers.
                                    String pinCode = waitForPinCode(pinCodeTimeout);
                                    restoreResponse = postSubscribeRequest(
                                            restoreRequest.withPincode(pinCode).withRequesterLocalTime(System.currentTimeMillis()).withSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSdk)),
                                            config.getRestoreSubscriptionUrl(),
                                            new KSupplier<RestoreSubscriptionResponse>() {
                                                @Override
                                                public RestoreSubscriptionResponse get() {
                                                    return new RestoreSubscriptionResponse();
                                                }
                                            },
                                            restoreRequestMarshaller,
                                            restoreResponseUnmarshaller);

                                    // Only SUBSCRIPTION_RESTORED is success for a restore. Any
                                    // other status, SUBSCRIPTION_CREATED included, is reported as
                                    // an error.
                                    switch (restoreResponse.getStatus()) {
                                        case SUBSCRIPTION_RESTORED:
                                            notifySuccess(callback, restoreResponse, "restore subscription");
                                            break;
                                        default:
                                            notifyError(callback, restoreResponse, "restore subscription");
                                    }
                                } catch (TimeoutWaitingPinCodeException e) {
                                    notifyTimeout(callback, "restore subscription");
                                }
                            } else {
                                KLog.w(this, "KIWI_SDK_PP_SBS",
                                        "Performed auth request successfully. Permission to receive SMS not configured. There's no point in waiting for the pincode to arrive");
                                notifyMissingReceiveSmsPermission(callback,
                                        "restoure with authentication");
                            }
                            break;
                        default:
                            // Only the auth status is carried over; the auth message is not
                            // copied, unlike in subscribeWithAuth.
                            notifyError(callback,
                                    new RestoreSubscriptionResponse().withStatus(authResponse.getStatus()),
                                    "authenticate request");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "restore subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "restore subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the restore request from scratch with skipAuth set, and makes no authenticate call
     * and no pin code wait. The requester local time set below is stamped again in
     * postSubscribeRequest before sending.
     */
    public void restoreSubscriptionWithoutAuth(final Long msisdn, final Long carrierId, final String sku,
                                               final CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to create restore subscription without authentication on Sbs. Request: msisdn={0}, carrierId={1},sku={2}",
                        msisdn, carrierId, sku);

                try {
                    // userInfo may be null; the app install id and user id are then sent as null.
                    final UserInfo userInfo = KiwiUserInfoHelper.fetchUserInfo(kiwiSdk);
                    RestoreSubscriptionRequest request = new RestoreSubscriptionRequest(BaseSubscribeRequest.SubscribeMethod.RESTORE)
                            .withAppInstallId(userInfo != null ? userInfo.getAppInstallId() : null)
                            .withUserId(userInfo != null ? userInfo.getUserId() : null)
                            .withCarrierId(carrierId)
                            .withMsisdn(msisdn)
                            .withRequesterLocalTime(System.currentTimeMillis() / 1000L)
                            .withSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSdk))
                            .withSku(sku)
                            .withSubscriptionCreatedExternally(false)
                            .withSkipAuth(true);

                    RestoreSubscriptionResponse restoreResponse = postSubscribeRequest(
                            request,
                            config.getRestoreSubscriptionUrl(),
                            new KSupplier<RestoreSubscriptionResponse>() {
                                @Override
                                public RestoreSubscriptionResponse get() {
                                    return new RestoreSubscriptionResponse();
                                }
                            },
                            restoreRequestMarshaller,
                            restoreResponseUnmarshaller);

                    switch (restoreResponse.getStatus()) {
                        case SUBSCRIPTION_RESTORED:
                            notifySuccess(callback, restoreResponse, "restore subscription");
                            break;
                        default:
                            notifyError(callback, restoreResponse, "restore subscription");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "restore subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "restore subscription with pincode. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The caller supplies the pin code, so no auth request or SMS wait happens here. Only
     * SUBSCRIPTION_RESTORED counts as success.
     */
    public void restoreSubscriptionWithPincode(final RestoreSubscriptionRequest restoreRequest, final String pinCode,
                                               final Integer pinCodeTimeout,
                                               final CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // the pin code is masked so it does not end up in the logs
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to create master subscription on Sbs. Request: {0}, pinCode: {1}",
                        restoreRequest, pinCode != null ? "****" : null);

                try {
                    RestoreSubscriptionResponse restoreResponse = postSubscribeRequest(
                            restoreRequest.withPincode(pinCode).withRequesterLocalTime(System.currentTimeMillis()).withSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSdk)),
                            config.getRestoreSubscriptionUrl(),
                            new KSupplier<RestoreSubscriptionResponse>() {
                                @Override
                                public RestoreSubscriptionResponse get() {
                                    return new RestoreSubscriptionResponse();
                                }
                            },
                            restoreRequestMarshaller,
                            restoreResponseUnmarshaller);

                    switch (restoreResponse.getStatus()) {
                        case SUBSCRIPTION_RESTORED:
                            notifySuccess(callback, restoreResponse, "restore subscription");
                            break;
                        default:
                            notifyError(callback, restoreResponse, "restore subscription");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "restore subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "restore subscription with pincode. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs only the auth step. The callback receives the ResponseStatus itself, not a response
     * object, and any status other than PINCODE_SENT_SUCCESSFULLY goes to notifyError.
     */
    public void requestPincode(final SubscribeRequest subscribeRequest, final CarrierBillingOperationCallbackListener<ResponseStatus> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS",
                        "Received request to restore subscription using SBS. Request: {0}, msisdn: {1}",
                        subscribeRequest, subscribeRequest.getMsisdn());
                try {
                    BaseSbsResponse authResponse = authenticate(subscribeRequest);
                    switch (authResponse.getStatus()) {
                        case PINCODE_SENT_SUCCESSFULLY:
                            notifySuccess(callback, authResponse.getStatus(), "request pincode");
                            break;
                        default:
                            notifyError(callback, authResponse.getStatus(), "request pincode");
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "request pincode");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS", "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "request pincode. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * T and K are self-bound so the with* builders return the concrete request and response types.
     * A generic T cannot be constructed directly, so defaultSupplier provides the empty response
     * that the fallback and parse-failure paths fill in.
     */
    private <T extends BaseSubscribeResponse<T>, K extends BaseSubscribeRequest<K>> T postSubscribeRequest(
            final BaseSubscribeRequest<K> request,
            final String url,
            final KSupplier<T> defaultSupplier,
            final RequestBodyMarshaller<K> bodyMarshaller,
            final ResponseBodyUnmarshaller<T> responseUnmarshaller)
            throws NetworkUnavailableException {

        T response = HttpRequestExecutor.postRequest("SBS subscribe", context, null, new Callable<T>() {
            @Override
            public T call() throws Exception {
                return new Request("SBS subscribe", new BasicUrlBuilder(url).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()), bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<T>() {
                            private T parseResponse(final Response response) {
                                T result = response.body().asCustom(responseUnmarshaller);

                                // Same rule as in the cancel handlers: a missing body or a null
                                // status maps to CLIENT_ERROR, so the switch statements in the
                                // public methods never see a null status.
                                if (result == null || result.getStatus() == null) {
                                    return defaultSupplier.get().withStatus(ResponseStatus.CLIENT_ERROR).withMessage("Could not parse response");
                                } else {
                                    return result;
                                }
                            }

                            @Override
                            public T getDefaultReturnValue() {
                                // Fallback the request handler can return without a parsed body.
                                // Its UNKNOWN_ERROR status keeps this case apart from the
                                // CLIENT_ERROR of an unreadable body.
                                return defaultSupplier.get()
                                        .withStatus(ResponseStatus.UNKNOWN_ERROR)
                                        .withMessage("Default error message");
                            }

                            @Override
                            public T onError(Response response) {
                                // Error replies are parsed like successful ones. An error reply
                                // with a readable status reaches the caller with that status
                                // instead of a generic failure.
                                return parseResponse(response);
                            }

                            @Override
                            public T onSuccess(Response response) {
                                return parseResponse(response);
                            }
                        });
            }
        });
        // A null result from HttpRequestExecutor.postRequest becomes NetworkUnavailableException.
        // Every public method catches that separately and reports it through
        // notifyNetworkUnavailable rather than notifyError.
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * Posts to the SBS cancel URL. Response handling, and the rule that a null result becomes
     * NetworkUnavailableException, match sendCancelCarrierRequest.
     */
    private SubscribeResponse sendCancelRequest(final CancelSubscriptionRequest request) throws NetworkUnavailableException {
        SubscribeResponse response = HttpRequestExecutor.postRequest("SBS cancel", context, null, new Callable<SubscribeResponse>() {
            @Override
            public SubscribeResponse call() throws Exception {
                return new Request("SBS cancel", new BasicUrlBuilder(config.getCancelSubscriptionUrl()).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()), cancelSubscriptionMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<SubscribeResponse>() {
                            private SubscribeResponse parseResponse(final Response response) {
                                SubscribeResponse result = response.body().asCustom(subscribeResponseUnmarshaller);

                                if (result == null || result.getStatus() == null) {
                                    return new SubscribeResponse().withStatus(ResponseStatus.CLIENT_ERROR).withMessage("Could not parse response");
                                } else {
                                    return result;
                                }
                            }

                            @Override
                            public SubscribeResponse getDefaultReturnValue() {
                                return new SubscribeResponse()
                                        .withStatus(ResponseStatus.UNKNOWN_ERROR)
                                        .withMessage("Default error message");
                            }

                            @Override
                            public SubscribeResponse onError(Response response) {
                                return parseResponse(response);
                            }

                            @Override
                            public SubscribeResponse onSuccess(Response response) {
                                return parseResponse(response);
                            }
                        });
            }
        });
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        return response;
    }

    /**
     * <p>
     * Functional interface class.
     * </p>
     */
    private interface KSupplier<T> {
        /**
         * Factory that postSubscribeRequest uses to create an empty response of the concrete type
         * T.
         */
        T get();
    }

}
