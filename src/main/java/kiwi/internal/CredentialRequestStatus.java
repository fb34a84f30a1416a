package kiwi.internal;

/** Status of a forgot-password call as the server sends it. */
public enum CredentialRequestStatus {
    REQUEST_ACCEPTED, ERROR_MISSING_EMAIL, CREDENTIAL_NOT_FOUND
}
