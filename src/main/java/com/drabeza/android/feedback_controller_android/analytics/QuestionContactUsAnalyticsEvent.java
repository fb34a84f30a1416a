/*
 * Packages the answers of a contact-us form (a rating, a recommendation score, an email and a
 * suggestion) as an analytics event named question_contact_us, whose string parameters also tag
 * the screen as contact_us.
 */
package com.drabeza.android.feedback_controller_android.analytics;

import java.util.HashMap;
import java.util.Map;

public class QuestionContactUsAnalyticsEvent extends BaseAnalyticsEvent {

    private int rating;
    private int recommendation;
    private String email;
    private String suggestion;

    public QuestionContactUsAnalyticsEvent(int rating, int recommendation,
                                     String email, String suggestion) {
        this.rating = rating;
        this.recommendation = recommendation;
        this.email = email;
        this.suggestion = suggestion;

    }

    @Override
    public Map<String, String> getParams() {
        // Each call builds a new map; the two ints become decimal text, while email and suggestion
        // go in unchanged, so null values stay null.
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", "contact_us");
        params.put("rating", String.valueOf(rating));
        params.put("recommendation", String.valueOf(recommendation));
        params.put("email", email);
        params.put("suggestion", suggestion);
        return params;
    }

    @Override
    public String getName() {
        return "question_contact_us";
    }
}
