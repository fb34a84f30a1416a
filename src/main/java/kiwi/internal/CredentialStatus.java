/*
 * Lists four credential outcomes, each paired with a fixed integer code from 0 to 3.
 */
package kiwi.internal;

public enum CredentialStatus {
    SUCCESS(0),
    ERROR_INVALID_CREDENTIAL(1),
    ERROR_CREDENTIAL_ALREADY_EXISTS(2),
    ERROR_UNKNOWN(3);

    private Integer code;

    private CredentialStatus(Integer code) {
        this.code = code;
    }
}
