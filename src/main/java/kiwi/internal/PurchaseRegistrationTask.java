/*
 * Registers a purchase with the backend and reports the result to a PurchaseCallback. run builds
 * the request from the stored user id and app install id plus the purchase's SKU, transaction id
 * and receipt. It then posts the request as JSON to the register-purchase endpoint, with the
 * monetization platform as a query parameter. The response handler is given this task and reaches
 * the private handleResponse through dispatchResponse, which turns the parsed status into a
 * listener call. An exception in run or in handleResponse is reported as a failed registration
 * with status UNKNOWN and the exception message.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseRequest;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class PurchaseRegistrationTask implements Runnable {
    /*
     * the listener to be notified of the result
     */
    final PurchaseCallback listener;
    /*
     * the purchase to be registered
     */
    final UnregisteredPurchase purchase;
    /*
     * the user session store
     */
    private final UserSession sessionStore;
    /*
     * the store to lookup for current userId
     */
    private final UserInfoCollector userStore;
    /*
     * the store to lookup for current appInstallId
     */
    private final AppInfo installIdStore;
    /*
     * the provider of the endpoint urls
     */
    private final SdkConfig urlProvider;

    /*
     * the request body mapper
     */
    private final RequestBodyMarshaller<RegisterPurchaseRequest> requestMarshaller;

    /*
     * the response body unmarshaller
     */
    private final ResponseBodyUnmarshaller<RegisterPurchaseResponse> responseUnmarshaller;

    /**
     * the context used to build the request.
     */
    private final Context context;

    /**
     * Instantiates a new task to register the purchase.
     * 
     * @param context
     *            the context.
     * @param purchase
     *            the purchase to be registered
     * @param listener
     *            the listener to be notified of the result
     */
    public PurchaseRegistrationTask(Context context, UnregisteredPurchase purchase, PurchaseCallback listener) {
        this.listener = listener;
        this.purchase = purchase;
        // The stores are looked up once, at construction; their values, such as the user id and
        // install id, are read only when run builds the request.
        this.sessionStore = UserSession.getInstance(context);
        this.userStore = UserInfoCollector.getInstance(context);
        this.installIdStore = AppInfo.getInstance(context);
        this.urlProvider = SdkConfig.getInstance(context);
        this.requestMarshaller = new JsonBodyMarshaller<RegisterPurchaseRequest>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<RegisterPurchaseResponse>(RegisterPurchaseResponse.class);
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The requester local time is taken when run executes, in milliseconds since the
            // epoch, and not when the task was created.
            RegisterPurchaseRequest request = new RegisterPurchaseRequest()
                    .withUserId(this.userStore.getUserId())
                    .withAppInstallId(this.installIdStore.getAppInstallId())
                    .withSku(purchase.getSku())
                    .withExternalTransactionId(purchase.getExternalTransactionId())
                    .withReceiptData(purchase.getReceiptData()).withRequesterLocalTime(System.currentTimeMillis());
            String baseUrl = this.urlProvider.buildUrl(Endpoint.REGISTER_PURCHASE);
            BasicUrlBuilder builder = new BasicUrlBuilder(baseUrl);
            // A purchase with no monetization platform, or a platform with no id, throws
            // NullPointerException here, which the catch below turns into an UNKNOWN failure.
            String monetizationId = purchase.getMonetizationPlatform().getId().toString();
            // doPost receives a handler that holds this task; the result reaches the listener
            // through dispatchResponse and not as a return value.
            RequestFactory.newRequest(context, "register-purchase",
                    builder.addQueryParameter("monetization_platform", monetizationId).build())
                    .withBody(request, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new RegisterPurchaseHandler(this));
        } catch (Exception e) {
            // The listener is notified before the error is logged; the response carries only the
            // transaction id, status UNKNOWN and the exception message.
            this.listener.onRegistrationFailed(new RegisterPurchaseResponse().withExternalTransactionId(
                    purchase.getExternalTransactionId()).withStatus(RegisterPurchaseResponse.Status.UNKNOWN)
                    .withMessage(e.getMessage()));
            KLog.e(this, "KIWI_SDK",
                    "Error trying register purchase [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), e.getMessage(), e);
        }

    }

    /*
     * lets the response handler reach the private response handling
     */
    static void dispatchResponse(PurchaseRegistrationTask task, ResponseBody body) {
        task.handleResponse(body);
    }

    private void notifyRegistered(RegisterPurchaseResponse response) {
        KLog.d(this, "KIWI_SDK", "New registered successfully! externalTransactionId={0}",
                response.getExternalTransactionId());
        this.listener.onRegistrationSucceeded(response);
    }

    private void handleResponse(ResponseBody body) {
        // convert to the expected type
        try {
            // asCustom applies the JSON unmarshaller built in the constructor; a null result is
            // turned into an exception so that it follows the same UNKNOWN failure path.
            RegisterPurchaseResponse result = body.asCustom(this.responseUnmarshaller);
            if (result != null) {
                KLog.d(this, "KIWI_SDK", "handlingSuccess {0}", result);
                // A null status makes this switch throw NullPointerException, which also ends in
                // the UNKNOWN failure below.
                switch (result.getStatus()) {
                case SUCCESS:
                    this.notifyRegistered(result);
                    break;
                // An invalid purchase is not treated as a failure: notifyInvalid reports it
                // through onRegistrationSucceeded, so listeners must check the status to tell it
                // from SUCCESS.
                case INVALID_PURCHASE:
                    this.notifyInvalid(result);
                    break;
                case VERIFICATION_ERROR:
                case INTERNAL_ERROR:
                // Verification errors, internal errors and any status not listed pass the server's
                // own response to onRegistrationFailed.
                default:
                    this.listener.onRegistrationFailed(result);
                }
            } else {
                throw new InconsistentStateException(
                        "Inconsistent state - register purchase successfully but response was unsuccessfully parsed!");
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK",
                    "Error trying register purchase [sku={0}, externalTransactionId={1}]. message={2}",
                    purchase.getSku(), purchase.getExternalTransactionId(), e.getMessage(), e);
            // Unlike the failure path in run, the listener here is called after the error is
            // logged.
            this.listener.onRegistrationFailed(new RegisterPurchaseResponse()
                    .withStatus(RegisterPurchaseResponse.Status.UNKNOWN)
                    .withExternalTransactionId(purchase.getExternalTransactionId()).withMessage(e.getMessage()));
        }
    }

    private void notifyInvalid(RegisterPurchaseResponse response) {
        KLog.d(this, "KIWI_SDK", "Purchase was recognized as INVALID! externalTransactionid={0}",
                response.getExternalTransactionId());
        this.listener.onRegistrationSucceeded(response);

    }

}
