package com.drabeza.kiwi.sdk.util;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Carriers the SDK knows by id; none is declared in this build, so getById finds none. */
@Keep
public enum Carrier {
    ;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public Integer getIdAsInt() {
        return id;
    }

    public String getIdAsStr() {
        return String.valueOf(id);
    }

    public static Carrier getById(Integer id) {
        for (Carrier carrier : values()) {
            if (carrier.id.equals(id)) {
                return carrier;
            }
        }
        return null;
    }
}
