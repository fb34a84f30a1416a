/*
 * Redeems a gift card code against the purchase service and reports the outcome through a
 * GiftCardCallback. getInstance keeps one process-wide instance. It builds this class only when
 * the given KiwiSDK reports successful initialization, and otherwise uses
 * NullKiwiPurchaseGiftCardImpl. redeemGiftCard hands each call to a background thread, which
 * builds the request from SDK state with GiftCardRequestBuilder and posts it as uncompressed JSON
 * through performRedeemGiftCardRequest. It then routes the response to at most one of onSuccess,
 * onError or onNetworkUnavailable, and each callback call is wrapped so a listener exception is
 * only logged.
 */
package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.KiwiPurchaseGiftCard;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCallback;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionStatus;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.util.GiftCardRequestBuilder;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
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
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
public class KiwiPurchaseGiftCardImpl implements KiwiPurchaseGiftCard {

    private static final String TAG = "KIWI_SDK_PP_GFC";
    /**
     * Set by the first getInstance call and never replaced, so later calls ignore their arguments
     * and return that same object, real or null implementation.
     */
    private static KiwiPurchaseGiftCard instance;
    private final KiwiSDK kiwiSDK;
    private final Context context;
    /**
     * One worker thread, so redemptions of this instance run one at a time in submission order,
     * off the caller's thread, and every callback fires on that worker.
     */
    private Executor asyncExecutor = Executors.newSingleThreadExecutor();
    private final RequestBodyMarshaller<GiftCardCreateSubscriptionRequest> giftcardBodyMarshaller;
    private final ResponseBodyUnmarshaller<GiftCardCreateSubscriptionResponse> giftcardBodyUnMarshaller;
    /**
     * Fixed at construction: in sandbox mode the giftcard path is appended to the
     * purchase.customEndpoint setting, otherwise the production host is used, and later config
     * changes are not picked up.
     */
    private final String kiwiWSPurchaseEndpoint;

    private KiwiPurchaseGiftCardImpl(Context context, KiwiSDK kiwiSDK) {
        if(kiwiSDK.config().isSandboxEnabled()) {
            kiwiWSPurchaseEndpoint = kiwiSDK.config().getSetting("purchase.customEndpoint") + "/api/1.0/subscription/giftcard" ;
        } else {
            kiwiWSPurchaseEndpoint = "https://purchase.kwsdk.io/api/1.0/subscription/giftcard";
        }
        this.context = context;
        this.kiwiSDK = kiwiSDK;
        KLog.i(KiwiPurchaseGiftCardImpl.class, TAG, "KiwiPurchaseGiftCard initializing. Version: {0}", "");
        this.giftcardBodyMarshaller = new JsonBodyMarshaller<GiftCardCreateSubscriptionRequest>();
        this.giftcardBodyUnMarshaller = new JsonBodyUnmarshaller<GiftCardCreateSubscriptionResponse>(GiftCardCreateSubscriptionResponse.class);
    }

    /**
     * The three callListener helpers share one pattern: invoke a single callback method and log,
     * not rethrow, anything it throws, tagged with the operation name, so listener failures never
     * propagate back into the redeem task.
     */
    private void callListenerOnError(final GiftCardCallback callback, final GiftCardCreateSubscriptionResponse giftCardCreateSubscriptionResponse, final String operation) {
        try {
            callback.onError(giftCardCreateSubscriptionResponse);
        } catch (Exception e) {
            KLog.e("Error while handling onError for {0}. Error: {1}", operation, e.getMessage(), e);
        }
    }

    private void callListenerOnNetworkUnavailable(final GiftCardCallback callback, final String operation) {
        try {
            callback.onNetworkUnavailable();
        } catch (Exception e) {
            KLog.e("Error while handling onNetworkUnavailable for {0}. Error: {1}", operation, e.getMessage(), e);
        }
    }

    private void callListenerOnSuccess(final GiftCardCallback callback, final GiftCardCreateSubscriptionResponse giftCardCreateSubscriptionResponse, final String operation) {
        try {
            callback.onSuccess(giftCardCreateSubscriptionResponse);
        } catch (Exception e) {
            KLog.e("Error while handling on success for {0}. Error: {1}", operation, e.getMessage(), e);
        }
    }

    /**
     * The first call decides the kind of instance, so a call made before KiwiSDK reports
     * successful initialization leaves the null implementation in place for the rest of the
     * process.
     */
    public static KiwiPurchaseGiftCard getInstance(Context context, KiwiSDK kiwiSDK) {
        if (instance == null) {
            if (kiwiSDK != null && kiwiSDK.initializedSuccessfuly()) {
                instance = new KiwiPurchaseGiftCardImpl(context, kiwiSDK);
            } else {
                KLog.e(KiwiPurchaseGiftCardImpl.class, TAG, "Kiwi SDK was not initialized successfully. Therefore, KiwiPurchaseGiftCars was cannot start successfully. An ineffective instance of KiwiPurchaseGiftCard will be used");
                instance = new NullKiwiPurchaseGiftCardImpl();

            }
        }
        return instance;
    }

    /**
     * Returns the parsed response, or throws NetworkUnavailableException when the executor yields
     * null, so callers never receive a null response.
     */
    private GiftCardCreateSubscriptionResponse performRedeemGiftCardRequest(final GiftCardCreateSubscriptionRequest request, final String operation, final String endpoint) throws NetworkUnavailableException {

        // try to perform HTTP Request
        GiftCardCreateSubscriptionResponse response = HttpRequestExecutor.postRequest(operation, context, null, new Callable<GiftCardCreateSubscriptionResponse>() {
            @Override
            public GiftCardCreateSubscriptionResponse call() throws Exception {
                // build URL and headers
                BasicUrlBuilder urlBuilder = new BasicUrlBuilder(endpoint);
                // From here endpoint names the built URL, shadowing the captured parameter of the
                // same name.
                String endpoint = urlBuilder.build();
                // Only the application key from the SDK config is sent as a header, and the body
                // goes out with CompressPolicy.NOTHING.
                Headers headers = Headers.create().withApplicationKey(kiwiSDK.config().getApplicationKey());

                Request rawRequest = new Request(operation, endpoint)
                        .withBody(request, giftcardBodyMarshaller, CompressPolicy.NOTHING)
                        .withHeaders(headers);

                return rawRequest.doPost(new RequestHandler<GiftCardCreateSubscriptionResponse>() {

                    // Shared by onError and onSuccess, so an error body is parsed the same way as
                    // a success body; a missing body or status becomes ERROR_UNKNOWN, which keeps
                    // the later switch from seeing a null status.
                    private GiftCardCreateSubscriptionResponse handleResponse(Response response) {
                        GiftCardCreateSubscriptionResponse resp = response.body().asCustom(giftcardBodyUnMarshaller);
                        if (resp == null || resp.getStatus() == null) {
                            resp = new GiftCardCreateSubscriptionResponse();
                            resp.setStatus(GiftCardCreateSubscriptionStatus.ERROR_UNKNOWN);
                        }
                        return resp;
                    }

                    // Fallback value for the request handler; like handleResponse it reports
                    // ERROR_UNKNOWN, which redeemGiftCard routes to onError.
                    @Override
                    public GiftCardCreateSubscriptionResponse getDefaultReturnValue() {
                        GiftCardCreateSubscriptionResponse resp = new GiftCardCreateSubscriptionResponse();
                        resp.setStatus(GiftCardCreateSubscriptionStatus.ERROR_UNKNOWN);
                        return resp;
                    }

                    @Override
                    public GiftCardCreateSubscriptionResponse onError(Response response) {
                        return handleResponse(response);
                    }

                    @Override
                    public GiftCardCreateSubscriptionResponse onSuccess(Response response) {
                        return handleResponse(response);
                    }
                });
            }
        });
        // a null result means the network was unavailable
        if (response == null) {
            throw new NetworkUnavailableException();
        }
        // return obtained result
        return response;
    }

    /**
     * Returns at once; building the request, the HTTP call and every callback happen later on
     * asyncExecutor.
     */
    @Override
    public void redeemGiftCard(final String giftCardCode, final GiftCardCallback callback) {

        asyncExecutor.execute(new Runnable() {
            @Override
            public void run() {

                KLog.d(this, TAG, "Received request to redeem GiftCard. Request: {0}", giftCardCode);

                // Account, user and media info are read when the worker runs this task, not when
                // redeemGiftCard was called.
                GiftCardCreateSubscriptionRequest giftCardCreate = GiftCardRequestBuilder.buildFrom(giftCardCode, kiwiSDK);

                try {
                    GiftCardCreateSubscriptionResponse response = performRedeemGiftCardRequest(giftCardCreate, "redeem-giftcard", kiwiWSPurchaseEndpoint);

                    // Only SUCCESS reaches onSuccess; every other status, including ERROR_UNKNOWN
                    // from a missing body, goes to onError.
                    switch (response.getStatus()) {
                        case SUCCESS:
                            callListenerOnSuccess(callback, response, "redeem-giftcard");
                            break;
                        default:
                            callListenerOnError(callback, response, "redeem-giftcard");
                    }

                } catch (NetworkUnavailableException e) {
                    // Network loss gets its own callback rather than onError.
                    callListenerOnNetworkUnavailable(callback, "redeem-giftcard");
                } catch (Exception e) {
                    // Any other failure, such as the request builder throwing, is only logged and
                    // no callback is invoked, so the caller is never notified.
                    KLog.e("Error while handling on success for {0}. Error: {1}", "redeem-giftcard", e.getMessage(), e);
                }
            }
        });
    }
}
