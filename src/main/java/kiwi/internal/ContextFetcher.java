package kiwi.internal;

import java.util.Map;

/** Result holder of KiwiAccountManagementImpl's local context lookup; the null manager has none to give. */
class ContextFetcher implements ResultHandler<Map<String, Map<String, String>>> {
    private final KiwiAccountManagementImpl owner;

    ContextFetcher(KiwiAccountManagementImpl owner) {
        this.owner = owner;
    }
}
