package com.drabeza.kiwi.sdk.provider.purchase.core.context;

/**
 * Placeholder
 */
public class KiwiProviderPurchaseConfig {

}
