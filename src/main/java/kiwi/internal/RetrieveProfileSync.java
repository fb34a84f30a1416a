package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

/**
 * The RETRIEVE_PROFILE sync: once the install has its ids, fetches the full profile (user info,
 * subscriptions, settings, scenario, account) into the local stores.
 */
public class RetrieveProfileSync implements ContextChecker {
    private Context context;

    @Override
    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public boolean matches(Map<String, String> extras) {
        if (!UserSession.getInstance(context).isUserInstalled()) {
            return false;
        }
        try {
            ProfileRepository.getInstance(context).fetchFullProfile();
            return true;
        } catch (Exception e) {
            KLog.d(this, "KIWI_SDK", "Profile not retrieved; it will be retried. message={0}", e.getMessage());
            return false;
        }
    }
}
