package com.drabeza.kiwi.sdk.profile.model;

/** The /profile reply lacked or garbled the part asked for. */
public class InvalidProfileResponseException extends FetchProfileFailedException {
    public InvalidProfileResponseException(String message) {
        super(message);
    }
}
