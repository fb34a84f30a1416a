/*
 * Token outcome codes with numeric ids: SUCCESS is 0 and ERROR_INVALID_TOKEN is 1. getId() returns
 * the id boxed.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum TokenStatusCode
{
    SUCCESS(0),
    ERROR_INVALID_TOKEN(1);

    private Integer code;

    TokenStatusCode(Integer code)
    {
        this.code = code;
    }

    public Integer getId()
    {
        return this.code;
    }
}
