package internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.ProfileRepository;

/** profile(): the user's and the account's profiles in one GET /profile?q=all, through ProfileRepository. */
class ProfileManagement implements KiwiProfileManagement {
    private final Context context;

    ProfileManagement(Context context) {
        this.context = context;
    }

    @Override
    public Future<Void> fetchFullProfile(final FetchFullProfileResponseListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(ProfileRepository.getInstance(context).fetchFullProfile());
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Full profile could not be fetched: {0}", e.getMessage());
                    listener.onError();
                }
            }
        });
    }
}
