/*
 * Registers or restores a purchased subscription with the server and reports the outcome through a
 * RegistrationCallback. The constructor gathers per-context singletons for the user id, install
 * id, URLs, media attribution and local subscription storage. run builds a request from the
 * unregistered subscription, picks the restore or register endpoint and posts it as JSON with the
 * GZIP_IF_BETTER policy, handing this task to a SubscriptionRegistrationHandler. handleResponse
 * parses the reply and, by status, stores the subscription, reports it as invalid or reports
 * failure; exceptions in either step end in onFailure with UNKNOWN.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.RegisterSubscriptionResponse;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

/**
 * Task for register subscription into Kiwi Server.
 */
public class RegisterSubscriptionTask implements Runnable {

    /**
     * Used by run, storeSubscription and handleInvalidSubscription; handleResponse reports its
     * failures through the callback passed to it instead.
     */
    final RegistrationCallback callback;
    final UnregisteredSubscription subscription;
    private final UserSession subscriptionStore;
    private final UserInfoCollector userIdProvider;
    private final AppInfo deviceInfoProvider;
    private final SdkConfig urlProvider;
    private final RequestBodyMarshaller<RegisterSubscriptionRequest> requestMarshaller;
    private final ResponseBodyUnmarshaller<RegisterSubscriptionResponse> responseUnmarshaller;
    private final MediaAttributionTracker clientInfoProvider;
    private final Context context;

    /**
     * Instantiate a new task for register subscription.
     *
     * @param context                   {@link android.content.Context} of Application or Activity
     * @param unregisteredSubscriptions {@link UnregisteredSubscription} to register
     * @param callbacks                 {@link RegistrationCallback} to call after register the subscription
     */
    public RegisterSubscriptionTask(Context context, UnregisteredSubscription unregisteredSubscriptions, RegistrationCallback callbacks) {
        this.callback = callbacks;
        this.subscription = unregisteredSubscriptions;
        this.subscriptionStore = UserSession.getInstance(context);
        this.userIdProvider = UserInfoCollector.getInstance(context);
        this.deviceInfoProvider = AppInfo.getInstance(context);
        this.urlProvider = SdkConfig.getInstance(context);
        this.requestMarshaller = new JsonBodyMarshaller<>();
        this.responseUnmarshaller = new JsonBodyUnmarshaller<>(RegisterSubscriptionResponse.class);
        this.clientInfoProvider = MediaAttributionTracker.getInstance(context);
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A getter failing here, for example a null subscription type making getId throw, is
            // caught below and reported as UNKNOWN.
            RegisterSubscriptionRequest mapper = new RegisterSubscriptionRequest()
                    .withUserId(userIdProvider.getUserId())
                    .withAppInstallId(deviceInfoProvider.getAppInstallId())
                    .withSku(subscription.getSku())
                    .withExternalTransactionId(subscription.getExternalTransactionId())
                    .withReceiptData(subscription.getReceiptData())
                    .withSubscriptionType(subscription.getSubscriptionType().getId())
                    .withSessionMedia(clientInfoProvider.getSessionMedia());

            // getShouldBeRestored is a Boolean that may be null; null and false both select
            // REGISTER_SUBSCRIPTION, and only true selects RESTORE_SUBSCRIPTION.
            String endpoint = (subscription.getShouldBeRestored() != null && subscription.getShouldBeRestored())
                    ? urlProvider.buildUrl(Endpoint.RESTORE_SUBSCRIPTION)
                    : urlProvider.buildUrl(Endpoint.REGISTER_SUBSCRIPTION);

            // The platform id is sent as the subscription_platform query parameter, so a null
            // platform also fails into the catch before any request is posted.
            RequestFactory.newRequest(context, "register-subscription", new BasicUrlBuilder(endpoint)
                    .addQueryParameter("subscription_platform", subscription.getSubscriptionPlatform().getId().toString())
                    .build())
                    .withBody(mapper, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new SubscriptionRegistrationHandler(this));

        } catch (Exception e) {
            callback.onFailure(OperationStatus.UNKNOWN);
            KLog.e(this, "KIWI_SDK", "Error trying register subscription " +
                    "[sku={0}, externalTransactionId={1}]. message={2}", subscription.getSku(), subscription.getExternalTransactionId(), e.getMessage(), e);
        }
    }

    /**
     * Replaces any stored subscription equal to the returned one with the new instance, writes the
     * whole set back, then reports success with the server's status.
     */
    private void storeSubscription(RegisterSubscriptionResponse response) {
        Subscription subscription = response.getSubscription();
        Set<Subscription> subscriptions = subscriptionStore.readSubscriptions();
        // Removing first matters because Set.add keeps the existing element when an equal one is
        // present, so the stored copy would otherwise keep its old fields.
        if (subscriptions.contains(subscription)) subscriptions.remove(subscription);
        subscriptions.add(subscription);
        subscriptionStore.storeSubscriptions(subscriptions);

        KLog.d(this, "KIWI_SDK", "New subscription stored locally successfully! {0}", subscription);
        callback.onSuccess(subscription, response.getOperationStatus());
    }

    /**
     * Parse errors, a null result, and exceptions from storing or from the callbacks themselves
     * all end in callback.onFailure with UNKNOWN.
     */
    final void handleResponse(ResponseBody body, RegistrationCallback callback) {
        try {
            RegisterSubscriptionResponse response = body.asCustom(responseUnmarshaller);

            // A null parse result is turned into an exception so that it takes the same failure
            // path as a parse error.
            if (response == null) {
                throw new InconsistentStateException("Inconsistent state - register subscription " +
                        "successfully but response was unsuccessfully parsed!");
            }

            KLog.d(this, "KIWI_SDK", "handlingSuccess {0}", response);

            // A missing status becomes UNKNOWN and falls through to the default branch, which
            // passes every status other than the three handled ones to onFailure unchanged.
            OperationStatus status = response.getOperationStatus() != null ? response.getOperationStatus() : OperationStatus.UNKNOWN;
            switch (status) {
                case REGISTERED:
                case RESTORED:
                    storeSubscription(response);
                    break;

                // An invalid subscription still goes to onSuccess, carrying INVALID_SUBSCRIPTION,
                // but is not stored locally.
                case INVALID_SUBSCRIPTION:
                    handleInvalidSubscription(response);
                    break;

                default:
                    callback.onFailure(status);
                    break;
            }

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying register subscription " +
                            "[sku={0}, externalTransactionId={1}]. message={2}",
                    subscription.getSku(), subscription.getExternalTransactionId(), e.getMessage(), e);
            callback.onFailure(OperationStatus.UNKNOWN);
        }
    }

    private void handleInvalidSubscription(RegisterSubscriptionResponse response) {
        Subscription subscription = response.getSubscription();
        KLog.d(this, "KIWI_SDK", "Subscription was recognized as INVALID! {0}", subscription);
        callback.onSuccess(subscription, response.getOperationStatus());
    }

}
