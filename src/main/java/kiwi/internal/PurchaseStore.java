package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import org.codehaus.jackson.type.TypeReference;

import java.util.HashSet;
import java.util.Set;

/** Keeps the purchases and subscriptions the server has not yet registered, so they can be sent again. */
public class PurchaseStore {
    private static final String PURCHASES = "unregistered_purchases";
    private static final String SUBSCRIPTIONS = "unregistered_subscriptions";

    private final SharedPreferences preferences;

    public PurchaseStore(Context context) {
        preferences = context.getSharedPreferences("kiwi_purchase_preferences", Context.MODE_PRIVATE);
    }

    public synchronized Set<UnregisteredPurchase> getUnregisteredPurchases() {
        Set<UnregisteredPurchase> purchases = JsonUtils.readValue(preferences.getString(PURCHASES, null), new TypeReference<Set<UnregisteredPurchase>>() {});
        return purchases == null ? new HashSet<UnregisteredPurchase>() : purchases;
    }

    public synchronized void saveUnregisteredPurchases(Set purchases) {
        preferences.edit().putString(PURCHASES, JsonUtils.writeValueAsString(purchases)).commit();
    }

    public synchronized Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        Set<UnregisteredSubscription> subscriptions = JsonUtils.readValue(preferences.getString(SUBSCRIPTIONS, null), new TypeReference<Set<UnregisteredSubscription>>() {});
        return subscriptions == null ? new HashSet<UnregisteredSubscription>() : subscriptions;
    }

    public synchronized void saveUnregisteredSubscriptions(Set subscriptions) {
        preferences.edit().putString(SUBSCRIPTIONS, JsonUtils.writeValueAsString(subscriptions)).commit();
    }
}
