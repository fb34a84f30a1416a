package com.drabeza.kiwi.sdk.provider.purchase.sbs.api;

/** No SMS PIN arrived within the time allowed. */
public class TimeoutWaitingPinCodeException extends Exception {
    public TimeoutWaitingPinCodeException() {
        super("Timeout waiting for pin code");
    }
}
