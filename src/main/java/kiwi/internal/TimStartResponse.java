package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.tim.model.to.TimStartAuthenticationOperationStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to starting the TIM OAuth flow: the page to open, or why not. */
@KeepGettersSetters
public class TimStartResponse {
    public static final ResponseBodyUnmarshaller<TimStartResponse> unmarshaller =
            new JsonBodyUnmarshaller<TimStartResponse>(TimStartResponse.class);

    private TimStartAuthenticationOperationStatusTO status;
    private String authUrl;
    private String statusMessage;

    public TimStartAuthenticationOperationStatusTO getStatus() {
        return status;
    }

    public void setStatus(TimStartAuthenticationOperationStatusTO status) {
        this.status = status;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
