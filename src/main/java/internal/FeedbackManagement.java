package internal;

import android.os.Build;

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** feedback(): sends a user's feedback to /feedback/register with the device facts. */
class FeedbackManagement implements KiwiFeedbackManagement {
    private final KiwiBackend backend;

    FeedbackManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public void track(final Feedback feedback) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = backend.userInfo();
                boolean sent = backend.json(backend.post("track-feedback", Endpoint.TRACK_FEEDBACK, null, KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "like", feedback.getLike(),
                        "recommend", feedback.getRecommend(),
                        "email", feedback.getEmail(),
                        "comment", feedback.getComment(),
                        "extraInfo", feedback.getExtraInfo(),
                        "needResponse", feedback.getNeedResponse(),
                        "scenarioId", userInfo.getScenarioId(),
                        "deviceLanguage", userInfo.getDeviceLanguage(),
                        "deviceManufacturer", Build.MANUFACTURER,
                        "deviceModel", Build.MODEL,
                        "systemVersion", Build.VERSION.RELEASE,
                        "pushToken", userInfo.getPushToken(),
                        "feedbackTime", System.currentTimeMillis() / 1000))) != null;
                if (!sent) {
                    KLog.w(this, KiwiBackend.TAG, "Feedback could not be sent");
                }
            }
        });
    }
}
