package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.UUID;

/** Identity of the signed-in account. */
@KeepGettersSetters
public class AccountInfo {
    private UUID accountUUID;
    private Long accountContextLastUpdatedAt;

    public UUID getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(UUID accountUUID) {
        this.accountUUID = accountUUID;
    }

    public Long getAccountContextLastUpdatedAt() {
        return accountContextLastUpdatedAt;
    }

    public void setAccountContextLastUpdatedAt(Long accountContextLastUpdatedAt) {
        this.accountContextLastUpdatedAt = accountContextLastUpdatedAt;
    }

}
