package kiwi.internal;

/** Status of a link-credential call as the server sends it. */
public enum CredentialLinkStatus {
    SUCCESS, ERROR_INVALID_TOKEN, ERROR_CREDENTIAL_ALREADY_USED, ERROR_INVALID_CREDENTIAL,
    ERROR_ACCOUNT_ALREADY_HAS_CREDENTIAL_FOR_PLATFORM
}
