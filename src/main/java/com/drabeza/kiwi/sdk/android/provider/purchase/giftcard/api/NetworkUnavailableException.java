package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api;

/** The gift-card server could not be reached. */
public class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException() {
        super("Network unavailable");
    }
}
