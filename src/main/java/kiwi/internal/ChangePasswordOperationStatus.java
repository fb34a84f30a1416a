package kiwi.internal;

/** Status of a change-password call as the server sends it. */
public enum ChangePasswordOperationStatus {
    SUCCESS, ERROR_INVALID_TOKEN, ERROR_MISSING_NEW_PASSWORD
}
