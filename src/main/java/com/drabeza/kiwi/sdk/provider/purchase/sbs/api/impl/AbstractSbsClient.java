package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.provider.purchase.core.receiver.PinCodeReceiver;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.TimeoutWaitingPinCodeException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SbsAuthRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SbsAuthResponseTO;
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

/**
 * Shared base for SBS clients. It holds the config, the pin code receiver and the JSON
 * marshallers, and wraps listener calls so they are logged and never throw.
 */
abstract class AbstractSbsClient {

    protected final Context context;
    protected final KiwiSDK kiwiSdk;
    protected final KiwiPurchaseSbsConfig config;
    protected PinCodeReceiver pinCodeReceiver;
    protected Executor executor;

    protected final ResponseBodyUnmarshaller<AuthResponse> authResponseUnmarshaller;
    protected final RequestBodyMarshaller<CancelSubscriptionRequest> cancelSubscriptionMarshaller;
    private final RequestBodyMarshaller<SbsAuthRequestTO> authRequestMarshaller;
    private final ResponseBodyUnmarshaller<SbsAuthResponseTO> sbsAuthResponseUnmarshaller;

    /**
     * Base constructor for Sbs operations
     *
     * @param context Context instance
     */
    protected AbstractSbsClient(Context context, KiwiSDK kiwiSdk) {

        this.context = context;
        this.kiwiSdk = kiwiSdk;
        this.config = KiwiPurchaseSbsConfig.getInstance(context, kiwiSdk);
        // A single worker thread, so tasks handed to this executor run one at a time in submission
        // order.
        this.executor = Executors.newSingleThreadExecutor();

        // Initialize and register the PinCode receiver
        final IntentFilter pinCodeFilter = new IntentFilter("KIWI_PIN_CODE_RECEIVER");
        pinCodeReceiver = new PinCodeReceiver();
        // Pin codes arrive as local broadcasts on "KIWI_PIN_CODE_RECEIVER". waitForPinCode only
        // sees codes delivered to this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(pinCodeReceiver, pinCodeFilter);

        // Initialize marshallers and unmarshallers
        authRequestMarshaller = new JsonBodyMarshaller<SbsAuthRequestTO>();
        sbsAuthResponseUnmarshaller = new JsonBodyUnmarshaller<SbsAuthResponseTO>(SbsAuthResponseTO.class);
        authResponseUnmarshaller = new JsonBodyUnmarshaller<AuthResponse>(AuthResponse.class);
        cancelSubscriptionMarshaller = new JsonBodyMarshaller<CancelSubscriptionRequest>();
    }


    /**
     * Posts the subscribe request to the carrier auth URL. Server-side failures come back as an
     * AuthResponse with an error status. Only a null result from postRequest becomes
     * NetworkUnavailableException.
     */
    protected <T> AuthResponse authenticate(final BaseSubscribeRequest<T> request) throws NetworkUnavailableException {

        // Before authenticating, clear any previous pinCode
        pinCodeReceiver.clearPinCode();
        // The receiver was cleared just before this, so a code left over from an earlier attempt
        // can't be taken as this one's.
        AuthResponse authResponse = HttpRequestExecutor.postRequest("sbs-authenticate", this.context, null, new Callable<AuthResponse>() {
            @Override
            public AuthResponse call() throws Exception {
                // The requester's local time is stamped on the request object each time the call
                // runs.
                return new Request("sbs-authenticate", new BasicUrlBuilder(config.getCarrierAuthUrl()).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()),
                                new JsonBodyMarshaller<BaseSubscribeRequest<T>>(), CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(kiwiSdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<AuthResponse>() {
                            // Error responses are parsed the same way as successes, so a body
                            // carrying an error status reaches the caller unchanged.
                            @Override
                            public AuthResponse onError(Response response) {
                                return parseResponse(response);
                            }

                            @Override
                            public AuthResponse onSuccess(Response response) {
                                return parseResponse(response);
                            }

                            private AuthResponse parseResponse(Response response) {
                                AuthResponse authResponse = response.body().asCustom(authResponseUnmarshaller);
                                KLog.d(this, "KIWI_SDK_PP_SBS", "Authentication response {0}", authResponse);

                                // A body that fails to parse, or parses without a status, is
                                // reported as CLIENT_ERROR, so callers never get a null status
                                // here.
                                if (authResponse != null && authResponse.getStatus() != null) {
                                    return authResponse;
                                } else {
                                    return new AuthResponse().withStatus(ResponseStatus.CLIENT_ERROR)
                                            .withMessage("Could not parse server response");
                                }
                            }

                            // Value the handler supplies when neither callback produces one,
                            // reported as UNKNOWN_ERROR.
                            @Override
                            public AuthResponse getDefaultReturnValue() {
                                return new AuthResponse().withStatus(ResponseStatus.UNKNOWN_ERROR)
                                        .withMessage("Default client error response");
                            }
                        });
            }
        });

        if (authResponse == null) {
            throw new NetworkUnavailableException();
        }

        return authResponse;
    }

    /**
     * All notify helpers skip a null listener and log and swallow anything the listener throws, so
     * a faulty callback can't break the operation that called it.
     */
    protected void notifyTimeout(AuthenticatedCarrierBillingOperationCallbackListener listener,
                                 final String operation) {

        if (listener != null) {
            try {
                listener.onTimeout();
            } catch (Exception ex) {
                KLog.e("Error while handling onTimeout for {0}. Error: {1}", operation, ex.getMessage(), ex);
            }
        }
    }

    protected void notifyMissingReceiveSmsPermission(AuthenticatedCarrierBillingOperationCallbackListener listener,
                                                     final String operation) {

        if (listener != null) {
            try {
                listener.onMissingReceiveSMSPermission();
            } catch (Exception ex) {
                KLog.e("Error while handling onMissingReceiveSMSPermission for {0}. Error: {1}", operation, ex.getMessage(), ex);
            }
        }
    }

    protected void notifyNetworkUnavailable(CarrierBillingOperationCallbackListener listener, final String operation) {

        if (listener != null) {
            try {
                listener.onNetworkUnavailable();
            } catch (Exception ex) {
                KLog.e("Error while handling onNetworkUnavailable for {0}. Error: {1}", operation, ex.getMessage(), ex);
            }
        }
    }

    protected <T> void notifySuccess(CarrierBillingOperationCallbackListener<T> listener, T response,
                                     final String operation) {

        if (listener != null) {
            try {
                listener.onSuccess(response);
            } catch (Exception ex) {
                KLog.e("Error while handling on success for {0}. Error: {1}", operation, ex.getMessage(), ex);
            }
        }
    }

    protected <T> void notifyError(CarrierBillingOperationCallbackListener<T> listener, T response,
                                   final String operation) {

        if (listener != null) {
            try {
                listener.onError(response);
            } catch (Exception ex) {
                KLog.e("Error while handling onError for {0}. Error: {1}", operation, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Polls the receiver once per second until a code appears or the budget runs out. A timeout of
     * zero or less uses DEFAULT_TIMEOUT. For example, a timeout of 30 allows at most 30 one-second
     * sleeps, about 30 seconds.
     */
    protected String waitForPinCode(Integer timeout) throws TimeoutWaitingPinCodeException {

        int timeoutLeft = timeout.intValue() <= 0 ? KiwiPurchaseSbsImpl.DEFAULT_TIMEOUT : timeout;

        while (timeoutLeft > 0 && pinCodeReceiver.getPinCode() == null) {

            // Sleep for 1 second
            timeoutLeft--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }

        // If timeout left is zero, it means the user didnt input any pinCode in time, so fail
        if (timeoutLeft == 0) {
            // Reached when the whole budget of seconds has been used up.
            throw new TimeoutWaitingPinCodeException();
        }

        try {
            // Return the received pinCode
            KLog.d(this, "KIWI_SDK_PP_SBS", "Received pinCode");
            // The finally block clears the code after it is read, so the next wait starts empty
            // and the same code is never returned twice.
            return pinCodeReceiver.getPinCode();
        } finally {
            // Always clear pinCode for future requests
            pinCodeReceiver.clearPinCode();
        }
    }

}
