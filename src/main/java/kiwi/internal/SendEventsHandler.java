package kiwi.internal;

import java.util.SortedSet;
import java.util.concurrent.Callable;

/** Sends the buffered events, if any, as one bundle. */
class SendEventsHandler implements Callable<Void> {
    private final EventSenderImpl sender;

    SendEventsHandler(EventSenderImpl sender) {
        this.sender = sender;
    }

    @Override
    public Void call() throws Exception {
        SortedSet<EventRecord> events = sender.loadStoredEvents();
        if (!events.isEmpty()) {
            sender.postEvents(EventBundleBuilder.create()
                    .withAppInfo(sender.preferences)
                    .withDeviceIdentity(sender.identity)
                    .withInstallMediaInfo(sender.networkInfo.getInstallMedia())
                    .withEvents(events)
                    .getBundle(), events);
        }
        return null;
    }
}
