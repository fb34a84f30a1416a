/*
 * Lists profile-update outcomes with fixed integer ids from 0 to 10 that getId returns. The same
 * name can carry a different id in another status enum, e.g. ERROR_CONNECTING_TO_SBT is 5 here but
 * 4 in the profile-fetch status.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum SbtUpdateProfileResultStatus {

    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_NOT_LOGGED_IN(2),
    ERROR_INVALID_TOKEN(3),
    ERROR_INVALID_PARAMETERS(4),
    ERROR_CONNECTING_TO_SBT(5),
    ERROR_NETWORK_ERROR(6),
    ERROR_INVALID_CONFIGURATION(7),
    ERROR_SERVER_UNKNOWN(8),
    ERROR_PARSING_SERVER_RESPONSE(9),
    ERROR_SERVER_UNEXPECTED_RESPONSE(10);

    private Integer id;

    SbtUpdateProfileResultStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
