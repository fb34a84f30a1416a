/*
 * Wraps one account-context update as a Callable: it keeps the manager and parameter map given at
 * construction, and each call runs the accountManager's updateAccountContext with that same map
 * and returns its response.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;

import java.util.Map;
import java.util.concurrent.Callable;

class AccountContextTask implements Callable {

    final AccountSubscriptionManager service;
    final Map parameters;

    AccountContextTask(AccountSubscriptionManager service, Map parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    public UpdateAccountContextResponse updateContext() throws Exception {
        return this.service.accountManager.updateAccountContext(this.parameters);
    }

    @Override
    public Object call() throws Exception {
        return this.updateContext();
    }
}
