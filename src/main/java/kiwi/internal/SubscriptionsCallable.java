/*
 * Callable that returns the subscription set from the accountManager of the given
 * AccountSubscriptionManager. call() delegates to fetchSubscriptions(), and any exception reaches
 * whoever runs it.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;

import java.util.Set;
import java.util.concurrent.Callable;

class SubscriptionsCallable implements Callable<Set<Subscription>>
{
    final AccountSubscriptionManager manager;


    SubscriptionsCallable(AccountSubscriptionManager manager)
    {
        this.manager = manager;
    }


    public Set<Subscription> fetchSubscriptions()
            throws Exception
    {
        return manager.accountManager.getSubscriptions();
    }

    @Override
    public Set<Subscription> call()
            throws Exception
    {
        return fetchSubscriptions();
    }
}
