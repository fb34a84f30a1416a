package kiwi.internal;

/** The event buffer could not be read. */
public class EventStoreException extends Exception {
    public EventStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
