package com.drabeza.kiwi.sdk.provider.purchase.sbs.api;

/** The carrier-billing server could not be reached. */
public class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException() {
        super("Network unavailable");
    }
}
