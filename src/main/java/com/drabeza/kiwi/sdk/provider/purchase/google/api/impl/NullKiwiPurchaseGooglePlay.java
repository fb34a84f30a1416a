/*
 * Null-object implementation of KiwiPurchaseGooglePlay for use before billing management is
 * initialized. Each operation except isSubscriptionSupported and isServiceConnected logs an error
 * through reportNotInitialized that names the called method, and then does nothing. Query methods
 * return false or null, so callers see an unready, unsupported state. No listener or callback
 * passed in is ever invoked, so code waiting on one gets no result from this object.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl;

import android.app.Activity;
import android.content.Intent;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.TimeUnit;

public class NullKiwiPurchaseGooglePlay implements KiwiPurchaseGooglePlay {

    @Override
    public void initializeSDK(String applicationKey, Activity activity) {
        // Both initializeSDK overloads log the same name, so the log does not show which overload
        // was called.
        reportNotInitialized("initializeSDK");
    }

    @Override
    public void initializeSDK(String applicationKey, Activity activity, boolean enableHeartBeat) {
        reportNotInitialized("initializeSDK");
    }

    @Override
    public void disposePurchaseFlow() {
        reportNotInitialized("disposePurchaseFlow");
    }

    @Override
    public void setupBilling(String publicKey) {
        reportNotInitialized("setupBilling");
    }

    @Override
    public void launchSubscriptionPurchaseFlow(Activity context, String sku, int requestCode,
            String developerPayload, GooglePlaySubscriptionFlowFinishedListener listener) {
        // The listener is dropped without being called, so a purchase flow started here never
        // reports completion.
        reportNotInitialized("launchSubscriptionPurchaseFlow");
    }

    @Override
    public void launchOnDemandSubscriptionFlow(Activity context, String sku, int requestCode,
            String developerPayload, GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
        reportNotInitialized("launchOnDemandSubscriptionFlow");
    }

    @Override
    public void restoreSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback) {
        // The callback is never called, so a caller waiting for a restore result will not receive
        // one.
        reportNotInitialized("restoreSubscription");
    }

    @Override
    public void restoreOnDemandSubscription(String sku,
            GooglePlayRestoreSubscriptionCallback callback) {
        reportNotInitialized("restoreOnDemandSubscription");
    }

    @Override
    public void restoreSubscriptionFromPurchase(Purchase purchase,
            GooglePlayRestoreSubscriptionCallback callback) {
        reportNotInitialized("restoreSubscriptionFromPurchase");
    }

    @Override
    public Subscription findUserSubscriptionForPurchase(Purchase purchase) {
        reportNotInitialized("findUserSubscriptionForPurchase");
        // Returning null means "no subscription found" to callers, even though nothing was
        // actually looked up.
        return null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        reportNotInitialized("handleActivityResult");
        // Returning false tells the caller that the activity result was not handled here, so it
        // can process the result itself.
        return false;
    }

    @Override
    public boolean isSetupFinished() {
        reportNotInitialized("isSetupFinished");
        return false;
    }

    @Override
    public boolean waitSetupFinish(long timeout, TimeUnit timeUnit) {
        // Returns false at once without using the timeout, so callers see setup as not finished
        // and do not block.
        reportNotInitialized("waitSetupFinish");
        return false;
    }

    @Override
    public void fetchPurchasesDirectly(FetchGooglePlayPurchasesListener fetchGooglePlayPurchasesListener) {
        // The listener receives no purchases and no error.
        reportNotInitialized("fetchPurchasesDirectly");
    }

    /**
     * Unlike the other methods, this one and isServiceConnected return false without logging, so
     * they can be polled without filling the error log.
     */
    @Override
    public boolean isSubscriptionSupported() {
        return false;
    }

    @Override
    public boolean isServiceConnected() {
        return false;
    }

    /*
    Private methods
     */
    private void reportNotInitialized(String libraryMethod) {
        // The {0} placeholder is filled with the name of the method that was called.
        KLog.e(this, "KIWI_SDK_PP_GP",
                "Kiwi {0} failed -> KiwiBillingManagement was not initialized.", libraryMethod);
    }
}
