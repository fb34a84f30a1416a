package kiwi.internal;

/** How a tapped push is delivered: an activity started or a broadcast sent for its action. */
public enum NotificationOpenMethod {
    START_ACTIVITY,
    SEND_BROADCAST;

    /** Null for a missing or unknown name. */
    public static NotificationOpenMethod parse(String name) {
        if (name == null) {
            return null;
        }
        for (NotificationOpenMethod method : values()) {
            if (method.name().equalsIgnoreCase(name.trim())) {
                return method;
            }
        }
        return null;
    }
}
