package internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.UrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.util.LinkedHashMap;
import java.util.Map;

import kiwi.internal.AuthTokenManager;
import kiwi.internal.Endpoint;
import kiwi.internal.RequestFactory;
import kiwi.internal.SdkConfig;
import kiwi.internal.UserSession;

/**
 * What the managers share: the server calls (JSON over RequestFactory, which adds the application
 * key and auth token and keeps a renewed token); the user comes from kiwi.internal's
 * UserSession. One per process, so every KiwiSDKImpl built sees the same state.
 */
class KiwiBackend {
    static final String TAG = "KIWI_SDK";

    private static KiwiBackend instance;

    final Context context;
    final SdkConfig config;
    private final ObjectMapper mapper = new ObjectMapper();

    private KiwiBackend(Context context) {
        this.context = context;
        this.config = SdkConfig.getInstance(context);
        this.mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    static synchronized KiwiBackend getInstance(Context context) {
        if (instance == null) {
            instance = new KiwiBackend(context.getApplicationContext());
        }
        return instance;
    }

    // ---- server calls ------------------------------------------------------------------------

    /** GET; null when the server could not be reached. */
    Response get(String tag, Endpoint endpoint, Map<String, String> query) {
        try {
            return RequestFactory.newRequest(context, tag, url(endpoint, query)).doGet(new BasicRequestHandler());
        } catch (Exception e) {
            KLog.e(this, TAG, "[{0}] request failed: {1}", tag, e.getMessage());
            return null;
        }
    }

    /** POST of a JSON body; null when the server could not be reached. */
    Response post(String tag, Endpoint endpoint, Map<String, String> query, Object body) {
        try {
            Request request = RequestFactory.newRequest(context, tag, url(endpoint, query));
            return request.withBody(body, new JsonBodyMarshaller<Object>(), CompressPolicy.NOTHING)
                    .doPost(new BasicRequestHandler());
        } catch (Exception e) {
            KLog.e(this, TAG, "[{0}] request failed: {1}", tag, e.getMessage());
            return null;
        }
    }

    private String url(Endpoint endpoint, Map<String, String> query) {
        UrlBuilder builder = UrlBuilder.create(config.buildUrl(endpoint));
        if (query != null) {
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                builder.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        return builder.build();
    }

    /** The body of a 2xx reply as a JSON object; null otherwise. */
    Map<String, Object> json(Response response) {
        if (response == null || !response.isSuccessful()) {
            return null;
        }
        try {
            return mapper.readValue(response.body().asBytes(), new TypeReference<Map<String, Object>>() {});
        } catch (Exception e) {
            KLog.e(this, TAG, "Could not parse server response: {0}", response.body().asString());
            return null;
        }
    }

    /** A part of a parsed reply turned into a model; null when absent or unreadable. */
    <T> T convert(Object value, Class<T> type) {
        try {
            return value == null ? null : mapper.convertValue(value, type);
        } catch (Exception e) {
            KLog.e(this, TAG, "Could not read {0}: {1}", type.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /** A JSON object built from key/value pairs, nulls left out. */
    static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return body;
    }

    static Map<String, String> query(String... keysAndValues) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                query.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return query;
    }

    static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // ---- local identity ----------------------------------------------------------------------

    /** This install's user, as kiwi.internal's UserSession keeps it (the INSTALL sync registers it). */
    UserInfo userInfo() {
        return UserSession.getInstance(context).getUserInfo();
    }

    AuthTokenManager tokens() {
        return AuthTokenManager.getInstance(context);
    }
}
