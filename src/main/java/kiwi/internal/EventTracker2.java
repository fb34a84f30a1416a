package kiwi.internal;

import android.app.Activity;
import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;

import java.util.Map;

/**
 * analytics(), and the push events: sessions are counted by SessionManager (nested activity starts
 * make one session); each event is buffered in the EventDatabase (EventInsertTask)
 * and the SEND_EVENTS sync then sends the buffer to POST /event; what cannot be sent waits for the
 * next sync.
 */
public class EventTracker2 implements KiwiAnalytics {
    private static EventTracker2 instance;

    private final Context context;
    private final EventDatabase database;
    private final SessionManager sessions;

    private EventTracker2(Context context) {
        this.context = context;
        this.database = new EventDatabase(context);
        this.sessions = SessionManager.getInstance(context);
    }

    public static synchronized EventTracker2 getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker2(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        Event event = new Event().withEventType(EventType.CUSTOM).withName(name);
        if (params != null) {
            event.getPayload().putAll(params);
        }
        track(event);
    }

    @Override
    public void startSession(Activity activity) {
        if (sessions.startSession(activity)) {
            track(new Event().withEventType(EventType.SESSION_START));
        }
    }

    @Override
    public void stopSession(Activity activity) {
        if (sessions.stopSession()) {
            track(new Event().withEventType(EventType.SESSION_END));
        }
    }

    public void track(Event event) {
        final EventRecord record = EventRecord.create()
                .withEventType(event.getEventType())
                .withExternalEventType(event.getName())
                .withPayload(event.getPayload())
                .withSequentialSessionId(sessions.currentSequentialId())
                .withSessionMediaInfo(event.getEventMediaInfo() != null ? event.getEventMediaInfo() : NetworkInfo2.getInstance(context).getSessionMedia());
        record.setEventTime(event.getEventTime());
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                new EventInsertTask(record, database).run();
                SendSettings.getInstance(context).schedule(SyncAction.SEND_EVENTS, false);
            }
        });
    }
}
