/*
 * Implements KiwiFeedbackManagement by passing each non-null Feedback to the shared
 * FeedbackService fetched in the constructor. A null feedback is logged as an error and dropped.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class FeedbackTracker implements KiwiFeedbackManagement {

    private final FeedbackService feedbackService;

    public FeedbackTracker(Context context) {
        this.feedbackService = FeedbackService.getInstance(context);
    }

    @Override
    public void track(Feedback feedback) {
        if (feedback == null) {
            KLog.e(this, "KIWI_SDK", "Feedback can not be tracked as null object");
            return;
        }

        this.feedbackService.track(feedback);
    }

}
