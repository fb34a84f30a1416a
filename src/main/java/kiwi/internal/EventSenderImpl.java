/*
 * Sends stored events to the server. initialize must run first, because it caches the context,
 * takes the shared AppInfo, UserInfoCollector, NetworkInfo2 and SdkConfig instances, and creates
 * the JSON marshaller and the EventDatabase that the other methods read. matches starts a
 * "send-events" POST through HttpRequestExecutor, with SendEventsHandler taking the response.
 * loadStoredEvents reads one batch from the database. postEvents posts a bundle to the event
 * endpoint under the GZIP_IF_BETTER policy and passes the stored records on to PostEventsCallback.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.event.model.EventBundle;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.SortedSet;

public class EventSenderImpl implements ContextChecker {

    private Context context;
    AppInfo preferences;
    UserInfoCollector identity;
    NetworkInfo2 networkInfo;
    private SdkConfig appConfig;

    EventDatabase eventStore;

    private RequestBodyMarshaller<EventBundle> bodyMarshaller;

    /**
     * The context is assigned first because every getInstance call below reads it; a call to any
     * other method before this one meets null fields.
     */
    @Override
    public void initialize(Context context) {
        this.context = context;
        this.preferences = AppInfo.getInstance(this.context);
        this.identity = UserInfoCollector.getInstance(this.context);
        this.networkInfo = NetworkInfo2.getInstance(this.context);
        this.appConfig = SdkConfig.getInstance(this.context);

        // every serialization type uses the JSON marshaller
        appConfig.getSerializationType().ordinal();
        bodyMarshaller = new JsonBodyMarshaller<EventBundle>();
        this.eventStore = new EventDatabase(this.context);
    }

    /**
     * Starts a send on each call and returns false whatever flags are passed; the qaFlags map is
     * never read.
     */
    @Override
    public boolean matches(Map<String, String> qaFlags) {
        SendEventsHandler handler = new SendEventsHandler(this);
        HttpRequestExecutor.postRequest("send-events", this.context, null, handler);
        return false;
    }

    final SortedSet<EventRecord> loadStoredEvents() throws EventStoreException {
        // Loads at most one batch of events (the config's batch size) and logs how many were
        // recovered.
        SortedSet<EventRecord> storedEvents = eventStore.loadEvents(appConfig.getBatchSize());
        KLog.d(this, "KIWI_SDK", "{0} event(s) recovered from database.", storedEvents.size());
        return storedEvents;
    }

    /**
     * The records are handed to PostEventsCallback with the request, so the callback works on the
     * same set that was sent.
     */
    final void postEvents(EventBundle bundle, final SortedSet<EventRecord> storedEvents) throws UpdateFailedException {
        final String url = appConfig.buildUrl(Endpoint.EVENT);
        BasicUrlBuilder urlBuilder = new BasicUrlBuilder(url);

        RequestFactory.newRequest(context, "send-events", urlBuilder.build())
                .withBody(bundle, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new PostEventsCallback(this, storedEvents));
    }
}
