package internal;

import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse;
import com.drabeza.kiwi.sdk.api.model.user.UserProfile;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** profile(): the user's and the account's profiles in one GET /profile?q=all. */
class ProfileManagement implements KiwiProfileManagement {
    private final KiwiBackend backend;

    ProfileManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<Void> fetchFullProfile(final FetchFullProfileResponseListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            @SuppressWarnings("unchecked")
            public Void call() {
                UserInfo userInfo = backend.userInfo();
                Map<String, Object> reply = backend.json(backend.get("fetch-full-profile", Endpoint.FETCH_FULL_PROFILE, KiwiBackend.query(
                        "q", "all",
                        "user_id", userInfo.getUserId(),
                        "app_install_id", userInfo.getAppInstallId(),
                        "requester_local_time", KiwiBackend.nowSeconds(),
                        "filter_all_subscription_status", "true")));
                if (reply == null) {
                    listener.onError();
                    return null;
                }
                FullProfileResponse response = new FullProfileResponse();
                response.setUserProfile(backend.convert(reply.get("userProfile"), UserProfile.class));
                Object account = reply.get("accountProfile");
                if (account instanceof Map) {
                    response.setAccountProfile(backend.convert(((Map<String, Object>) account).get("accountProfile"), AccountProfile.class));
                }
                listener.onSuccess(response);
                return null;
            }
        });
    }
}
