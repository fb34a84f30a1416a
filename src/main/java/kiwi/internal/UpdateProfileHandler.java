/*
 * Handles the response to a profile update request: on success it records the request as the last
 * data sent, through the owner's user profile store, and yields true; onError and the default
 * value both yield false.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.user.model.UpdateProfileRequest;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

class UpdateProfileHandler implements RequestHandler<Boolean> {

    final ProfileSync owner;
    final UpdateProfileRequest request;

    UpdateProfileHandler(ProfileSync owner, UpdateProfileRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Boolean onSuccess(Response response) throws Exception {
        KLog.d(this, "KIWI_SDK", "Updating 'last' data information, informing last data sent to kiwi-ws.");
        // Runs before returning true, so the stored last-sent data changes only on this path.
        owner.userProfileStore.updateLastSentData(request);
        return true;
    }

    @Override
    public Boolean onError(Response response) {
        return false;
    }

    @Override
    public Boolean getDefaultReturnValue() {
        return false;
    }

}
