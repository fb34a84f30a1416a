package kiwi.internal;

/** The server answered in a way the SDK cannot act on. */
public class InconsistentStateException extends RuntimeException {
    public InconsistentStateException(String message) {
        super(message);
    }
}
