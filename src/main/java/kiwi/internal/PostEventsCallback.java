package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.SortedSet;

/** Drops the sent events from the buffer once the server has taken them; otherwise they wait for the next send. */
class PostEventsCallback extends RequestHandlerWithoutResult {
    private final EventSenderImpl sender;
    private final SortedSet<EventRecord> events;

    PostEventsCallback(EventSenderImpl sender, SortedSet<EventRecord> events) {
        this.sender = sender;
        this.events = events;
    }

    @Override
    protected void handleSuccess(Response response) {
        sender.eventStore.delete(events);
        KLog.d(this, "KIWI_SDK", "{0} event(s) sent.", events.size());
    }

    @Override
    protected void handleError(Response response) {
        KLog.d(this, "KIWI_SDK", "Events not sent. status={0}", response.code());
    }
}
