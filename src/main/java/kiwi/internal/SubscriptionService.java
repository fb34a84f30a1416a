package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.StoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;

import java.util.Set;
import java.util.concurrent.Future;

/**
 * subscription(), and the purchase registration behind purchase(): hands store receipts to the
 * server and keeps those it could not register. Whether anything is paid is the server's answer.
 */
public class SubscriptionService implements KiwiBillingManagement {
    private static SubscriptionService instance;

    final Context context;
    final SystemInformation connectivityChecker;
    final PurchaseStore purchaseStore;

    private SubscriptionService(Context context) {
        this.context = context;
        this.connectivityChecker = new SystemInformation(context);
        this.purchaseStore = new PurchaseStore(context);
    }

    public static synchronized SubscriptionService getInstance(Context context) {
        if (instance == null) {
            instance = new SubscriptionService(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Future<Void> fetchSubscriptions(final FetchSubscriptionsListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                ProfileRepository.getInstance(context).fetchSubscriptions(listener);
            }
        });
    }

    @Override
    public Set<Subscription> getLocalSubscriptions() {
        return UserSession.getInstance(context).readSubscriptions();
    }

    @Override
    public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        return purchaseStore.getUnregisteredSubscriptions();
    }

    @Override
    public Future<Void> register(RegisterSubscriptionCommand command, RegisterSubscriptionListener listener) {
        return AsyncExecutor.submit(new SubscriptionRegistrar(this, unregistered(command, false), listener));
    }

    @Override
    public Future<Void> restore(RestoreSubscriptionCommand command, RestoreSubscriptionListener listener) {
        return AsyncExecutor.submit(new SubscriptionRegistrar(this, unregistered(command, true), listener));
    }

    @Override
    public Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand command, RegisterSubscriptionListener listener) {
        return AsyncExecutor.submit(new PurchaseManager(this, unregistered(command, true), listener));
    }

    @Override
    public Future<Void> syncSubscription(Subscription subscription, SyncSubscriptionListener listener) {
        return AsyncExecutor.submit(new SubscriptionSyncTask(this, subscription, listener));
    }

    /** purchase().register: a one-off purchase in ProfileMode.REGISTER. */
    public Future<Void> execute(RegisterPurchaseCommand command, RegisterPurchaseListener listener, ProfileMode mode) {
        return AsyncExecutor.submit(new PurchaseProcessor(this, unregistered(command, false), listener));
    }

    private static UnregisteredSubscription unregistered(StoreSubscriptionCommand<?> command, boolean restore) {
        UnregisteredSubscription subscription = new UnregisteredSubscription();
        subscription.setSku(command.getSku());
        subscription.setSubscriptionPlatform(command.getSubscriptionPlatform());
        subscription.setSubscriptionType(command.getSubscriptionType());
        subscription.setExternalTransactionId(command.getExternalTransactionId());
        subscription.setReceiptData(command.getReceiptData());
        subscription.setShouldBeRestored(restore);
        return subscription;
    }

    private static UnregisteredPurchase unregistered(RegisterPurchaseCommand command, boolean subscription) {
        UnregisteredPurchase purchase = new UnregisteredPurchase();
        purchase.setSku(command.getSku());
        purchase.setMonetizationPlatform(command.getMonetizationPlatform());
        purchase.setExternalTransactionId(command.getExternalTransactionId());
        purchase.setReceiptData(command.getReceiptData());
        purchase.setShouldRegisterSubscription(subscription);
        return purchase;
    }
}
