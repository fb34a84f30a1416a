package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;

import java.util.Set;

/** Result holder of KiwiAccountManagementImpl's local credentials lookup; the null manager has none to give. */
class CredentialsFetcher implements ResultHandler<Set<AccountCredentialInfo>> {
    private final KiwiAccountManagementImpl owner;

    CredentialsFetcher(KiwiAccountManagementImpl owner) {
        this.owner = owner;
    }
}
