/*
 * Lists the outcomes of a profile fetch, each with a fixed integer id from 0 to 9 that getId
 * returns.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SbtGetProfileResultStatus {

    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_NOT_LOGGED_IN(2),
    ERROR_INVALID_TOKEN(3),
    ERROR_CONNECTING_TO_SBT(4),
    ERROR_NETWORK_ERROR(5),
    ERROR_INVALID_CONFIGURATION(6),
    ERROR_SERVER_UNKNOWN(7),
    ERROR_PARSING_SERVER_RESPONSE(8),
    ERROR_SERVER_UNEXPECTED_RESPONSE(9);

    /**
     * A boxed Integer assigned once from the constant's argument; its values happen to match
     * ordinal() here, but nothing ties the two together.
     */
    private Integer id;

    SbtGetProfileResultStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
