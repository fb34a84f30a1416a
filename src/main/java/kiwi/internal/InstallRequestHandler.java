/*
 * Adapts the HTTP callbacks of an install request to Boolean results. A successful response hands
 * its body, together with the original InstallRequest, to InstallManager.handleInstallResponse and
 * yields true. An error response is logged with its status code and yields false, which is also
 * the default return value.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.user.model.InstallRequest;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.log.KLog;

class InstallRequestHandler implements RequestHandler {

    final InstallManager userInstaller;
    final InstallRequest installRequest;

    InstallRequestHandler(InstallManager userInstaller, InstallRequest installRequest) {
        this.userInstaller = userInstaller;
        this.installRequest = installRequest;
    }

    /**
     * Any ValidationException thrown while the manager handles the body reaches the caller instead
     * of being turned into false.
     */
    public Boolean processResponse(Response response) throws ValidationException {
        userInstaller.handleInstallResponse(response.body(), installRequest);
        return true;
    }

    public Boolean handleError(Response response) {
        KLog.i(this, "KIWI_SDK", "User install finish with error. Result status={0}", response.code());
        return false;
    }

    @Override
    public Object getDefaultReturnValue() {
        return defaultResult();
    }

    @Override
    public Object onError(Response response) {
        return handleError(response);
    }

    @Override
    public Object onSuccess(Response response) throws Exception {
        return processResponse(response);
    }

    public Boolean defaultResult() {
        return false;
    }
}
