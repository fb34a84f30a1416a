package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Defines the different resource scopes available on the SDK.
 *
 */
@KeepGettersSetters
public enum ResourceScope {

	/**
	 * All resources scopes.
	 */
	ALL,

	/**
	 * Scope that includes all user resources from the client.
	 */
	USER_ALL,

	/**
	 * Scope that includes user information.
	 */
	USER_INFO,

	/**
	 * Scope that includes the subscriptions of the user.
	 */
	USER_SUBSCRIPTIONS,

	/**
	 * This scope is specific for shared settings.
	 */
	SHARED_SETTINGS,

	/**
	 * This scope is specific for private settings.
	 */
	PRIVATE_SETTINGS,

	/**
	 * This scope is specific for scenarios.
	 */
	SCENARIO,

	/**
	 * Scope that includes all account resources from the client.
	 */
	ACCOUNT_ALL,

	/**
	 * Scope that includes the subscriptions of a given account.
	 */
	ACCOUNT_SUBSCRIPTIONS,

	/**
	 * Scope that includes the account context.
	 */
	ACCOUNT_CONTEXT;
}
