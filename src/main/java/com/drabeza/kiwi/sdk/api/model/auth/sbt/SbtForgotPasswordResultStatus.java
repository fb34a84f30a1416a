/*
 * Lists the outcomes a forgotten-password request can report, each paired with a fixed integer id
 * from 0 to 9 that getId returns.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SbtForgotPasswordResultStatus {

    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_INVALID_PARAMETERS(2),
    ERROR_USER_DOES_NOT_EXIST(3),
    ERROR_CONNECTING_TO_SBT(4),
    ERROR_NETWORK_ERROR(5),
    ERROR_INVALID_CONFIGURATION(6),
    ERROR_SERVER_UNKNOWN(7),
    ERROR_PARSING_SERVER_RESPONSE(8),
    ERROR_SERVER_UNEXPECTED_RESPONSE(9);

    /**
     * Set from each constant's argument rather than its ordinal, so reordering the constants
     * leaves every id unchanged.
     */
    private Integer id;

    SbtForgotPasswordResultStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
