package com.drabeza.kiwi.sdk.api;

import android.app.Activity;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Map;

/** Analytics events and sessions. */
@Keep
public interface KiwiAnalytics {
    void trackEvent(String name, Map<String, String> params);
    
    void startSession(Activity activity);
    
    void stopSession(Activity activity);
}
