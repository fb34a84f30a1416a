package com.drabeza.kiwi.sdk.sync.buffer.model;

/** Sending buffered changes to the server failed. */
public class UpdateFailedException extends Exception {
    public UpdateFailedException(String message) {
        super(message);
    }

    public UpdateFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
