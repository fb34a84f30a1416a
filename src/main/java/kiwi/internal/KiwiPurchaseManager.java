/*
 * Registers purchases by handing each command and listener to the SubscriptionService instance for
 * the given context, in REGISTER mode. The Future that the service returns is passed back
 * unchanged.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;

import java.util.concurrent.Future;

/**
 * Implementation of {@link KiwiPurchaseManagement}.
 */
public class KiwiPurchaseManager implements KiwiPurchaseManagement {

	private final SubscriptionService client;
	private final Context context;

	/**
	 * Constructs a new {@link KiwiPurchaseManager}.
	 * 
	 * @param context
	 *            the application {@link Context}
	 */
	public KiwiPurchaseManager(final Context context) {
		this.context = context;
		// The service is looked up once, at construction, and reused for every register call.
		this.client = SubscriptionService
				.getInstance(context);
	}

	@Override
	public Future<Void> register(final RegisterPurchaseCommand command,
			final RegisterPurchaseListener listener) {
		return this.client.execute(command,
				listener, ProfileMode.REGISTER);

	}

}
