package internal;

import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** purchase(): hands a one-off store purchase to /purchase/register; the server judges it. */
class PurchaseManagement implements KiwiPurchaseManagement {
    private final KiwiBackend backend;

    PurchaseManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<Void> register(final RegisterPurchaseCommand command, final RegisterPurchaseListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                UserInfo userInfo = backend.userInfo();
                Map<String, Object> reply = backend.json(backend.post("register-purchase", Endpoint.REGISTER_PURCHASE,
                        KiwiBackend.query("monetization_platform", command.getMonetizationPlatform() == null ? null : command.getMonetizationPlatform().name()),
                        KiwiBackend.body(
                                "userId", userInfo.getUserId(),
                                "appInstallId", userInfo.getAppInstallId(),
                                "sku", command.getSku(),
                                "receiptData", command.getReceiptData(),
                                "externalTransactionId", command.getExternalTransactionId(),
                                "requesterLocalTime", System.currentTimeMillis() / 1000)));
                Object status = reply == null ? null : reply.get("status");
                if ("SUCCESS".equals(status)) {
                    listener.onRegisteredPurchase(command.getExternalTransactionId());
                } else if ("VERIFICATION_ERROR".equals(status) || "INTERNAL_ERROR".equals(status)) {
                    listener.onProcessingPurchase();
                } else {
                    listener.onError(reply == null ? "Purchase could not be registered" : String.valueOf(reply.get("message")));
                }
                return null;
            }
        });
    }
}
