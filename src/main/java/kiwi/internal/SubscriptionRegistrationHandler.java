package kiwi.internal;

import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Reports the result of one subscription registration request to the owning task's callback.
 */
class SubscriptionRegistrationHandler extends RequestHandlerWithoutResult {

    final RegisterSubscriptionTask owner;

    SubscriptionRegistrationHandler(RegisterSubscriptionTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleError(Response response) {
        KLog.d(this, "KIWI_SDK", "Subscription [sku={0}, externalTransactionId={1}] was NOT registered on remote due an error on request. status={2}.",
                owner.subscription.getSku(), owner.subscription.getExternalTransactionId(),  response.code() );
        // Any unsuccessful response is reported as UNKNOWN, whatever the HTTP code.
        owner.callback.onFailure(OperationStatus.UNKNOWN);
    }

    @Override
    public void handleSuccess(Response response) {
        // The callback is driven by the owner's response handling; the log line below only runs if
        // that returns normally.
        owner.handleResponse(response.body(), owner.callback);
        KLog.d(this, "KIWI_SDK", "Subscription [sku={0}, externalTransactionId={1}] was registered on remote successfully.",
                owner.subscription.getSku(), owner.subscription.getExternalTransactionId());
    }
}
