/*
 * Uploads the user's shared settings to the server. initialize must run first, because it sets the
 * context, session, user info, URL config and JSON marshaller that the other methods use. matches
 * gives up when the user is not yet installed; otherwise it hands the HTTP executor a
 * SharedSettingsCallable bound to this instance and returns the executor's boolean result.
 * uploadSharedSettings builds a request with the user id and the settings map and posts it to the
 * update endpoint.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.user.model.SharedSettingsUpdateRequest;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

public class SharedSettingsUploader implements ContextChecker {

    private UserSession userSession;
    private UserInfoCollector userRepository;
    private SdkConfig urlProvider;
    Context context;
    private RequestBodyMarshaller<SharedSettingsUpdateRequest> bodyMarshaller;

    @Override
    public boolean matches(Map<String, String> parameters) {
        KLog.d(this, "KIWI_SDK", "Shared Settings update starting...");
        if (!userSession.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The send of shared settings will not be performed!");
            return false;
        }
        // The third argument is false, and the executor's Boolean result is unboxed and returned
        // as the match result.
        return HttpRequestExecutor.postRequest("send-private-settings", context, false, new SharedSettingsCallable(this)).booleanValue();
    }

    final boolean uploadSharedSettings(Map<String, SharedSettings> updates) throws UpdateFailedException {
        SharedSettingsUpdateRequest requestBody = new SharedSettingsUpdateRequest().withUserId(userRepository.getUserId()).withData(updates);

        // The body is gzipped only when that is smaller, and BooleanRequestHandler turns the
        // response into the returned Boolean.
        return RequestFactory.newRequest(context, "send-shared-settings", new BasicUrlBuilder(urlProvider.buildUrl(Endpoint.UPDATE_SHARED_SETTINGS)).build()).withBody(requestBody, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER).doPost(new BooleanRequestHandler()).booleanValue();
    }

    @Override
    public void initialize(Context context) {
        this.context = context;
        userSession = UserSession.getInstance(context);
        userRepository = UserInfoCollector.getInstance(context);
        urlProvider = SdkConfig.getInstance(context);
        bodyMarshaller = new JsonBodyMarshaller<>();
    }
}
