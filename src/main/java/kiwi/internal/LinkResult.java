/*
 * Fixed integer codes for subscription link outcomes, returned by getId. The codes run 0 to 7 in
 * declaration order, so each one equals its ordinal.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum LinkResult {

    SUCCESS(0),

    ERROR_INVALID_TOKEN(1),

    ERROR_SUBSCRIPTION_NOT_FOUND(2),

    ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION(3),

    ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT(4),

    SUCCESS_SUBSCRIPTION_ALREADY_LINKED(5),

    ERROR_LINK_BLOCKED_BY_LIMIT(6),

    ERROR_FAILED_TO_LINK(7);

    private Integer code;

    LinkResult(Integer code) {
        this.code = code;
    }

    public Integer getId(){
        return this.code;
    }
}
