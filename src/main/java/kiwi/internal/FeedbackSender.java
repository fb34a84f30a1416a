package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;

import java.util.Map;

/**
 * initialize must run before matches, since every collaborator is created there.
 */
public class FeedbackSender implements ContextChecker{

    FeedbackStorage feedbackStorage;
    private Context context;
    private SystemInformation systemInfo;
    private UserInfoCollector userInfo;
    private AppInfo appInstallInfo;
    private SdkConfig urlProvider;
    private RequestBodyMarshaller<FeedbackRequestBody> bodyMarshaller;

    @Override
    public void initialize(Context context) {
        this.context = context;
        this.feedbackStorage = new FeedbackStorage(context);
        this.userInfo = UserInfoCollector.getInstance(context);
        this.appInstallInfo = AppInfo.getInstance(context);
        this.urlProvider = SdkConfig.getInstance(context);
        this.systemInfo = new SystemInformation(context);
        // Every serialization type currently gets the JSON marshaller.
        switch(urlProvider.getSerializationType()){
            default:
                bodyMarshaller = new JsonBodyMarshaller<FeedbackRequestBody>();
        }
    }

    @Override
    public boolean matches(Map<String, String> extras) {
       // The extras are not read; the result is whatever postRequest returns for queuing the
       // pending-feedback task.
       return HttpRequestExecutor.postRequest("feedback", context, false, new SendPendingFeedbacksTask(this));
    }

    /**
     * User id and push token come from the current user info; every other field is the value
     * stored with the feedback when it was recorded.
     */
    boolean sendFeedback(Feedback2 feedback) throws UpdateFailedException {
        FeedbackRequestBody requestBody = new FeedbackRequestBody()
                .withUserId(userInfo.getUserId())
                .withAppInstallId(appInstallInfo.getAppInstallId())
                .withLike(feedback.getLike())
                .withRecommend(feedback.getRecommend())
                .withEmail(feedback.getEmail())
                .withComment(feedback.getComment())
                .withExtraInfo(feedback.getExtraInfo())
                .withNeedResponse(feedback.getNeedResponse())
                .withScenarioId(feedback.getScenarioId())
                .withSystemVersion(feedback.getSystemVersion())
                .withCurrentAppVersion(feedback.getAppVersion())
                .withCurrentSdkVersion(feedback.getSdkVersion())
                .withDeviceModel(feedback.getDeviceModel())
                .withDeviceManufacturer(feedback.getDeviceManufacturer())
                .withDeviceCountry(feedback.getDeviceCountry())
                .withDeviceLanguage(feedback.getDeviceLanguage())
                .withDeviceMsisdn(feedback.getDeviceMsisdn())
                .withDeviceCarrier(feedback.getDeviceCarrier())
                .withIsSubscribed(feedback.getIsSubscribed())
                .withPushToken(userInfo.getPushToken())
                .withExternalProductIds(feedback.getExternalProductIds())
                .withFeedbackTime(feedback.getFeedbackTime());

        final Boolean success = RequestFactory.newRequest(context, "feedback", new BasicUrlBuilder(urlProvider.buildUrl(Endpoint.TRACK_FEEDBACK)).build())
                .withBody(requestBody, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BooleanRequestHandler());

        // A null result from the handler would throw NullPointerException on unboxing.
        return success.booleanValue();

    }
}
