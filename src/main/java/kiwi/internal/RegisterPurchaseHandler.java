/*
 * Handles the response to a purchase-registration request for a PurchaseRegistrationTask. On an
 * HTTP error it logs the SKU, transaction id and status code, then reports failure to the task's
 * listener with status UNKNOWN and a message such as "http error: 500". On success it passes the
 * body to PurchaseRegistrationTask.dispatchResponse and then logs.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

class RegisterPurchaseHandler extends RequestHandlerWithoutResult {
    final PurchaseRegistrationTask owner;

    RegisterPurchaseHandler(PurchaseRegistrationTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleError(Response resp) {
        KLog.d(this, "KIWI_SDK", "Purchase [sku={0}, externalTransactionId={1}] was NOT registered on remote due an error on request. status={2}.",
                owner.purchase.getSku(), owner.purchase.getExternalTransactionId(), resp.code());

        // Only the transaction id, status and message are filled in; the response carries no body
        // from the server.
        owner.listener.onRegistrationFailed(new RegisterPurchaseResponse()
                .withExternalTransactionId(owner.purchase.getExternalTransactionId())
                .withStatus(RegisterPurchaseResponse.Status.UNKNOWN)
                .withMessage("http error: " + resp.code())
        );
    }

    @Override
    public void handleSuccess(Response resp) {
        // The body is dispatched before the success log is written.
        PurchaseRegistrationTask.dispatchResponse(owner, resp.body());

        KLog.d(this, "KIWI_SDK", "Purchase [sku={0}, externalTransactionId={1}] was registered on remote successfully.",
                owner.purchase.getSku(), owner.purchase.getExternalTransactionId());
    }
}
