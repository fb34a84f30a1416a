package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.user.model.InstallRequest;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

/**
 * The INSTALL sync: registers this install's ids with the server (/user/install) once, keeps the
 * ids the server answers with, and marks the user installed.
 */
public class InstallManager implements ContextChecker {
    Context context;
    AppInfo appInfo;
    UserInfoCollector deviceInfo;
    private LocalStorage storage;
    private UserSession session;

    @Override
    public void initialize(Context context) {
        this.context = context;
        this.appInfo = AppInfo.getInstance(context);
        this.deviceInfo = UserInfoCollector.getInstance(context);
        this.storage = new LocalStorage(context);
        this.session = UserSession.getInstance(context);
    }

    @Override
    public boolean matches(Map<String, String> extras) {
        if (storage.isInstalled()) {
            return true;
        }
        return HttpRequestExecutor.postRequest("install", context, false, new InstallRequestCallable(this)).booleanValue();
    }

    static Boolean registerInstall(InstallManager manager, InstallRequest request) throws Exception {
        return (Boolean) RequestFactory.newRequest(manager.context, "install",
                new BasicUrlBuilder(SdkConfig.getInstance(manager.context).buildUrl(Endpoint.INSTALL)).build())
                .withBody(request, new JsonBodyMarshaller<InstallRequest>(), CompressPolicy.GZIP_IF_BETTER)
                .doPost(new InstallRequestHandler(manager, request));
    }

    /** Keeps the ids the server gave this install (it may have fixed them) and marks it installed. */
    void handleInstallResponse(ResponseBody body, InstallRequest request) throws ValidationException {
        UserInfoTO installed = body.asCustom(new JsonBodyUnmarshaller<UserInfoTO>(UserInfoTO.class));
        if (installed == null || installed.getUserId() == null || installed.getAppInstallId() == null) {
            throw new ValidationException("Install response lacks the user id or app install id");
        }
        storage.setString(LocalStorage.StorageKey.USER_ID, installed.getUserId());
        UserProfileTO profile = new UserProfileTO();
        profile.setUserInfo(installed);
        session.updateAppInstallId(profile);
        UserInfo userInfo = session.getUserInfo();
        userInfo.setUserId(installed.getUserId());
        userInfo.setAppInstallId(installed.getAppInstallId());
        session.storeUserInfo(userInfo);
        storage.markInstalled();
        KLog.i(this, "KIWI_SDK", "User installed: userId={0}, appInstallId={1}", installed.getUserId(), installed.getAppInstallId());
    }
}
