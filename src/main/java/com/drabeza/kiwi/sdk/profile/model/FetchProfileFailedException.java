package com.drabeza.kiwi.sdk.profile.model;

/** The /profile request did not succeed. */
public class FetchProfileFailedException extends Exception {
    public FetchProfileFailedException(String message) {
        super(message);
    }
}
