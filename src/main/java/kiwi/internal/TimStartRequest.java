package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Body of a call that starts the TIM OAuth flow. */
@KeepGettersSetters
public class TimStartRequest {
    public static final RequestBodyMarshaller<TimStartRequest> marshaller = new JsonBodyMarshaller<TimStartRequest>();

    private String appInstallId;
    private String msisdn;
    private String redirectUri;
    private String userId;

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private final TimStartRequest request = new TimStartRequest();

        public Builder withAppInstallId(String appInstallId) {
            request.appInstallId = appInstallId;
            return this;
        }

        public Builder withMsisdn(String msisdn) {
            request.msisdn = msisdn;
            return this;
        }

        public Builder withRedirectUri(String redirectUri) {
            request.redirectUri = redirectUri;
            return this;
        }

        public Builder withUserId(String userId) {
            request.userId = userId;
            return this;
        }

        public TimStartRequest build() {
            return request;
        }
    }
}
