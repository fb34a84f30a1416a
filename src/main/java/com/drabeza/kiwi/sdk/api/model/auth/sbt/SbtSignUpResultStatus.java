/*
 * Lists sign-up outcomes, each with a fixed integer id from 0 to 10 that getId returns.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SbtSignUpResultStatus {

    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_INVALID_CREDENTIAL(2),
    ERROR_CREDENTIAL_ALREADY_EXISTS(3),
    ERROR_CONNECTING_TO_SBT(4),
    ERROR_NETWORK_ERROR(5),
    ERROR_INVALID_PARAMETERS(6),
    ERROR_INVALID_CONFIGURATION(7),
    ERROR_SERVER_UNKNOWN(8),
    ERROR_PARSING_SERVER_RESPONSE(9),
    ERROR_SERVER_UNEXPECTED_RESPONSE(10);

    /**
     * Assigned once in the constructor from the constant's argument; no code here changes it
     * afterwards.
     */
    private Integer id;

    SbtSignUpResultStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
