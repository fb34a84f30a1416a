package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;

import java.util.Set;

/** Result holder of KiwiAccountManagementImpl's local subscriptions lookup; the null manager has none to give. */
class SubscriptionsFetcher implements ResultHandler<Set<Subscription>> {
    private final KiwiAccountManagementImpl owner;

    SubscriptionsFetcher(KiwiAccountManagementImpl owner) {
        this.owner = owner;
    }
}
