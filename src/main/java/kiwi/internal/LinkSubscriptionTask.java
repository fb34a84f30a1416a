/*
 * Links a subscription to the account by delegating to the owner's account manager when run as a
 * Callable; the response and any exception pass through unchanged to whoever runs it.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;

import java.util.concurrent.Callable;

class LinkSubscriptionTask implements Callable<LinkSubscriptionWithAccountResponse> {

	final AccountSubscriptionManager owner;
	final Long subscriptionId;

	LinkSubscriptionTask(final AccountSubscriptionManager owner,
			final Long subscriptionId) {
		this.owner = owner;
		this.subscriptionId = subscriptionId;
	}

	public LinkSubscriptionWithAccountResponse linkSubscription()
			throws Exception {
		return owner.accountManager.linkSubscription(subscriptionId);
	}

	@Override
	public LinkSubscriptionWithAccountResponse call() throws Exception {
		return linkSubscription();
	}

}
