package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Keeps each tracked feedback in FeedbackStorage and sends what is pending in the background;
 * what the server did not take stays stored for the next send.
 */
public class FeedbackService {
    private static FeedbackService instance;

    private final Context context;
    private final FeedbackStorage storage;

    private FeedbackService(Context context) {
        this.context = context;
        this.storage = new FeedbackStorage(context);
    }

    public static synchronized FeedbackService getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackService(context.getApplicationContext());
        }
        return instance;
    }

    public void track(Feedback feedback) {
        Feedback2 stored = JsonUtils.readValue(JsonUtils.writeValueAsString(feedback), Feedback2.class);
        if (stored == null) {
            KLog.e(this, "KIWI_SDK", "Feedback could not be stored: {0}", feedback);
            return;
        }
        storage.addFeedback(stored);
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                FeedbackSender sender = new FeedbackSender();
                sender.initialize(context);
                sender.matches(null);
            }
        });
    }
}
