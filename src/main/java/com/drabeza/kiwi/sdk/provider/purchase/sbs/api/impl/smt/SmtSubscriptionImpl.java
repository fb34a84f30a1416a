/*
 * Sends SMT subscription create and cancel requests to URLs from the SBS config and reports each
 * outcome through a callback. Each public operation queues a job on a single-thread executor, so
 * requests run one at a time, in submission order, off the caller's thread. A job builds an
 * SmtRequestTO with createRequestTO, posts it through HttpRequestExecutor, and maps the returned
 * transfer status to the public create or cancel status. It then calls onSuccess, onError or
 * onNetworkUnavailable. A single shared instance from getInstance holds the config, executor,
 * marshaller and unmarshaller, and every request reuses them.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to.SmtRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to.SmtSubscriptionResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.to.SmtSubscriptionStatusTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtSubscriptionOperationCallback;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.context.KiwiPurchaseSbsConfig;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SmtSubscriptionImpl {

    private final KiwiSDK kiwiSdk;
    private final Context context;
    protected final KiwiPurchaseSbsConfig config;

    /**
     * Created lazily by getInstance and kept for the life of the process, so the context and SDK
     * from the first call are used for all later requests.
     */
    private static SmtSubscriptionImpl instance;

    /**
     * Every create and cancel job runs on this executor; it is a single thread, so jobs never
     * overlap.
     */
    protected Executor executor;

    /**
     * Serializes request transfer objects to JSON. One instance is shared by both operations,
     * which is workable because the single executor thread runs them one after another.
     */
    protected final RequestBodyMarshaller<SmtRequestTO> requestMarshaller;

    protected final ResponseBodyUnmarshaller<SmtSubscriptionResponseTO> responseUnmarshaller;

    /**
     * Private so callers must go through getInstance. The SBS config is resolved here once and not
     * refreshed afterwards, so later config changes are seen only if
     * KiwiPurchaseSbsConfig.getInstance returns a shared object.
     */
    private SmtSubscriptionImpl(Context context, KiwiSDK kiwiSdk) {
        this.kiwiSdk = kiwiSdk;
        this.context = context;
        this.requestMarshaller = new JsonBodyMarshaller<SmtRequestTO>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<SmtSubscriptionResponseTO>(SmtSubscriptionResponseTO.class);
        this.executor = Executors.newSingleThreadExecutor();
        this.config = KiwiPurchaseSbsConfig.getInstance(context, kiwiSdk);
    }

    /**
     * Expects a non-null transfer object. parseResponse only calls it after checking that the
     * object and its status are present. The message is copied unchanged and only the status is
     * translated.
     */
    private SmtCreateSubscriptionResponse toCreateSubscriptionResponse(SmtSubscriptionResponseTO response) {
        SmtCreateSubscriptionResponse createResponse = new SmtCreateSubscriptionResponse();
        createResponse.setMessage(response.getMessage());
        createResponse.setStatus(toCreateSubscriptionStatus(response.getStatus()));
        return createResponse;
    }

    /**
     * Synchronized so that two threads making the first call still end up with one instance. The
     * arguments of any later call are ignored once the instance exists.
     */
    public static synchronized SmtSubscriptionImpl getInstance(Context context, KiwiSDK kiwiSdk) {
        if (instance == null) {
            instance = new SmtSubscriptionImpl(context, kiwiSdk);
        }
        return instance;
    }

    /**
     * Maps each transfer status to the create status of the same name, except KIWI_SYNCING_ERROR,
     * which becomes UNEXPECTED_RESPONSE. For example, SMT_ERROR becomes SMT_ERROR, while
     * KIWI_SYNCING_ERROR becomes UNEXPECTED_RESPONSE.
     */
    private SmtCreateSubscriptionStatus toCreateSubscriptionStatus(SmtSubscriptionStatusTO status) {
        if(status != null){
            switch (status) {
                case SUCCESS:
                    return SmtCreateSubscriptionStatus.SUCCESS;
                case SMT_ERROR:
                    return SmtCreateSubscriptionStatus.SMT_ERROR;
                case KIWI_REGISTERING_ERROR:
                    return SmtCreateSubscriptionStatus.KIWI_REGISTERING_ERROR;
                case KIWI_SYNCING_ERROR:
                    return SmtCreateSubscriptionStatus.UNEXPECTED_RESPONSE;
                case SBS_MODIFY_SUBSCRIPTION_ERROR:
                    return SmtCreateSubscriptionStatus.SBS_MODIFY_SUBSCRIPTION_ERROR;
                case SBS_INVALID_SUBSCRIPTION_ERROR:
                    return SmtCreateSubscriptionStatus.SBS_INVALID_SUBSCRIPTION_ERROR;
                case INVALID_PARAMETERS_ERROR:
                    return SmtCreateSubscriptionStatus.INVALID_PARAMETERS_ERROR;
                case UNSUPPORTED_CARRIER_ERROR:
                    return SmtCreateSubscriptionStatus.UNSUPPORTED_CARRIER_ERROR;
                case INVALID_CONFIGURATION_ERROR:
                    return SmtCreateSubscriptionStatus.INVALID_CONFIGURATION_ERROR;
                case UNKNOWN_KIWI_ERROR:
                    return SmtCreateSubscriptionStatus.UNKNOWN_KIWI_ERROR;
                case NETWORK_ERROR:
                    return SmtCreateSubscriptionStatus.NETWORK_ERROR;
            }
        }
        // Reached for a null status and for any transfer constant without a case above.
        return SmtCreateSubscriptionStatus.UNKNOWN;
    }

    /**
     * Returns at once; the result arrives later on the executor thread through the callback, which
     * may be null.
     */
    public void createSubscription(final SmtCreateSubscriptionRequest request,
            final SmtSubscriptionOperationCallback<SmtCreateSubscriptionResponse> callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS", "Received request to create subscription using SMT. Request: {0}", request);
                try {
                    // The origin is optional: when it is null, a null origin id is sent.
                    SmtRequestTO requestTO = createRequestTO()
                            .withMsisdn(request.getMsisdn())
                            .withCarrierId(request.getCarrierId())
                            .withSku(request.getSku())
                            .withAdPartner(request.getAdPartner())
                            .withOrigin(request.getOrigin() != null ? request.getOrigin().getId() : null);

                    SmtCreateSubscriptionResponse response = postCreateSubscription(requestTO);
                    // Only SUCCESS reaches onSuccess. Every other status reaches onError together
                    // with the response, so the caller can read the status and message. That
                    // includes ERROR_PARSING_RESPONSE and the handler default UNKNOWN.
                    switch (response.getStatus()) {
                        case SUCCESS:
                            notifySuccess(callback, response, "create subscription");
                            break;
                        default:
                            notifyError(callback, response, "create subscription");
                            break;
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "create subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS",
                            "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "create subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs like createSubscription, but the request carries only the MSISDN, carrier id and SKU;
     * no ad partner or origin is sent.
     */
    public void cancelSubscription(final SmtCancelSubscriptionRequest request,
            final SmtSubscriptionOperationCallback<SmtCancelSubscriptionResponse> callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                KLog.d(this, "KIWI_SDK_PP_SBS", "Received request to create subscription using SMT. Request: {0}", request);
                try {
                    SmtRequestTO requestTO = createRequestTO()
                            .withMsisdn(request.getMsisdn())
                            .withCarrierId(request.getCarrierId())
                            .withSku(request.getSku());

                    SmtCancelSubscriptionResponse response = postCancelSubscription(requestTO);
                    switch (response.getStatus()) {
                        case SUCCESS:
                            notifySuccess(callback, response, "cancel subscription");
                            break;
                        default:
                            notifyError(callback, response, "cancel subscription");
                            break;
                    }
                } catch (NetworkUnavailableException e) {
                    notifyNetworkUnavailable(callback, "cancel subscription");
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK_PP_SBS",
                            "Exception of type {0} from callback method: {1}",
                            e.getClass().getName(), e.getMessage(), e);
                    notifyError(callback, null, "create subscription. Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds a gzip-if-smaller JSON POST to the configured subscribe URL with the application key
     * header and hands it to HttpRequestExecutor inside a Callable. The handler parses the body
     * the same way on success and on error, so the status field in the body, not the HTTP outcome,
     * decides the result.
     */
    private SmtCreateSubscriptionResponse postCreateSubscription(final SmtRequestTO requestTO) throws NetworkUnavailableException {
        SmtCreateSubscriptionResponse createSubscriptionResponse = HttpRequestExecutor.postRequest(
                "SMT create",
                context,
                null,
                new Callable<SmtCreateSubscriptionResponse>() {

                    @Override
                    public SmtCreateSubscriptionResponse call() throws Exception {
                        return new Request("SMT create", new BasicUrlBuilder(config.getSmtSubscribeUrl()).build())
                                .withBody(requestTO, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                                .doPost(new RequestHandler<SmtCreateSubscriptionResponse>() {

                                    private SmtCreateSubscriptionResponse parseResponse(Response response) {
                                        // A body that cannot be unmarshalled, or that has no
                                        // status, is turned into ERROR_PARSING_RESPONSE rather
                                        // than null. A null result from this method is therefore
                                        // left to mean that no response was obtained.
                                        SmtSubscriptionResponseTO responseTO = response.body().asCustom(responseUnmarshaller);
                                        if (responseTO == null || responseTO.getStatus() == null) {
                                            KLog.e(this, "KIWI_SDK_PP_SBS",
                                                    "Could not parse response from create smt subscription operation");
                                            return new SmtCreateSubscriptionResponse()
                                                    .withStatus(SmtCreateSubscriptionStatus.ERROR_PARSING_RESPONSE)
                                                    .withMessage("Could not parse response");
                                        } else {
                                            KLog.i(this, "KIWI_SDK_PP_SBS",
                                                    "Response from create smt subscription: " + responseTO.toString());
                                            return toCreateSubscriptionResponse(responseTO);
                                        }
                                    }

                                    // Fallback response with UNKNOWN status. Because it is not
                                    // SUCCESS, createSubscription reports it through onError.
                                    @Override
                                    public SmtCreateSubscriptionResponse getDefaultReturnValue() {
                                        return new SmtCreateSubscriptionResponse().withStatus(SmtCreateSubscriptionStatus.UNKNOWN).withMessage(
                                                "Default error message");
                                    }

                                    // Error responses are parsed too, so a server error that
                                    // carries a status in its body is reported with that status.
                                    @Override
                                    public SmtCreateSubscriptionResponse onError(Response response) {
                                        return parseResponse(response);
                                    }

                                    @Override
                                    public SmtCreateSubscriptionResponse onSuccess(Response response) {
                                        return parseResponse(response);
                                    }
                                });
                    }
                });

        // Null means the executor produced nothing; converting it to this exception makes the job
        // call onNetworkUnavailable instead of onError.
        if (createSubscriptionResponse == null) {
            throw new NetworkUnavailableException();
        }

        return createSubscriptionResponse;
    }


    private SmtCancelSubscriptionResponse toCancelSubscriptionResponse(SmtSubscriptionResponseTO response) {
        SmtCancelSubscriptionResponse cancelResponse = new SmtCancelSubscriptionResponse();
        cancelResponse.setMessage(response.getMessage());
        cancelResponse.setStatus(toCancelSubscriptionStatus(response.getStatus()));
        return cancelResponse;
    }

    /**
     * Cancel mapping: KIWI_REGISTERING_ERROR, SBS_MODIFY_SUBSCRIPTION_ERROR and
     * SBS_INVALID_SUBSCRIPTION_ERROR all become UNEXPECTED_RESPONSE, and the rest map to the same
     * name. A null or unlisted status becomes UNKNOWN.
     */
    private SmtCancelSubscriptionStatus toCancelSubscriptionStatus(SmtSubscriptionStatusTO status) {
        if(status != null){
            switch (status) {
                case SUCCESS:
                    return SmtCancelSubscriptionStatus.SUCCESS;
                case SMT_ERROR:
                    return SmtCancelSubscriptionStatus.SMT_ERROR;
                case KIWI_REGISTERING_ERROR:
                    return SmtCancelSubscriptionStatus.UNEXPECTED_RESPONSE;
                case KIWI_SYNCING_ERROR:
                    return SmtCancelSubscriptionStatus.KIWI_SYNCING_ERROR;
                case SBS_MODIFY_SUBSCRIPTION_ERROR:
                    return SmtCancelSubscriptionStatus.UNEXPECTED_RESPONSE;
                case SBS_INVALID_SUBSCRIPTION_ERROR:
                    return SmtCancelSubscriptionStatus.UNEXPECTED_RESPONSE;
                case INVALID_PARAMETERS_ERROR:
                    return SmtCancelSubscriptionStatus.INVALID_PARAMETERS_ERROR;
                case UNSUPPORTED_CARRIER_ERROR:
                    return SmtCancelSubscriptionStatus.UNSUPPORTED_CARRIER_ERROR;
                case INVALID_CONFIGURATION_ERROR:
                    return SmtCancelSubscriptionStatus.INVALID_CONFIGURATION_ERROR;
                case UNKNOWN_KIWI_ERROR:
                    return SmtCancelSubscriptionStatus.UNKNOWN_KIWI_ERROR;
                case NETWORK_ERROR:
                    return SmtCancelSubscriptionStatus.NETWORK_ERROR;
            }
        }
        return SmtCancelSubscriptionStatus.UNKNOWN;
    }

    /**
     * Same flow as postCreateSubscription, but posts to the configured cancel URL and yields
     * cancel statuses.
     */
    private SmtCancelSubscriptionResponse postCancelSubscription(final SmtRequestTO requestTO) throws NetworkUnavailableException {
        SmtCancelSubscriptionResponse cancelSubscriptionResponse = HttpRequestExecutor.postRequest(
                "SMT cancel",
                context,
                null,
                new Callable<SmtCancelSubscriptionResponse>() {

                    @Override
                    public SmtCancelSubscriptionResponse call() throws Exception {
                        return new Request("SMT cancel", new BasicUrlBuilder(config.getSmtCancelUrl()).build())
                                .withBody(requestTO, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                                .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                                .doPost(new RequestHandler<SmtCancelSubscriptionResponse>() {

                                    private SmtCancelSubscriptionResponse parseResponse(Response response) {
                                        SmtSubscriptionResponseTO responseTO = response.body().asCustom(responseUnmarshaller);
                                        if (responseTO == null || responseTO.getStatus() == null) {
                                            KLog.e(this, "KIWI_SDK_PP_SBS",
                                                    "Could not parse response from cancel smt subscription operation");
                                            return new SmtCancelSubscriptionResponse()
                                                    .withStatus(SmtCancelSubscriptionStatus.ERROR_PARSING_RESPONSE)
                                                    .withMessage("Could not parse response");
                                        } else {
                                            KLog.i(this, "KIWI_SDK_PP_SBS",
                                                    "Response from cancel smt subscription: " + responseTO.toString());
                                            return toCancelSubscriptionResponse(responseTO);
                                        }
                                    }

                                    @Override
                                    public SmtCancelSubscriptionResponse getDefaultReturnValue() {
                                        return new SmtCancelSubscriptionResponse().withStatus(SmtCancelSubscriptionStatus.UNKNOWN).withMessage(
                                                "Default error message");
                                    }

                                    @Override
                                    public SmtCancelSubscriptionResponse onError(Response response) {
                                        return parseResponse(response);
                                    }

                                    @Override
                                    public SmtCancelSubscriptionResponse onSuccess(Response response) {
                                        return parseResponse(response);
                                    }
                                });
                    }
                });

        // As with create, only a missing response becomes a network-unavailable signal; a parse
        // failure comes back as ERROR_PARSING_RESPONSE.
        if (cancelSubscriptionResponse == null) {
            throw new NetworkUnavailableException();
        }

        return cancelSubscriptionResponse;
    }

    /**
     * Exceptions thrown by the callback are caught and logged here. Otherwise they would reach the
     * job's generic catch, which would then call onError after onSuccess had already run. A null
     * callback is skipped.
     */
    protected <T> void notifySuccess(SmtSubscriptionOperationCallback<T> callback, T response, String requestType) {
        if (callback != null) {
            try {
                callback.onSuccess(response);
            } catch (Exception e) {
                KLog.e("Error while handling on success for {0}. Error: {1}", requestType, e.getMessage(), e);
            }
        }
    }

    /**
     * Fills the fields common to both operations. The local time is whole seconds: 12345678 ms /
     * 1000 gives 12345, and the remainder is dropped. When no user info is available, the install
     * id and user id stay unset.
     */
    public SmtRequestTO createRequestTO() {
        SmtRequestTO requestTO = new SmtRequestTO();

        requestTO.setRequesterLocalTime(System.currentTimeMillis() / 1000L);

        UserInfo userInfo = KiwiUserInfoHelper.fetchUserInfo(this.kiwiSdk);
        if (userInfo != null) {
            requestTO.setAppInstallId(userInfo.getAppInstallId());
            requestTO.setUserId(userInfo.getUserId());
        }

        return requestTO;
    }

    /**
     * Guards callback exceptions the same way as notifySuccess, so a throwing onError cannot
     * escape the executor job. The response may be null when the failure came from an exception.
     */
    protected <T> void notifyError(SmtSubscriptionOperationCallback<T> callback, T response, String requestType) {
        if (callback != null) {
            try {
                callback.onError(response);
            } catch (Exception e) {
                KLog.e("Error while handling onError for {0}. Error: {1}", requestType, e.getMessage(), e);
            }
        }
    }

    /**
     * Takes a raw callback type because no response value is passed. An exception thrown by
     * onNetworkUnavailable is logged and goes no further.
     */
    protected void notifyNetworkUnavailable(SmtSubscriptionOperationCallback callback, String requestType) {
        if (callback != null) {
            try {
                callback.onNetworkUnavailable();
            } catch (Exception e) {
                KLog.e("Error while handling onNetworkUnavailable for {0}. Error: {1}", requestType, e.getMessage(), e);
            }
        }
    }
}
