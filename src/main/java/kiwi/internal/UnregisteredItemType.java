/*
 * Two constants separating unregistered subscriptions from unregistered purchases.
 */
package kiwi.internal;

public enum UnregisteredItemType {
	UNREGISTERED_SUBSCRIPTIONS,
	UNREGISTERED_PURCHASES
}
