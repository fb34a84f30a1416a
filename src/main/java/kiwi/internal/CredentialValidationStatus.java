package kiwi.internal;

/** Status of a resend-confirmation-email call as the server sends it. */
public enum CredentialValidationStatus {
    SUCCESS, ERROR_MISSING_EMAIL, ERROR_CREDENTIAL_NOT_FOUND, ERROR_CREDENTIAL_ALREADY_VALIDATED, ERROR_UNKNOWN
}
