/*
 * Sends the user's tags to the server as a ContextChecker. initialize must run first: it loads the
 * context-bound singletons that every other method reads. matches declines (returns false) while
 * the user is not installed; otherwise it runs a TagsSendTask through
 * HttpRequestExecutor.postRequest. That task calls back into postTags, which POSTs the
 * TagsRequest, marshalled as JSON under the GZIP_IF_BETTER compression policy, to the SEND_TAGS
 * endpoint. The settings, storage and context fields are package-private, so the task can read
 * them.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import android.content.Context;

import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

public class TagsSender implements ContextChecker {
    private SdkConfig endpoints;
    AppInfo settings;
    UserInfoCollector storage;
    private SystemInformation systemInfo;
    Context context;
    private UserSession userInfoStore;
    private RequestBodyMarshaller<TagsRequest> marshaller;

    /**
     * Leaves every field null; initialize must be called before matches or postTags.
     */
    public TagsSender() {
    }

    @Override
    public void initialize(Context context){
        this.context = context;
        this.userInfoStore = UserSession.getInstance(context);
        this.storage = UserInfoCollector.getInstance(context);
        this.settings = AppInfo.getInstance(context);
        this.endpoints = SdkConfig.getInstance(context);
        this.systemInfo = new SystemInformation(context);
        this.marshaller = new JsonBodyMarshaller<TagsRequest>();
    }

    @Override
    public boolean matches(Map<String,String> params) {
        KLog.d(this, "KIWI_SDK", "Send tags starting...");
        // Without an installed user nothing is sent and the check reports false.
        if (!this.userInfoStore.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The send of tags will not be performed!");
            return false;
        }
        // "send-tags-buffer" labels this run; the Boolean the executor returns is unboxed into the
        // result.
        return HttpRequestExecutor.postRequest("send-tags-buffer", this.context, false, new TagsSendTask(this)).booleanValue();
    }

    boolean postTags(TagsRequest userTags) throws UpdateFailedException {
        // The body is marshalled as JSON by the field marshaller; an UpdateFailedException
        // propagates to the calling task.
        return RequestFactory.newRequest(this.context, "send-tags", getSendTagsEndpoint()).withBody(userTags, this.marshaller, CompressPolicy.GZIP_IF_BETTER).doPost(new BooleanRequestHandler()).booleanValue();
    }

    private String getSendTagsEndpoint() {
        return new BasicUrlBuilder(this.endpoints.buildUrl(Endpoint.SEND_TAGS)).build();
    }
}
