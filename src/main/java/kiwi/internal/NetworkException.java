package kiwi.internal;

/** The device has no network connection. */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
