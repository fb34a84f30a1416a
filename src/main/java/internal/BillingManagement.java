package internal;

import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.http.Response;

import org.codehaus.jackson.type.TypeReference;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;
import kiwi.internal.ProfileRepository;
import kiwi.internal.UserSession;

/**
 * subscription(): this install's subscriptions as the server reports them. Store receipts are only
 * handed to the server; whether they are valid, and so whether anything is paid, is the server's
 * answer alone.
 */
class BillingManagement implements KiwiBillingManagement {
    private static final String UNREGISTERED = "unregistered_subscriptions";

    private final KiwiBackend backend;

    BillingManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<Void> fetchSubscriptions(final FetchSubscriptionsListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                ProfileRepository.getInstance(backend.context).fetchSubscriptions(listener);
            }
        });
    }

    @Override
    public Set<Subscription> getLocalSubscriptions() {
        return UserSession.getInstance(backend.context).readSubscriptions();
    }

    @Override
    public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        Set<UnregisteredSubscription> unregistered = backend.read(UNREGISTERED, new TypeReference<Set<UnregisteredSubscription>>() {});
        return unregistered == null ? new HashSet<UnregisteredSubscription>() : unregistered;
    }

    @Override
    public Future<Void> register(final RegisterSubscriptionCommand command, final RegisterSubscriptionListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                handOver(Endpoint.REGISTER_SUBSCRIPTION, command.getSubscriptionPlatform(), command.getSku(), command.getSubscriptionType(),
                        command.getReceiptData(), command.getExternalTransactionId(), listener);
                return null;
            }
        });
    }

    @Override
    public Future<Void> restore(final RestoreSubscriptionCommand command, final RestoreSubscriptionListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                handOver(Endpoint.RESTORE_SUBSCRIPTION, command.getSubscriptionPlatform(), command.getSku(), command.getSubscriptionType(),
                        command.getReceiptData(), command.getExternalTransactionId(), new RegisterSubscriptionListener() {
                            @Override
                            public void onError() {
                                listener.onError();
                            }

                            @Override
                            public void onInvalidSubscription(Subscription subscription) {
                                listener.onInvalidSubscription(subscription);
                            }

                            @Override
                            public void onProcessingSubscription() {
                                listener.onProcessingSubscription();
                            }

                            @Override
                            public void onRegisteredSubscription(Subscription subscription) {
                                listener.onRegisteredSubscription(subscription);
                            }

                            @Override
                            public void onRestoredSubscription(Subscription subscription) {
                                listener.onRestoredSubscription(subscription);
                            }
                        });
                return null;
            }
        });
    }

    @Override
    public Future<Void> registerOnDemandSubscription(final RegisterPurchaseCommand command, final RegisterSubscriptionListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                handOver(Endpoint.REGISTER_ON_DEMAND_SUBSCRIPTION, command.getMonetizationPlatform(), command.getSku(), null,
                        command.getReceiptData(), command.getExternalTransactionId(), listener);
                return null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handOver(Endpoint endpoint, SubscriptionPlatform platform, String sku, Object type, String receipt, String transactionId,
                          RegisterSubscriptionListener listener) {
        UserInfo userInfo = backend.userInfo();
        Response response = backend.post("register-subscription", endpoint,
                KiwiBackend.query("subscription_platform", platform == null ? null : platform.name()),
                KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "sku", sku,
                        "subscriptionType", type,
                        "receiptData", receipt,
                        "externalTransactionId", transactionId));
        Map<String, Object> reply = backend.json(response);
        if (reply == null) {
            keepUnregistered(platform, sku, receipt, transactionId, endpoint == Endpoint.RESTORE_SUBSCRIPTION);
            listener.onError();
            return;
        }
        Subscription subscription = backend.convert(reply.get("subscription"), Subscription.class);
        Object status = reply.get("operationStatus");
        if ("REGISTERED".equals(status)) {
            listener.onRegisteredSubscription(subscription);
        } else if ("RESTORED".equals(status)) {
            listener.onRestoredSubscription(subscription);
        } else if ("INVALID_SUBSCRIPTION".equals(status)) {
            listener.onInvalidSubscription(subscription);
        } else {
            // UNKNOWN, or any status not listed, is reported as still processing.
            listener.onProcessingSubscription();
        }
    }

    private void keepUnregistered(SubscriptionPlatform platform, String sku, String receipt, String transactionId, boolean restore) {
        Set<UnregisteredSubscription> unregistered = getUnregisteredSubscriptions();
        UnregisteredSubscription item = new UnregisteredSubscription();
        item.setSubscriptionPlatform(platform);
        item.setSku(sku);
        item.setReceiptData(receipt);
        item.setExternalTransactionId(transactionId);
        item.setShouldBeRestored(restore);
        unregistered.add(item);
        backend.write(UNREGISTERED, unregistered);
    }

    @Override
    public Future<Void> syncSubscription(final Subscription subscription, final SyncSubscriptionListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                UserInfo userInfo = backend.userInfo();
                Response response = backend.post("sync-subscription", Endpoint.SYNC_SUBSCRIPTION, null, KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "subscription", subscription));
                if (response == null) {
                    listener.onNetworkUnavailable();
                    return null;
                }
                Map<String, Object> reply = backend.json(response);
                Subscription synced = reply == null ? null : backend.convert(reply.get("subscription"), Subscription.class);
                if (synced == null) {
                    listener.onError();
                } else {
                    listener.onSuccess(synced);
                }
                return null;
            }
        });
    }
}
