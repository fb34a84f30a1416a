package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.common;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Where a carrier-billing subscription was started; the id is what the server knows it by. */
@Keep
public enum SbsOrigin {
    APP(1L),
    WEB(2L),
    SMS(3L);

    private final Long id;

    SbsOrigin(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
