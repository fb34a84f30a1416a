package com.drabeza.kiwi.sdk.provider.purchase.google.api;

import android.app.Activity;
import android.content.Intent;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.TimeUnit;

/** Google Play subscriptions, registered with the server. */
@Keep
public interface KiwiPurchaseGooglePlay {
    void initializeSDK(String publicKey, Activity activity);
    
    void initializeSDK(String publicKey, Activity activity, boolean enableHeartBeat);
    
    void disposePurchaseFlow();
    
    void setupBilling(String publicKey);
    
    void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, String developerPayload,
            GooglePlaySubscriptionFlowFinishedListener listener);
    
    void launchOnDemandSubscriptionFlow(Activity activity, String sku, int requestCode, String developerPayload,
            GooglePlayOnDemandSubscriptionFlowFinishedCallback callback);
    
    void restoreSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback);
    
    void restoreOnDemandSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback);
    
    void restoreSubscriptionFromPurchase(Purchase purchase, GooglePlayRestoreSubscriptionCallback callback);
    
    Subscription findUserSubscriptionForPurchase(Purchase purchase);
    
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    
    boolean isSetupFinished();
    
    boolean waitSetupFinish(long timeout, TimeUnit timeUnit);
    
    void fetchPurchasesDirectly(FetchGooglePlayPurchasesListener listener);
    
    boolean isSubscriptionSupported();
    
    boolean isServiceConnected();
}
