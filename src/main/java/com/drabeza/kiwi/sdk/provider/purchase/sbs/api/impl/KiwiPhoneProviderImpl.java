/*
 * Detects the telephony carrier for a phone number and fetches the phone number from a backend,
 * posting JSON requests over HTTP and reporting outcomes to a callback listener. getInstance
 * lazily caches one instance per process, or a no-op NullKiwiPhoneProviderImpl when the SDK is
 * null or failed to initialize. The public detectCarrier queues work on a single-thread executor,
 * which reads stored user info, builds and validates a request, runs the private HTTP call, maps
 * the transport status onto the public status and notifies the listener. requestPhoneNumber and
 * the notify helpers are package-visible so PhoneNumberRequestTask can drive the phone-number flow
 * the same way.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import android.content.Context;
import android.util.Log;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierRequestTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponseTO;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.PhoneNumberRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.PhoneNumberResponse;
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
 * this provider will only deal with functionalities related to retrieve information about the phone
 * and the telephony operator.
 *
 */
public class KiwiPhoneProviderImpl implements KiwiPhoneProvider {

    /**
     * Shared tag for log lines from this provider and from PhoneNumberRequestTask.
     */
    static final String LOG_TAG = "KIWI_PHONE_PROVIDER";

    private Context context;
    private KiwiPurchaseSbsConfig config;
    private KiwiSDK sdk;
    /**
     * Cached singleton; once set, later getInstance calls return it and ignore their arguments.
     */
    private static KiwiPhoneProvider instance;
    /**
     * A single worker thread runs detectCarrier jobs one at a time, in submission order, off the
     * caller's thread.
     */
    private Executor executor;
    /**
     * Marshallers and unmarshallers are created once in the constructor and reused for every
     * request of their type.
     */
    private RequestBodyMarshaller<PhoneNumberRequest> phoneNumberRequestMarshaller;
    private ResponseBodyUnmarshaller<PhoneNumberResponse> phoneNumberResponseUnmarshaller;
    private RequestBodyMarshaller<DetectCarrierRequestTO> detectCarrierRequestMarshaller;
    private ResponseBodyUnmarshaller<DetectCarrierResponseTO> detectCarrierResponseUnmarshaller;



    /**
     * Only reached from getInstance after the SDK has been checked as initialized, so sdk here is
     * non-null.
     */
    private KiwiPhoneProviderImpl(Context context, KiwiSDK sdk) {
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        this.sdk = sdk;
        this.config = KiwiPurchaseSbsConfig.getInstance(context, sdk);
        this.phoneNumberRequestMarshaller = new JsonBodyMarshaller<PhoneNumberRequest>();
        this.phoneNumberResponseUnmarshaller = new JsonBodyUnmarshaller<PhoneNumberResponse>(
                PhoneNumberResponse.class);

        this.detectCarrierRequestMarshaller = new JsonBodyMarshaller<DetectCarrierRequestTO>();
        this.detectCarrierResponseUnmarshaller = new JsonBodyUnmarshaller<DetectCarrierResponseTO>(
                DetectCarrierResponseTO.class);

    }

    /**
     * Returns an ERROR response naming the first missing input, or null when the request may go
     * ahead; callers read null as "valid". For example, a request with a null msisdn yields ERROR
     * "Msisdn is required".
     */
    private DetectCarrierResponse validateRequest(DetectCarrierRequestTO request) {
        if (request == null) {
            return new DetectCarrierResponse().withStatus(DetectCarrierResponse.Status.ERROR)
                    .withDescription("Request is required");

        } else if (request.getMsisdn() == null) {
            return new DetectCarrierResponse().withStatus(DetectCarrierResponse.Status.ERROR)
                    .withDescription("Msisdn is required");

        } else {
            return null;
        }
    }


    /**
     * Returns an instance of KiwiPhoneProvider
     *
     * @param context a context
     * @return an instance of KiwiPhoneProvider
     */
    public static KiwiPhoneProvider getInstance(Context context, KiwiSDK sdk) {
        // The first call decides which implementation is cached; a later call with a working SDK
        // does not replace a NullKiwiPhoneProviderImpl stored earlier.
        if (instance == null) {
            KLog.i(KiwiPhoneProviderImpl.class, LOG_TAG, "KiwiPhoneProvider initializing. Version: {0}", "0.4.0-SNAPSHOT");
            // A null or failed SDK gets the no-op implementation rather than an exception, so
            // callers always receive a usable object.
            if (sdk == null || !sdk.initializedSuccessfuly()) {
                KLog.e(KiwiPhoneProviderImpl.class, LOG_TAG,
                        "Kiwi SDK was not initialized successfully. Therefore, KiwiPhoneProvider cannot be started. An ineffective instance of KiwiPhoneProvider will be used");
                instance = new NullKiwiPhoneProviderImpl();
            } else {
                instance = new KiwiPhoneProviderImpl(context, sdk);
            }
        }
        return instance;
    }

    /**
     * Calls onError and catches any exception the listener throws, logging it instead, so a faulty
     * callback cannot break the executor thread or the task that called it. A null listener is
     * skipped. msgLog only feeds the log message.
     */
    final <T> void notifyError(final CarrierBillingOperationCallbackListener<T> listener,
                               final T result, String msgLog) {
        if (listener != null) {
            try	{
                listener.onError(result);
            } catch (Exception e) {
                KLog.e("Error while calling onError callback for {0}. Error: {1}", msgLog, e.getMessage(), e);
            }
        }
    }

    /**
     * Same guard as notifyError, for onNetworkUnavailable, with the provider's tag in the log.
     */
    @SuppressWarnings("unchecked")
    <T> void notifyNetworkUnavailable(final CarrierBillingOperationCallbackListener<T> listener) {
        if (listener != null) {
            try	{
                listener.onNetworkUnavailable();
            } catch (Exception e) {
                KLog.e("Error while calling onNetworkUnavailable callback for {0}. Error: {1}", LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Same guard as notifyError, for onSuccess.
     */
    @SuppressWarnings("unchecked")
    <T> void notifySuccess(final CarrierBillingOperationCallbackListener<T> listener,
                           final T result) {
        if (listener != null) {
            try {
                listener.onSuccess(result);
            } catch (Exception e) {
                KLog.e("Error while calling onSuccess callback for {0}. Error: {1}", LOG_TAG, e.getMessage(), e);
            }
        }
    }


    /**
     * Synchronous: runs on the calling thread, which is the task's thread when
     * PhoneNumberRequestTask calls it. Builds the POST inside a Callable passed to
     * HttpRequestExecutor.postRequest. It returns the response the handler produced, or throws
     * NetworkUnavailableException when postRequest yields null.
     */
    PhoneNumberResponse requestPhoneNumber(final PhoneNumberRequest request) throws NetworkUnavailableException {
        PhoneNumberResponse phonNumberResponse = HttpRequestExecutor.postRequest("phone number", context, null, new Callable<PhoneNumberResponse>() {

            @Override
            public PhoneNumberResponse call() throws Exception {
                // isByHeader picks between the two phone-number URLs from config, both built from
                // the request's proxy endpoint.
                String url = request.isByHeader() ? config.getPhoneNumberUrl(request.getProxyEndpoint()) :config.getPhoneNumberByParamUrl(request.getProxyEndpoint());
                // The requester's local time is stamped just before sending. The JSON body uses
                // the GZIP_IF_BETTER compression policy, and the application key header is taken
                // from the SDK config.
                return new Request("phone number", new BasicUrlBuilder(url).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()), phoneNumberRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(sdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<PhoneNumberResponse>() {

                            // Both success and error HTTP responses go through the same parser, so
                            // the status field in the body decides the outcome, not the HTTP
                            // result.
                            @Override
                            public PhoneNumberResponse onSuccess(Response response) {
                                return parseResponse(response);
                            }

                            @Override
                            public PhoneNumberResponse onError(Response response) {
                                return parseResponse(response);
                            }

                            private PhoneNumberResponse parseResponse(Response response) {
                                PhoneNumberResponse phoneNumberResponse = response.body().asCustom(phoneNumberResponseUnmarshaller);
                                // An unparseable body or a missing status becomes CLIENT_ERROR, so
                                // callers can switch on the status without a null check.
                                if (phoneNumberResponse == null || phoneNumberResponse.getStatus() == null) {
                                    phoneNumberResponse = new PhoneNumberResponse().withStatus(PhoneNumberResponse.Status.CLIENT_ERROR)
                                            .withMessage("Could not parse response");
                                }
                                return phoneNumberResponse;
                            }

                            // Fallback value handed to the request machinery, marked
                            // UNKNOWN_ERROR.
                            @Override
                            public PhoneNumberResponse getDefaultReturnValue() {
                                return new PhoneNumberResponse().withStatus(PhoneNumberResponse.Status.UNKNOWN_ERROR)
                                        .withMessage("Default error message");
                            }
                        });
            }
        });

        // postRequest returning null is the only path to NetworkUnavailableException here.
        if (phonNumberResponse == null) {
            throw new NetworkUnavailableException();
        }

        return phonNumberResponse;
    }

    /**
     * Same pattern as requestPhoneNumber, but it uses the fixed carrier-detection URL, and its
     * fallback status is ERROR rather than UNKNOWN_ERROR.
     */
    private DetectCarrierResponseTO detectCarrier(final DetectCarrierRequestTO request) throws NetworkUnavailableException {
        DetectCarrierResponseTO detectCarrierResponse = HttpRequestExecutor.postRequest("detect carrier", context, null, new Callable<DetectCarrierResponseTO>() {

            @Override
            public DetectCarrierResponseTO call() throws Exception {
                return new Request("detect carrier", new BasicUrlBuilder(config.getCarrierDetectUrl()).build())
                        .withBody(request.withRequesterLocalTime(System.currentTimeMillis()), detectCarrierRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .withHeaders(Headers.create().withApplicationKey(sdk.config().getApplicationKey()))
                        .doPost(new RequestHandler<DetectCarrierResponseTO>() {
                            @Override
                            public DetectCarrierResponseTO onSuccess(Response response) {
                                return parseResponse(response);
                            }

                            @Override
                            public DetectCarrierResponseTO onError(Response response) {
                                return parseResponse(response);
                            }

                            private DetectCarrierResponseTO parseResponse(Response response) {
                                DetectCarrierResponseTO detectCarrierResponse = response.body().asCustom(detectCarrierResponseUnmarshaller);
                                // Parse failure or missing status becomes CLIENT_ERROR, which the
                                // public detectCarrier later maps to ERROR.
                                if (detectCarrierResponse == null || detectCarrierResponse.getStatus() == null) {
                                    detectCarrierResponse = new DetectCarrierResponseTO().withStatus(DetectCarrierResponseTO.Status.CLIENT_ERROR)
                                            .withDescription("Could not parse response");
                                }
                                return detectCarrierResponse;
                            }

                            @Override
                            public DetectCarrierResponseTO getDefaultReturnValue() {
                                return new DetectCarrierResponseTO().withStatus(DetectCarrierResponseTO.Status.ERROR)
                                        .withDescription("Default error message");
                            }
                        });
            }
        });

        // A null result from postRequest is reported to the caller as the network being
        // unavailable.
        if (detectCarrierResponse == null) {
            throw new NetworkUnavailableException();
        }

        return detectCarrierResponse;
    }




    /**  KIWI SDK SBS :: Implements KiwiPhoneProvider
     * @see com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider
     */


    @Override
    public void detectCarrier(final Long msisdn, final CarrierBillingOperationCallbackListener<DetectCarrierResponse> listener) {
        // Without a listener nothing is queued, because there would be no way to deliver the
        // result.
        if (listener == null) {
            Log.e(LOG_TAG, "Listener is null, you must provide a valid listener!!");
            return;
        }

        // Returns at once; the listener is called later on the executor thread, never on the
        // caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Assemble request
                UserInfo userInfo = KiwiUserInfoHelper.fetchUserInfo(sdk);
                // Without stored user info the request cannot be built, so ERROR is reported
                // without any network call.
                if (userInfo == null) {
                    KLog.e(this, LOG_TAG, "Error retrieving user information: no userInfo stored");
                    DetectCarrierResponse response = new DetectCarrierResponse().withStatus(DetectCarrierResponse.Status.ERROR).withDescription("Error retrieving user information");
                    notifyError(listener, response, response.getDescription());
                } else {
                    // The request combines the stored app install id and user id with the caller's
                    // msisdn; a null msisdn is caught by validateRequest below.
                    DetectCarrierRequestTO request = new DetectCarrierRequestTO().withAppInstallId(userInfo.getAppInstallId()).withUserId(userInfo.getUserId()).withMsisdn(msisdn);

                    // Validate request
                    DetectCarrierResponse response = validateRequest(request);

                    // If there is no error
                    if (response == null) {
                        KLog.d(this, LOG_TAG, "Received detectCarrier. Request: {0}", request);
                        try {
                            // Execute business operation
                            DetectCarrierResponseTO realResponse = detectCarrier(request);

                            KLog.d(this, LOG_TAG, "Finished detectCarrier. Response: {0}", realResponse);
                            // Carrier id, name and description are copied from the transport
                            // object; the status is set separately below.
                            response = new DetectCarrierResponse().withCarrierId(realResponse.getCarrierId())
                                    .withCarrierName(realResponse.getCarrierName()).withDescription(realResponse.getDescription());

                            // 2-call the listener and notify the result
                            switch (realResponse.getStatus()) {
                                case SUCCESS:
                                    response.withStatus(DetectCarrierResponse.Status.SUCCESS);
                                    notifySuccess(listener, response);
                                    break;

                                case NOT_FOUND:
                                    response.withStatus(DetectCarrierResponse.Status.NOT_FOUND);
                                    notifyError(listener, response, response.getDescription());
                                    break;

                                default:
                                    response.withStatus(DetectCarrierResponse.Status.ERROR);
                                    notifyError(listener, response, response.getDescription());
                                    break;
                            }

                        } catch (NetworkUnavailableException e) {
                            // if network unavailable, notify
                            notifyNetworkUnavailable(listener);
                        } catch (Exception e) {
                            // if some exception occurred, log and notify
                            KLog.e(this, LOG_TAG, "Exception of type {0} from callback method: {1}", e.getClass().getName(), e.getMessage(), e);
                            // Any other exception becomes ERROR, with the request and the
                            // exception message in the description; exceptions thrown by listener
                            // callbacks are already caught in the notify helpers.
                            response = new DetectCarrierResponse()
                                    .withStatus(DetectCarrierResponse.Status.ERROR)
                                    .withDescription("Error detecting the carrier for " + request + ": " + e.getMessage());
                            notifyError(listener, response, response.getDescription());
                        }
                    } else {
                        // Validation failures are reported through onError without contacting the
                        // backend.
                        notifyError(listener, response, response.getDescription());
                    }
                }
            }
        });
    }
}
