package kiwi.internal;

/** The outcome the server gives for an account read or update. */
public enum AccountOperationStatus {
    SUCCESS, ERROR_INVALID_TOKEN, ERROR_INVALID_PARAMETERS, ERROR_UNKNOWN
}
