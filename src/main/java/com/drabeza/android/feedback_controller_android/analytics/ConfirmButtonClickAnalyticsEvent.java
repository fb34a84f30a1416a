package com.drabeza.android.feedback_controller_android.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The send button of the contact-us screen was clicked.
 */
public class ConfirmButtonClickAnalyticsEvent extends BaseAnalyticsEvent {

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", "contact_us");
        params.put("nb", "confirm");
        return params;
    }

    @Override
    public String getName() {
        return "click";
    }
}
