package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.user.model.UpdateProfileRequest;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The SEND_PROFILE sync: sends this install's device, app and push details to
 * /user/profile/update; on success UserSession records them as the last sent.
 */
public class ProfileSync implements ContextChecker {
    Context context;
    UserSession userProfileStore;
    private AppInfo appInfo;
    private UserInfoCollector collector;

    @Override
    public void initialize(Context context) {
        this.context = context;
        this.userProfileStore = UserSession.getInstance(context);
        this.appInfo = AppInfo.getInstance(context);
        this.collector = UserInfoCollector.getInstance(context);
    }

    @Override
    public boolean matches(Map<String, String> extras) {
        if (!userProfileStore.isUserInstalled()) {
            KLog.d(this, "KIWI_SDK", "User is not installed yet! The profile will be sent after install.");
            return false;
        }
        return HttpRequestExecutor.postRequest("send-profile", context, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                UpdateProfileRequest request = buildRequest();
                return RequestFactory.newRequest(context, "send-profile",
                        new BasicUrlBuilder(SdkConfig.getInstance(context).buildUrl(Endpoint.USER_PROFILE_UPDATE)).build())
                        .withBody(request, new JsonBodyMarshaller<UpdateProfileRequest>(), CompressPolicy.GZIP_IF_BETTER)
                        .doPost(new UpdateProfileHandler(ProfileSync.this, request));
            }
        }).booleanValue();
    }

    private UpdateProfileRequest buildRequest() {
        UserInfo userInfo = userProfileStore.getUserInfo();
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setUserId(userInfo.getUserId());
        request.setAppInstallId(userInfo.getAppInstallId());
        request.setScenarioId(userInfo.getScenarioId());
        request.setDeviceCountry(appInfo.getCountry());
        request.setDeviceLanguage(appInfo.getLanguage());
        request.setDeviceSystemName(appInfo.getPlatform());
        request.setDeviceSystemVersion(appInfo.getOsVersion());
        request.setDeviceManufacturer(appInfo.getManufacturer());
        request.setDeviceModel(appInfo.getModel());
        request.setDeviceTimezone(appInfo.getTimeZoneOffset());
        request.setAppInstalledAt(appInfo.getInstalledAt() == null ? null : String.valueOf(appInfo.getInstalledAt()));
        request.setAppSdkVersion(appInfo.getSdkVersion());
        request.setAppVersion(appInfo.getVersionName());
        request.setAndroidId(collector.getAndroidId());
        request.setAdvertisingId(collector.getAdvertisingId());
        request.setImei(collector.getImei());
        request.setPushToken(collector.getPushToken());
        request.setPlatformAccountEmail(collector.getPlatformAccountEmails());
        return request;
    }
}
