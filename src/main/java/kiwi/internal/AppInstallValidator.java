package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.user.service.model.AppInstallValidationResponse;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashMap;
import java.util.Map;

/** Asks the server whether this install's user id is the one it knows (/user/app_install/validate). */
public class AppInstallValidator {
    private final Context context;

    private AppInstallValidator(Context context) {
        this.context = context;
    }

    public static AppInstallValidator create(Context context) {
        return new AppInstallValidator(context);
    }

    /** Null when the server could not be asked or did not answer with success. */
    public AppInstallValidationResponse validate(String userId) {
        try {
            Map<String, String> body = new HashMap<String, String>();
            body.put("userId", userId);
            body.put("appInstallId", AppInfo.getInstance(context).getAppInstallId());
            Response response = RequestFactory.newRequest(context, "validate-app-install",
                    new BasicUrlBuilder(SdkConfig.getInstance(context).buildUrl(Endpoint.VALIDATE_APP_INSTALL)).build())
                    .withBody(body, new JsonBodyMarshaller<Map<String, String>>(), CompressPolicy.NOTHING)
                    .doPost(new BasicRequestHandler());
            if (response == null || !response.isSuccessful()) {
                return null;
            }
            return response.body().asCustom(new JsonBodyUnmarshaller<AppInstallValidationResponse>(AppInstallValidationResponse.class));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error validating app install. message={0}", e.getMessage());
            return null;
        }
    }
}
