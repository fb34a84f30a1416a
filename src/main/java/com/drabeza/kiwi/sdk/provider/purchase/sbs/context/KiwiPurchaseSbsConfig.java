/*
 * Builds the absolute URLs of the subscription and carrier-billing endpoints from one base URL
 * held in a process-wide singleton. The base URL is fixed at first construction: when sandbox mode
 * is enabled it comes from the custom endpoint setting, otherwise a fixed host is used. Each
 * getter appends its own API path to that base. The two phone-number getters instead take the base
 * as an argument.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.context;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;

public class KiwiPurchaseSbsConfig {

    private static KiwiPurchaseSbsConfig instance;

    private final String baseUrl;

    /**
     * Runs only once per process, so later changes to the sandbox flag or the custom endpoint
     * setting do not affect the URLs this instance returns.
     */
    private KiwiPurchaseSbsConfig(Context context, KiwiSDK kiwiSDK) {
        if (kiwiSDK.config().isSandboxEnabled()) {
            baseUrl = kiwiSDK.config().getSetting("purchase.customEndpoint");
        } else {
            baseUrl = "https://purchase.billing.example";
        }
    }

    public String getCancelCarrierSubscriptionUrl() {
        return buildUrl("/api/1.0/subscription/carrierBilling/cancel");
    }

    public String getCancelSubscriptionUrl() {
        return buildUrl("/api/1.0/subscription/davidSubscription/cancel");
    }

    public String getCarrierDetectUrl() {
        return buildUrl("/api/1.0/subscription/carrierBilling/detectCarrier");
    }

    public String getSubscribeUrl() {
        return buildUrl("/api/1.0/subscription/carrierBilling/subscribe");
    }

    public String getSmtCancelUrl() {
        return buildUrl("/api/1.0/subscription/smt/cancel");
    }

    public String getSmtSubscribeUrl() {
        return buildUrl("/api/1.0/subscription/smt/subscribe");
    }

    public String getCarrierAuthUrl() {
        return buildUrl("/api/1.0/subscription/carrierBilling/auth");
    }

    public String getRestoreSubscriptionUrl() {
        return buildUrl("/api/1.0/subscription/carrierBilling/subscribe");
    }

    /**
     * Plain concatenation, so each path starts with a slash and the base URL must not end with
     * one, or the separator is doubled.
     */
    private String buildUrl(String path) {
        return baseUrl + path;
    }

    /**
     * The parameter shadows the field, so the caller's base URL is used and the configured one is
     * ignored.
     */
    public String getPhoneNumberByParamUrl(String baseUrl) {
        return baseUrl + "/api/1.0/subscription/carrierBilling/getPhoneNumberByParam";
    }

    public String getPhoneNumberUrl(String baseUrl) {
        return baseUrl + "/api/1.0/subscription/carrierBilling/getPhoneNumber";
    }

    /**
     * The unlocked null check skips the lock once the instance exists. initInstance checks again
     * under the lock, so concurrent first calls build only one instance. Arguments passed on later
     * calls are ignored.
     */
    public static KiwiPurchaseSbsConfig getInstance(Context context, KiwiSDK kiwiSDK) {
        if (instance == null) {
            KiwiPurchaseSbsConfig.initInstance(context, kiwiSDK);
        }
        return instance;
    }

    private static synchronized void initInstance(Context context, KiwiSDK kiwiSDK) {
        if (instance == null) {
            instance = new KiwiPurchaseSbsConfig(context, kiwiSDK);
        }
    }

}
