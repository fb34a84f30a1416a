package kiwi.internal;

import org.codehaus.jackson.type.TypeReference;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pending feedback as one JSON list under the "feedbacks" key in private preferences.
 */
public class FeedbackStorage {
    private final Context context;
    private final SharedPreferences preferences;
    private final TypeReference<List<Feedback2>> feedbackListType = new ListResultHolder(this);

    public FeedbackStorage(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Null key or value writes nothing, so the previously stored value stays.
     */
    private void saveValue(String key, String val) {
        if (key != null && val != null)
            preferences.edit().putString(key, val).apply();
    }

    private String getValue(String keyName) {
        return preferences.getString(keyName, null);
    }

    public List<Feedback2> getFeedbacks() {
        List<Feedback2> list = JsonUtils.readValue(getValue("feedbacks"), feedbackListType);
        // Never returns null: nothing stored or a null read gives an empty list.
        return (list == null) ? new ArrayList<Feedback2>() : list;
    }

    public void setFeedbacks(List<Feedback2> feedbacks) {
        // A null list is stored as an empty list, which clears pending feedback.
        saveValue("feedbacks", JsonUtils.writeValueAsString((feedbacks == null) ? new ArrayList<Feedback2>() : feedbacks));
    }

    /**
     * Appends to the stored list and rewrites the whole JSON value.
     */
    public void addFeedback(Feedback2 feedback){
        List<Feedback2> oldFeedbackList = getFeedbacks();
        oldFeedbackList.add(feedback);
        saveValue("feedbacks", JsonUtils.writeValueAsString(oldFeedbackList));
    }
}
