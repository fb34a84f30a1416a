package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Sends analytics events to POST /event, one bundle per event, off the caller's thread. */
public class EventTracker2 {
    private static EventTracker2 instance;

    private final Context context;

    private EventTracker2(Context context) {
        this.context = context;
    }

    public static synchronized EventTracker2 getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker2(context.getApplicationContext());
        }
        return instance;
    }

    public void track(final Event event) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("type", event.getEventType() == null ? null : event.getEventType().name());
                    item.put("name", event.getName());
                    item.put("eventTime", event.getEventTime());
                    item.put("payload", event.getPayload());
                    item.put("mediaInfo", event.getEventMediaInfo());
                    Map<String, Object> bundle = new LinkedHashMap<String, Object>();
                    bundle.put("events", Collections.singletonList(item));
                    RequestFactory.newRequest(context, "send-event", SdkConfig.getInstance(context).buildUrl(Endpoint.EVENT))
                            .withBody(bundle, new JsonBodyMarshaller<Object>(), CompressPolicy.GZIP_IF_BETTER)
                            .doPost(new BooleanRequestHandler());
                } catch (Exception e) {
                    KLog.e(EventTracker2.this, "KIWI_SDK", "Could not send event {0}: {1}", event.getName(), e.getMessage());
                }
            }
        });
    }
}
