package internal;

import android.app.Activity;

import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.model.Event;

import java.util.Map;

import kiwi.internal.EventTracker2;

/** analytics(): named events and activity sessions, sent through EventTracker2. */
class AnalyticsManagement implements KiwiAnalytics {
    private final KiwiBackend backend;

    AnalyticsManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        Event event = new Event().withName(name);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                event.addToPayload(param.getKey(), param.getValue());
            }
        }
        EventTracker2.getInstance(backend.context).track(event);
    }

    @Override
    public void startSession(Activity activity) {
        EventTracker2.getInstance(backend.context).track(new Event().withName("session_start")
                .addToPayload("activity", activity.getClass().getName()));
    }

    @Override
    public void stopSession(Activity activity) {
        EventTracker2.getInstance(backend.context).track(new Event().withName("session_stop")
                .addToPayload("activity", activity.getClass().getName()));
    }
}
