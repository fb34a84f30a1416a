package kiwi.internal;

/**
 * The kinds of work SendSettings keeps pending and runs; each names the sync handler that does it
 * (none for SEND_PRIVATE_SETTINGS, whose handler is not in the build).
 */
public enum SyncAction {
    INSTALL(InstallManager.class),
    RETRIEVE_PROFILE(RetrieveProfileSync.class),
    SEND_PROFILE(ProfileSync.class),
    SEND_SHARED_SETTINGS(SharedSettingsUploader.class),
    SEND_PRIVATE_SETTINGS(null),
    MEDIA_ATTRIBUTION(MediaAttributionReporter.class),
    SEND_EVENTS(EventSenderImpl.class),
    REGISTER_ON_DEMAND_SUBSCRIPTION(OnDemandRegistrar.class);

    final Class<? extends ContextChecker> handler;

    SyncAction(Class<? extends ContextChecker> handler) {
        this.handler = handler;
    }

    /** Null for a null or unknown name. */
    public static SyncAction getByName(String name) {
        for (SyncAction action : values()) {
            if (action.name().equals(name)) {
                return action;
            }
        }
        return null;
    }
}
