package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchase details.
 */
public class Inventory {
	
	Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
	Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	Inventory() { 
	}
	
	/**
	 * Collects the SKUs of purchases whose item type equals itemType; order follows HashMap
	 * iteration and is not defined.
	 */
	List<String> getPurchasedSkus(String itemType) {
		List<String> result = new ArrayList<String>();
		for (Purchase p : purchaseMap.values()) {
			// A stored purchase with a null item type makes this throw NullPointerException.
			if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
		}
		return result;
	}
	/**
	 * Returns the purchase details for a given product,
	 * or null if there is no purchase. 
	 * @param sku The product ID.
	 * @return The purchase information, or null if there is no corresponding purchase.
	 */
	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}
	
	/**
	 * Returns the SKU details for when a given product is purchase,
	 * or null if there are no details available.
	 * @param sku The product ID.
	 * @return The SKU details for the product, or null if there are no details available for it.
	 */
	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}
	
	/**
	 * Returns a list of purchase details for all the products purchased by the user.
	 * @return A list of purchases details, including purchase information for each product.
	 */
	public List<Purchase> getAllPurchases() {
		// Returns a new list, so callers can change it without touching the inventory; order is
		// not defined.
		return new ArrayList<Purchase>(purchaseMap.values());
	}
	
	void addSkuDetails(SkuDetails d) {
		skuMap.put(d.getSku(), d);
	}
	
	/**
	 * Keyed by SKU: a second purchase with the same SKU replaces the first, and addSkuDetails
	 * behaves the same way.
	 */
	void addPurchase(Purchase p) {
		purchaseMap.put(p.getSku(), p);
	}
}
